package com.gz.gynews.fragment;

import android.os.Message;

/**
 * Loads nothing itself; its effect is calling initPager from the a() hook.
 */
class LiveNewsTabInitTask extends com.zalvatia.m.i {
	final LiveNewsTabFragment tabFragment;
	private boolean append = false;
	private boolean enabled = true;

	public LiveNewsTabInitTask(LiveNewsTabFragment activity, boolean pend) {
		tabFragment = activity;
		append = pend;
	}

	@Override
	protected void a(Message msg) {

	}

	@Override
	public boolean a() {
		tabFragment.initPager();
		return super.a();
	}

	@Override
	protected boolean b(Message msg) {
		return false;
	}
}
