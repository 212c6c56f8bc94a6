/*
 * Reads the display metrics of the context's resources once, at construction, and answers width
 * and dp-to-pixel questions from that one object.
 */
package com.zalvatia.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen measures.
 */
public class DisplayHelper {

	private final DisplayMetrics metrics;

	public DisplayHelper(Context context) {
		metrics = context.getResources().getDisplayMetrics();
	}

	/** The screen width in pixels. */
	public int getScreenWidth() {
		return metrics.widthPixels;
	}

	/** dp in pixels. */
	public int dpToPx(float dp) {
		// Adds 0.5 before the int cast to round to nearest: 3dp at density 1.5 gives 4.5 + 0.5 = 5
		// px.
		return (int) (dp * metrics.density + 0.5f);
	}
}
