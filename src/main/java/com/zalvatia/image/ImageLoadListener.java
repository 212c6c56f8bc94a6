package com.zalvatia.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Hears the end of an image load.
 */
public interface ImageLoadListener {

	/** The image loaded. */
	boolean onLoaded(ImageView view, Drawable drawable);

	/** The image failed to load. */
	boolean onFailed(ImageView view, String url, Throwable e);
}
