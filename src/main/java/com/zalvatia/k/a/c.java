package com.zalvatia.k.a;

/**
 * Marks a view module that shows a state of its page.
 */
public interface c {
}
