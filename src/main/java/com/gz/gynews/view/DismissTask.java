package com.gz.gynews.view;

import com.zalvatia.m.a;

class DismissTask extends a {
	final DismissAnimationListener animationListener;

	DismissTask(DismissAnimationListener animationListener) {
		super();
		this.animationListener = animationListener;
	}

	@Override
	protected void a() {
		// cancel rather than dismiss, so the dialog's cancel listener also fires.
		animationListener.dialog.cancel();
	}
};
