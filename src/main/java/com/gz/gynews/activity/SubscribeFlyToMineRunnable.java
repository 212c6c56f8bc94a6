package com.gz.gynews.activity;

import android.view.View;
import android.widget.ImageView;

import com.gz.gynews.model.ChannelItem;

class SubscribeFlyToMineRunnable implements Runnable {

	final SubscribeActivity activity;
	final ImageView imageView;
	final int[] location;
	final ChannelItem channel;
	final int position;

	SubscribeFlyToMineRunnable(SubscribeActivity activity, ImageView imageView, int[] startLocation, ChannelItem channel, int position) {
		this.activity = activity;
		this.imageView = imageView;
		this.location = startLocation;
		this.channel = channel;
		this.position = position;
	}

	public void run() {
		try {
			int[] endLocation = new int[2];
            // End point is the last visible cell of otherGrid. Any exception, such as no child at
            // that index, skips both the animation and userAdapter.setDeletePosition.
            View lastChild = activity.otherGrid.getChildAt(this.activity.otherGrid.getLastVisiblePosition());
			lastChild.getLocationInWindow(endLocation);
			this.activity.flyTo(this.imageView, this.location, endLocation, this.channel, this.activity.userGrid);
			this.activity.userAdapter.setDeletePosition(this.position);
		} catch (Exception ignored) {
		}
	}
}
