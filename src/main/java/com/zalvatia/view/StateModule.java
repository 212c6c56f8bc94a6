package com.zalvatia.view;

/**
 * Marks a view module that shows a state of its page.
 */
public interface StateModule {
}
