/*
 * Keeps the tab strip in step with swipes: when the pager selects a page, the matching tab is
 * selected. Scroll callbacks do nothing.
 */
package com.gz.gynews.fragment;

import android.support.v4.view.ViewPager;

class StorePageChangeListener implements ViewPager.OnPageChangeListener {
	final StoreFragment fragment;

	StorePageChangeListener(StoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		fragment.viewPager.setCurrentItem(position);
		fragment.tabStrip.selectTab(position);
	}
}
