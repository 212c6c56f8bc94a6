/*
 * A WebView that reports draw and scroll events to an optional PageMoveListener. Each draw calls
 * onFinish and then compares the scaled content height with the application's screenWidth. Each
 * scroll works out whether the page is at the bottom, at the top or in between. With no listener
 * set, only the base WebView behaviour and the console printing remain.
 */
package com.gz.gynews.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.gz.gynews.application.MyApplication;

public class MyWebView extends WebView {
	PageMoveListener pageMoveListener;
	/**
	 * Scaled content height from the previous draw, so onDraw can tell whether the content grew;
	 * it starts at 0.
	 */
	float lastContentHeight = 0;

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyWebView(Context context) {
		super(context);

	}

	public void setPageMoveListener(PageMoveListener pageMoveListener) {
		this.pageMoveListener = pageMoveListener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (pageMoveListener != null) {
			pageMoveListener.onFinish();
			// Content height times scale gives pixels, e.g. 1000 at scale 1.5 gives 1500.
			float contentHeight = getContentHeight() * getScale();
			float offsetY = getHeight() + getScrollY();
			System.out.println(contentHeight);
			// Example with screenWidth 1080: below 720 calls onLeftScroll with zeros; above 1080
			// and taller than on the last draw calls onRightScroll; from 720 to 1080 calls
			// neither.
			if (contentHeight < MyApplication.getInstance().screenWidth * 2 / 3) {
				pageMoveListener.onLeftScroll(0, 0, 0, 0);
			} else if (contentHeight > MyApplication.getInstance().screenWidth
					&& lastContentHeight < contentHeight) {
				pageMoveListener.onRightScroll(0, 0, 0, 0);
			}
			lastContentHeight = contentHeight;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A gesture clicks once, when the finger lifts, before WebView handles the event.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			this.performClick();
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		System.out.println("scroll");
		super.onScrollChanged(l, t, oldl, oldt);
		if (pageMoveListener != null) {
			float contentHeight = getContentHeight() * getScale();
			float offsetY = getHeight() + getScrollY();
			// Skips every callback while the layout height equals the content height.
			if (getLayoutParams().height != contentHeight) {
				// Within 1 pixel of the bottom (view height plus scrollY reaching the float
				// content height) it calls onLeftScroll; at scrollY 0 it calls onRightScroll;
				// anywhere else it calls onScrollChanged.
				if (Math.abs(contentHeight - offsetY) < 1) {
					pageMoveListener.onLeftScroll(l, t, oldl, oldt);
				} else if (getScrollY() == 0) {
					pageMoveListener.onRightScroll(l, t, oldl, oldt);
				} else {
					pageMoveListener.onScrollChanged(l, t, oldl, oldt);
				}
			}

		}
	}

	@Override
	public boolean performClick() {
		return super.performClick();
	}

}
