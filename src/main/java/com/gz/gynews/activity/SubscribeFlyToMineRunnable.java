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

	SubscribeFlyToMineRunnable(SubscribeActivity subscribeactivity, ImageView imageview, int[] startLocation, ChannelItem channelitem, int i) {
		this.activity = subscribeactivity;
		this.imageView = imageview;
		this.location = startLocation;
		this.channel = channelitem;
		this.position = i;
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
