/*
 * GridView that sizes itself to show every row and leaves scrolling to its parent.
 */
package com.gz.gynews.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 用戶自定義GRID （item栏）
 * 
 */
public class SubscribeOtherGrid extends GridView {

	public SubscribeOtherGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 展开全部高度，不在自身内部滚动
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MAX_VALUE >> 2 fits in a MeasureSpec's size bits, and AT_MOST lets the grid take as much
		// height as all its rows need.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
