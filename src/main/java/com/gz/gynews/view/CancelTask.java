/*
 * UI task posted by CancelAnimationListener; when run, it cancels the dialog that the listener
 * holds.
 */
package com.gz.gynews.view;

import com.zalvatia.task.UiTask;

class CancelTask extends UiTask {
	final CancelAnimationListener animationListener;

	CancelTask(CancelAnimationListener animationListener) {
		super();
		this.animationListener = animationListener;
	}

	@Override
	protected void onRun() {
		animationListener.dialog.cancel();
	}
}
