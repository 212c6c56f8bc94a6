/*
 * Updates the column selector when the pager of ForeignNewsFragment settles on a page, so the
 * selected tab follows a swipe. Scroll progress and scroll state changes are ignored, and
 * ForeignNewsFragment sets a new instance on each initPager.
 */
package com.gz.gynews.fragment;

import android.support.v4.view.ViewPager;

/**
 * Keeps the column tabs of ForeignNewsFragment in step with swipes between pages.
 */
class ForeignNewsPageChangeListener implements ViewPager.OnPageChangeListener {
	final ForeignNewsFragment fragment;

	ForeignNewsPageChangeListener(ForeignNewsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		fragment.columnSelector.selectTab(position);
	}
}
