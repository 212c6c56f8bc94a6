package com.gz.gynews.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class StorePageChangeListener implements OnPageChangeListener {

	final StoreActivity activity;

	StorePageChangeListener(StoreActivity storeactivity) {
		this.activity = storeactivity;
	}

	public void onPageScrollStateChanged(int i) {

	}

	public void onPageScrolled(int i, float f, int j) {
	}

	/**
	 * Keeps viewPager and titleSelector on the same index after a swipe.
	 */
	public void onPageSelected(int i) {
		activity.viewPager.setCurrentItem(i);
		activity.titleSelector.selectTab(i);
	}
}
