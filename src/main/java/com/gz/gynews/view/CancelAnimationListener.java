/*
 * Closes the share dialog after its cancel animation. When the slide-out ends, it hides the
 * content panel and posts a CancelTask, which then cancels the dialog.
 */
package com.gz.gynews.view;

import android.view.View;
import android.view.animation.Animation;

import com.zalvatia.application.AfApplication;

class CancelAnimationListener implements Animation.AnimationListener {
	final ShareDialog dialog;

	CancelAnimationListener(ShareDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		dialog.shareContentLayout.setVisibility(View.GONE);
		AfApplication.post(new CancelTask(this));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
