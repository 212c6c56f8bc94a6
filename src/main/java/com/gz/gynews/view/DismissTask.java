/*
 * UI task posted by DismissAnimationListener; when run, it cancels the share dialog reached
 * through that listener.
 */
package com.gz.gynews.view;

import com.zalvatia.task.UiTask;

class DismissTask extends UiTask {
	final DismissAnimationListener animationListener;

	DismissTask(DismissAnimationListener animationListener) {
		super();
		this.animationListener = animationListener;
	}

	@Override
	protected void onRun() {
		animationListener.dialog.cancel();
	}
}
