package com.zalvatia.widget;

/**
 * Listens to a pull-to-refresh list.
 */
public interface OnRefreshListener {

	/** The list was pulled down: reload from the first page. */
	boolean onRefresh();

	/** The list reached its end: load the next page. */
	boolean onLoadMore();
}
