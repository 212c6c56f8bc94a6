package com.gz.gynews.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;

import com.gz.gynews.view.SubscribeDragGrid;

class SubscribeAnimationListener implements Animation.AnimationListener {

	final SubscribeActivity activity;
	final ViewGroup parent;
	final View view;
	final GridView grid;

	SubscribeAnimationListener(SubscribeActivity activity, ViewGroup parent, View view, GridView grid) {
		this.activity = activity;
		this.parent = parent;
		this.view = view;
		this.grid = grid;
	}

	/**
	 * Removes the moving copy first, then refreshes both adapters. grid is the source grid passed to
	 * flyTo; the channel is removed from it and shown in the other grid.
	 */
	public void onAnimationEnd(Animation animation) {
		this.parent.removeView(this.view);
		if (this.grid instanceof SubscribeDragGrid) {
            activity.otherAdapter.setShowLast(true);
			activity.otherAdapter.notifyDataSetChanged();
			activity.userAdapter.removeSelected();
		} else {
			activity.userAdapter.setShowLast(true);
			activity.userAdapter.notifyDataSetChanged();
			activity.otherAdapter.removeSelected();
		}
		// editing stays true from start to end of the move and is cleared only after the
		// adapters refresh.
		activity.editing = false;
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
		activity.editing = true;
	}
}
