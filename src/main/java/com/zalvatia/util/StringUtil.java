/*
 * Null-safe string tests: isEmpty rejects only null and zero length, while hasText also rejects
 * text such as "  " that trim() empties.
 */
package com.zalvatia.util;

/**
 * String checks.
 */
public class StringUtil {

	/** Null or empty. */
	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	/** Holds something besides white space. */
	public static boolean hasText(String text) {
		return text != null && text.trim().length() > 0;
	}
}
