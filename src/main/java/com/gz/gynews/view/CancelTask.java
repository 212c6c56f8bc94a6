package com.gz.gynews.view;

import com.zalvatia.m.a;

class CancelTask extends a {
	final CancelAnimationListener animationListener;

	CancelTask(CancelAnimationListener animationListener) {
		super();
		this.animationListener = animationListener;
	}

	@Override
	protected void a() {
		// cancel rather than dismiss, so the dialog's cancel listener also fires.
		animationListener.dialog.cancel();
	}
};
