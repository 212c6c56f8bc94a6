/*
 * Picks the largest binary unit the size reaches and prints two decimals, with Locale.US so the
 * separator is always a dot: 1536 gives "1.50KB" and 1023 gives "1023B".
 */
package com.zalvatia.util.text;

import java.util.Locale;

/**
 * Formats a size in bytes for display.
 */
public class SizeFormatter {

	public static String format(long bytes) {
		if (bytes < 1024) {
			return bytes + "B";
		}
		if (bytes < 1024 * 1024) {
			return String.format(Locale.US, "%.2fKB", bytes / 1024.0);
		}
		if (bytes < 1024L * 1024 * 1024) {
			return String.format(Locale.US, "%.2fMB", bytes / (1024.0 * 1024));
		}
		return String.format(Locale.US, "%.2fGB", bytes / (1024.0 * 1024 * 1024));
	}
}
