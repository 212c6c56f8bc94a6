package com.zalvatia.n.b;

/**
 * String checks.
 */
public class j {

	/** Null or empty. */
	public static boolean a(String text) {
		return text == null || text.length() == 0;
	}

	/** Holds something besides white space. */
	public static boolean b(String text) {
		return text != null && text.trim().length() > 0;
	}
}
