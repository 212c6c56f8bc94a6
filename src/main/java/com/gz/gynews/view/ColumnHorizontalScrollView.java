/*
 * A horizontal scroll view that shows or hides a left and a right arrow, depending on whether its
 * content is wider than the screen and how far it has scrolled. setup must run before any scroll
 * or refresh, because both visibility methods read the activity without a null check. Each scroll
 * change first runs refreshArrowVisibility and then, when every view is set, the offset-based
 * rule, which runs last and decides.
 */
package com.gz.gynews.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

public class ColumnHorizontalScrollView extends HorizontalScrollView {

	private Activity activity;
	private int screenWidth = 0;
	private ImageView leftArrow, rightArrow;
	private View contentView;
	private View setButton;
	private View titleContainer;

	public ColumnHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ColumnHorizontalScrollView(Context context) {
		super(context);
	}

	
	/**
	 * Measures with an unspecified spec (0, 0), so getMeasuredWidth is the full content width. It
	 * then compares that width with screenWidth and with the view's own left and right edges in
	 * its parent.
	 */
	public void refreshArrowVisibility() {
		if (!activity.isFinishing() && contentView != null) {
			measure(0, 0);
			// Content that fits hides both arrows; otherwise the chain below sets them.
			if(screenWidth >= getMeasuredWidth()){
				leftArrow.setVisibility(View.GONE);
				rightArrow.setVisibility(View.GONE);
			} else if (getLeft() == 0) {
				leftArrow.setVisibility(View.GONE);
				rightArrow.setVisibility(View.VISIBLE);
			} else if (getRight() == getMeasuredWidth() - screenWidth) {
				leftArrow.setVisibility(View.VISIBLE);
				rightArrow.setVisibility(View.GONE);
			} else {
				leftArrow.setVisibility(View.VISIBLE);
				rightArrow.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Stores the views and screen width that both visibility methods read; nothing is validated
	 * here.
	 */
	public void setup(Activity activity, int screenWidth, View contentView,
			ImageView leftArrow, ImageView rightArrow,
			View setButton, View titleContainer) {
		this.activity = activity;
		this.screenWidth = screenWidth;
		this.contentView = contentView;
		this.leftArrow = leftArrow;
		this.rightArrow = rightArrow;
		this.setButton = setButton;
		this.titleContainer = titleContainer;
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		refreshArrowVisibility();
		if (!activity.isFinishing() && contentView != null && leftArrow != null && rightArrow != null && setButton != null && titleContainer != null) {
			// Content that fits hides both arrows. Otherwise l, the horizontal scroll offset, sets
			// them: at 0 the view is at its left edge, so only the right arrow shows.
			if (contentView.getWidth() <= screenWidth) {
				leftArrow.setVisibility(View.GONE);
				rightArrow.setVisibility(View.GONE);
			} else if (l == 0) {
				leftArrow.setVisibility(View.GONE);
				rightArrow.setVisibility(View.VISIBLE);
			} else if (contentView.getWidth() - l + setButton.getWidth() + titleContainer.getLeft() == screenWidth) {
				leftArrow.setVisibility(View.VISIBLE);
				rightArrow.setVisibility(View.GONE);
			} else {
				leftArrow.setVisibility(View.VISIBLE);
				rightArrow.setVisibility(View.VISIBLE);
			}
		}
	}

}
