/*
 * A ScrollView with a scroll flag, true by default, that turns off its own touch handling while
 * the flag is false.
 */
package com.gz.gynews.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView whose scrolling can be switched off.
 */
public class MyScrollView extends ScrollView {

	private boolean scroll = true;

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScroll(boolean scroll) {
		this.scroll = scroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When scroll is false the && short-circuits and super is never consulted, so touches are
		// neither intercepted from children nor consumed here.
		return scroll && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return scroll && super.onTouchEvent(ev);
	}
}
