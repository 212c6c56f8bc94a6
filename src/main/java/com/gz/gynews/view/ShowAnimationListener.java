/*
 * An animation callback tied to one ShareDialog; only the start callback acts, and the end and
 * repeat callbacks are empty.
 */
package com.gz.gynews.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the share panel when its slide-in starts.
 */
class ShowAnimationListener implements Animation.AnimationListener {
	final ShareDialog dialog;

	ShowAnimationListener(ShareDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Visibility changes here rather than at the end, so the panel is shown for the whole
		// slide whatever state it had before.
		dialog.shareContentLayout.setVisibility(View.VISIBLE);
	}

}
