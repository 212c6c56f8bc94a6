/*
 * Puts a downloaded portrait into the activity's portraitImage as its background. A failed load
 * uses the default square portrait resource instead.
 */
package com.gz.gynews.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.gz.gynews.R;
import com.zalvatia.image.ImageLoadListener;

class UserInfoPortraitListener implements ImageLoadListener {

	final UserInfoActivity activity;

	UserInfoPortraitListener(UserInfoActivity activity) {
		super();
		this.activity = activity;
	}

	public boolean onLoaded(ImageView view, Drawable drawable) {
		// The drawable becomes the view's background, not its image content.
		activity.portraitImage.setBackgroundDrawable(drawable);
		return false;
	}

	public boolean onFailed(ImageView view, String url, Throwable e) {
		activity.portraitImage.setBackgroundResource(R.drawable.user_portrait_default_square);
		return false;
	}
}
