package com.gz.gynews.view;

import com.zalvatia.task.Task;

class DismissTask extends Task {
	final DismissAnimationListener animationListener;

	DismissTask(DismissAnimationListener animationListener) {
		super();
		this.animationListener = animationListener;
	}

	@Override
	protected void execute() {
		// cancel rather than dismiss, so the dialog's cancel listener also fires.
		animationListener.dialog.cancel();
	}
};
