/*
 * Sums absolute X and Y movement since the last ACTION_DOWN. Once the horizontal total is larger
 * than the vertical one, it returns false without running ListView's own interception, so the list
 * does not take the gesture over. In every other case it hands the event to ListView's
 * interception.
 */
package com.gz.gynews.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 水平ScrollView中的垂直ListView,水平滑动时不拦截触摸事件
 */
public class ListViewVertical extends ListView {

	/** 水平方向总滑动距离 */
	private float totalDx;
	/** 垂直方向总滑动距离 */
	private float totalDy;
	/** 记录上一次触摸坐标 */
	private float lastX, lastY;
	/** 判断是否是水平滑动 */
	private boolean isHorizontalIntercept;
	private int lastAction;

	public ListViewVertical(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ListViewVertical(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewVertical(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		boolean isInterceptTouchEvent = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			totalDx = totalDy = 0;
			lastX = event.getX();
			lastY = event.getY();
			break;

		case MotionEvent.ACTION_MOVE:

			float curX = event.getX();
			float curY = event.getY();
			totalDx += Math.abs(curX - lastX);// X轴方向
			totalDy += Math.abs(curY - lastY);// Y轴方向
			lastX = curX;
			lastY = curY;

			// Once a gesture counts as horizontal, later moves return false at once and keep the
			// flag set.
			if (isHorizontalIntercept && lastAction == MotionEvent.ACTION_MOVE)
				return isInterceptTouchEvent;

			// Example: moves of (5,2) and then (4,3) give dx 9 > dy 5, so the gesture counts as
			// horizontal; a tie stays vertical.
			if (totalDx > totalDy) {
				isHorizontalIntercept = true;
				lastAction = MotionEvent.ACTION_MOVE;
				return isInterceptTouchEvent;
			}
			break;
		default:
			break;
		}
		// Every event that gets here clears the horizontal flag, so a new DOWN starts the decision
		// over.
		lastAction = event.getAction();
		isHorizontalIntercept = false;
		isInterceptTouchEvent = super.onInterceptTouchEvent(event);
		return isInterceptTouchEvent;
	}
}
