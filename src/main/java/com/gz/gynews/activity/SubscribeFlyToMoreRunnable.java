package com.gz.gynews.activity;

import android.widget.ImageView;

import com.gz.gynews.model.ChannelItem;

class SubscribeFlyToMoreRunnable implements Runnable {

	final SubscribeActivity activity;
	final ImageView imageView;
	final int[] location;
	final ChannelItem channel;
	final int position;

	SubscribeFlyToMoreRunnable(SubscribeActivity activity, ImageView imageView, int[] startLocation, ChannelItem channel, int position) {
		this.activity = activity;
		this.imageView = imageView;
		this.location = startLocation;
		this.channel = channel;
		this.position = position;
	}

	public void run() {
		try {
			int[] endLocation = new int[2];
			// End point is the last visible cell of userGrid. Any exception, such as a null child,
			// is swallowed, so neither the animation nor otherAdapter.setDeletePosition runs.
			this.activity.userGrid.getChildAt(this.activity.userGrid.getLastVisiblePosition()).getLocationInWindow(endLocation);
			this.activity.flyTo(this.imageView, this.location, endLocation, this.channel, this.activity.otherGrid);
			this.activity.otherAdapter.setDeletePosition(this.position);
		} catch (Exception ignored) {
		}
	}
}
