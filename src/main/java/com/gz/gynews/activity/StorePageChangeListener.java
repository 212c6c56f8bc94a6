/*
 * Listens for page changes on the store's ViewPager. A selected page is mirrored onto the title
 * selector; scroll events are ignored.
 */
package com.gz.gynews.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class StorePageChangeListener implements OnPageChangeListener {

	final StoreActivity activity;

	StorePageChangeListener(StoreActivity activity) {
		this.activity = activity;
	}

	public void onPageScrollStateChanged(int state) {

	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * Keeps viewPager and titleSelector on the same index after a swipe.
	 */
	public void onPageSelected(int position) {
		activity.viewPager.setCurrentItem(position);
		activity.titleSelector.selectTab(position);
	}
}
