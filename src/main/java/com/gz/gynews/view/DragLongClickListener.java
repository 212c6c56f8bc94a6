/*
 * Forwards a grid item long click to SubscribeDragGrid.onLongClick with the pressed position and
 * the MotionEvent captured at construction.
 */
package com.gz.gynews.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 长按
 * 
 * 
 */
class DragLongClickListener implements AdapterView.OnItemLongClickListener {
	final SubscribeDragGrid grid;
	/**
	 * The same event is passed for every long click.
	 */
	final MotionEvent event;

	DragLongClickListener(SubscribeDragGrid grid, MotionEvent event) {
		this.grid = grid;
		this.event = event;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		return grid.onLongClick(event, position);
	}
}
