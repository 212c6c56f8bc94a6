package com.gz.gynews.view;

import com.zalvatia.task.Task;

class CancelTask extends Task {
	final CancelAnimationListener animationListener;

	CancelTask(CancelAnimationListener animationListener) {
		super();
		this.animationListener = animationListener;
	}

	@Override
	protected void execute() {
		// cancel rather than dismiss, so the dialog's cancel listener also fires.
		animationListener.dialog.cancel();
	}
};
