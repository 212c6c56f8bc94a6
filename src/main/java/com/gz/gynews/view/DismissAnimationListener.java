/*
 * Closes the share dialog after its back-press animation. When the slide-out ends, it hides the
 * content panel and posts a DismissTask, which then cancels the dialog.
 */
package com.gz.gynews.view;

import android.view.View;
import android.view.animation.Animation;

import com.zalvatia.application.AfApplication;

class DismissAnimationListener implements Animation.AnimationListener {
	final ShareDialog dialog;

	DismissAnimationListener(ShareDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		dialog.shareContentLayout.setVisibility(View.GONE);
		AfApplication.post(new DismissTask(this));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
