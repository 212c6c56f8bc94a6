package com.zalvatia.h;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen measures.
 */
public class d {

	private final DisplayMetrics metrics;

	public d(Context context) {
		metrics = context.getResources().getDisplayMetrics();
	}

	/** The screen width in pixels. */
	public int a() {
		return metrics.widthPixels;
	}

	/** dp in pixels. */
	public int a(float dp) {
		return (int) (dp * metrics.density + 0.5f);
	}
}
