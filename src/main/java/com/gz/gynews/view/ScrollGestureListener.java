/*
 * Classifies scroll gestures for NestedViewPager and toggles whether parent scroll views may
 * intercept touches.
 */
package com.gz.gynews.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

	final NestedViewPager pager;

	ScrollGestureListener(NestedViewPager pager) {
		super();
		this.pager = pager;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Ties count as horizontal: with distanceX 5 and distanceY 5, the parent is blocked and
		// true is returned.
		if (Math.abs(distanceX) >= Math.abs(distanceY)) {
			pager.setParentScrollAble(false);
			return true;
		} else {
			pager.setParentScrollAble(true);
			return false;
		}
	}
}
