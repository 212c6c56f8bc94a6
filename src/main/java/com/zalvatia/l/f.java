package com.zalvatia.l;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Hears the end of an image load.
 */
public interface f {

	/** The image loaded. */
	boolean a(ImageView view, Drawable drawable);

	/** The image failed to load. */
	boolean a(ImageView view, String url, Throwable e);
}
