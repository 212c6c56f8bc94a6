/*
 * Relays ViewPager page events to SlidingPlayView after mapping pager positions through
 * positionMapper. Scroll-state changes are ignored.
 */
package com.gz.gynews.view;

import android.support.v4.view.ViewPager;

/**
 * 轮播页切换监听
 */
class SlidingPageListener implements ViewPager.OnPageChangeListener {
	final SlidingPlayView slidingView;

	SlidingPageListener(SlidingPlayView slidingView) {
		this.slidingView = slidingView;
	}

	@Override
	public void onPageScrollStateChanged(int status) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixel) {
		// Fires on every scroll frame, not only when a page settles.
		int newPosition = slidingView.positionMapper.toRealPosition(position);
		slidingView.onScrolledTo(newPosition);
	}

	@Override
	public void onPageSelected(int position) {
		// Called before the new position is stored or announced.
		slidingView.beforePageSelected();
		int newPosition = slidingView.positionMapper.toRealPosition(position);
		slidingView.setSelectedPosition(newPosition);
		slidingView.notifyPageSelected(newPosition);
	}
}
