/*
 * On message 0, moves SlidingPlayView's pager one page, bouncing between the first and last page.
 * It re-posts the auto-play task after 4000 ms while autoPlay is set.
 */
package com.gz.gynews.view;

import android.os.Handler;
import android.os.Message;

/**
 * 轮播自动翻页处理
 */
class SlidingAutoPlayHandler extends Handler {
	final SlidingPlayView slidingView;

	SlidingAutoPlayHandler(SlidingPlayView slidingView) {
		super();
		this.slidingView = slidingView;
	}

	@Override
	public void handleMessage(Message msg) {
		// Other message codes are ignored.
		if (msg.what == 0) {
			int size = slidingView.pageViews.size();
			// 当数量大于1时，才进行滚动
			if (size > 1) {
				int currPosition = slidingView.viewPager.getCurrentItem();
				// Example with 3 pages, starting forward: 0 to 1 to 2. Direction then flips to -1
				// and goes to 1 and 0, then flips back to 0 and goes to 1.
				int nextPosition = currPosition;
				// 首先判断当前的滚动是处在 往后还是往前
				if (slidingView.scrollDirection == 0) {
					// 判断当前是否是最后一页，如果是调转策略
					if (currPosition == size - 1) {
						// 调转它的滚动策略
						slidingView.scrollDirection = -1;
						// 下一页就是前一页
						nextPosition -= 1;
					} else { // 不是把当前的往后移一位
						// 下一页就是后一页
						nextPosition += 1;
					}
					// 当前是往前
				} else {
					// 判断当前是否是第一页，如果是调转策略
					if (currPosition == 0) {
						// 调转它的滚动策略
						slidingView.scrollDirection = 0;
						nextPosition += 1;
					} else { // 不是把当前的往前移一位
						nextPosition -= 1;
					}
				}
				// 容器中有两个子视图时移除第一个
				if (slidingView.titleContainer.getChildCount() == 2) {
					slidingView.titleContainer.removeViewAt(0);
				}
				slidingView.viewPager.setCurrentItem(nextPosition, true);
				if (slidingView.autoPlay) {
					// Rescheduling happens only after a step, so with one page or none the loop
					// stops here.
					slidingView.handler.postDelayed(slidingView.autoPlayTask, 4000);
				}
			}
		}
	}

}
