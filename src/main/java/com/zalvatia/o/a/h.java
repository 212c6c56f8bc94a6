package com.zalvatia.o.a;

/**
 * Listens to a pull-to-refresh list.
 */
public interface h {

	/** The list was pulled down: reload from the first page. */
	boolean g_();

	/** The list reached its end: load the next page. */
	boolean i_();
}
