package com.gz.gynews.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ScrollView;

public class NestedViewPager extends ViewPager {

	private GestureDetector gestureDetector;
	private ListView parentListView;
	private ScrollView parentScrollView;

	public NestedViewPager(Context context) {
		super(context);
		gestureDetector = new GestureDetector(new ScrollGestureListener(this));
		setFadingEdgeLength(0);
	}

	/**
	 * True lets the parent scroll views intercept touches again; false keeps touches in this
	 * pager.
	 */
	final void setParentScrollAble(boolean scrollable) {
		if (parentScrollView != null) {
			parentScrollView.requestDisallowInterceptTouchEvent(!scrollable);
		}
		if (parentListView != null) {
			parentListView.requestDisallowInterceptTouchEvent(!scrollable);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Intercepts only when the pager itself would and the detector sees a mostly horizontal
		// scroll. Both see every event (no short circuit), so the detector sees the gesture start.
		return super.onInterceptTouchEvent(event) & gestureDetector.onTouchEvent(event);
	}

	public void setParentListView(ListView parentListView) {
		this.parentListView = parentListView;
	}

	public void setParentScrollView(ScrollView parentScrollView) {
		this.parentScrollView = parentScrollView;
	}
}
