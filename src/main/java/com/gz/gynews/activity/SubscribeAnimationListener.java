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

	SubscribeAnimationListener(SubscribeActivity subscribeactivity, ViewGroup viewgroup, View view1, GridView gridview) {
		this.activity = subscribeactivity;
		this.parent = viewgroup;
		this.view = view1;
		this.grid = gridview;
	}

	/**
	 * Removes the moving copy first, then refreshes both adapters. grid is the target passed to
	 * startMoveAnimation; a SubscribeDragGrid selects the mineAdapter branch.
	 */
	public void onAnimationEnd(Animation animation) {
		this.parent.removeView(this.view);
		if (this.grid instanceof SubscribeDragGrid) {
            activity.mineAdapter.a(true);
			activity.mineAdapter.notifyDataSetChanged();
			activity.moreAdapter.b();
		} else {
			activity.moreAdapter.a(true);
			activity.moreAdapter.notifyDataSetChanged();
			activity.mineAdapter.b();
		}
		// animating stays true from start to end of the move and is cleared only after the
		// adapters refresh.
		activity.animating = false;
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
		activity.animating = true;
	}
}
