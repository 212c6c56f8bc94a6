/*
 * Sends messages to UserFavActivity.onTabMessage while holding the activity only weakly.
 */
package com.gz.gynews.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class UserFavHandler extends Handler {

	/**
	 * A weak reference, so a pending message does not keep a destroyed activity in memory.
	 */
	WeakReference<UserFavActivity> activityRef;

	UserFavHandler(UserFavActivity activity) {
		this.activityRef = new WeakReference<UserFavActivity>(activity);
	}

	public void handleMessage(Message message)
	{
		UserFavActivity activity = this.activityRef.get();
		// Once the activity has been collected, the message is dropped.
		if (activity != null)
			UserFavActivity.onTabMessage(activity, message);
	}
}
