/*
 * A page of rows: Page(40, 20) is rows 40 to 59, the third page when pages hold 20 rows.
 */
package com.zalvatia.bean;

/**
 * One page of a list: the offset of its first row and the number of rows.
 */
public class Page {

	public int FirstResult;
	public int MaxResult;

	public Page(int firstResult, int maxResult) {
		FirstResult = firstResult;
		MaxResult = maxResult;
	}
}
