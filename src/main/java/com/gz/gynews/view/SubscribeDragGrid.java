/*
 * Lets items be rearranged by dragging: a long press takes a snapshot of the item, and the
 * snapshot is drawn under the finger. Moving over other cells swaps them through
 * DragChannelAdapter until the finger lifts. Fixed items neither start a drag nor get swapped.
 */
package com.gz.gynews.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.gz.gynews.adapter.DragChannelAdapter;

/**
 * 用户频道GRID：长按后可拖动频道，经过的格子与之交换位置
 */
public class SubscribeDragGrid extends SubscribeOtherGrid {

	/** 拖动中的频道位置，INVALID_POSITION 表示未拖动 */
	private int dragPosition = INVALID_POSITION;
	private Bitmap dragImage;
	private int dragX;
	private int dragY;
	private int offsetX;
	private int offsetY;

	public SubscribeDragGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// a copy: the framework reuses the event after dispatch
			setOnItemLongClickListener(new DragLongClickListener(this, MotionEvent.obtain(ev)));
		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * 长按开始拖动
	 * @param event    按下时的事件
	 * @param position 长按的格子
	 */
	boolean onLongClick(MotionEvent event, int position) {
		DragChannelAdapter adapter = (DragChannelAdapter) getAdapter();
		// Children exist only for visible cells, so the adapter position is shifted by the first
		// visible one; an off-screen position gives null and no drag starts.
		View item = getChildAt(position - getFirstVisiblePosition());
		if (adapter.isFixed(position) || item == null) {
			return false;
		}
		item.destroyDrawingCache();
		item.setDrawingCacheEnabled(true);
		Bitmap cache = item.getDrawingCache();
		// The copy outlives the drawing cache, which disabling the cache on the next line
		// releases.
		dragImage = cache == null ? null : Bitmap.createBitmap(cache);
		item.setDrawingCacheEnabled(false);
		dragX = (int) event.getX();
		dragY = (int) event.getY();
		offsetX = dragX - item.getLeft();
		// The offset of the press inside the item: a press at x 130 on an item whose left edge is
		// 100 gives 30, so with the finger at 200 the image is drawn at 170.
		offsetY = dragY - item.getTop();
		dragPosition = position;
		adapter.setHoldPosition(position);
		// keep a scrolling parent from taking the drag
		getParent().requestDisallowInterceptTouchEvent(true);
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragPosition == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		DragChannelAdapter adapter = (DragChannelAdapter) getAdapter();
		dragX = (int) ev.getX();
		dragY = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int to = pointToPosition(dragX, dragY);
			if (to != INVALID_POSITION && to != dragPosition && !adapter.isFixed(to)) {
				adapter.exchange(dragPosition, to);
				// The dragged item now sits at to, so the next swap starts from there: dragging 2
				// over 3 swaps 2 and 3, and moving back over 2 swaps them again.
				dragPosition = to;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragPosition = INVALID_POSITION;
			dragImage = null;
			adapter.setHoldPosition(-1);
			break;
		default:
			break;
		}
		invalidate();
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (dragImage != null) {
			canvas.drawBitmap(dragImage, dragX - offsetX, dragY - offsetY, null);
		}
	}
}
