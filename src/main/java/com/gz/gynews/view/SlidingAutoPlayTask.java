/*
 * Sends message 0 to the view's handler to move one page, and does nothing while viewPager is
 * null.
 */
package com.gz.gynews.view;

/**
 * 轮播自动翻页任务
 */
class SlidingAutoPlayTask implements Runnable {
	final SlidingPlayView slidingView;

	SlidingAutoPlayTask(SlidingPlayView slidingView) {
		this.slidingView = slidingView;
	}

	@Override
	public void run() {
		if (slidingView.viewPager != null) {
			slidingView.handler.sendEmptyMessage(0);
		}
	}
}
