package com.gz.gynews.activity;

import android.support.v4.view.cd;

class StorePageChangeListener implements cd {

	final StoreActivity activity;

	StorePageChangeListener(StoreActivity storeactivity) {
		this.activity = storeactivity;
	}

	public void onPageScrollStateChanged(int i) {

	}

	public void onPageScrolled(int i, float f, int j) {
	}

	/**
	 * Keeps pager and channelTabs on the same index after a swipe.
	 */
	public void onPageSelected(int i) {
		activity.pager.setCurrentItem(i);
		activity.channelTabs.a(i);
	}
}
