package com.gz.gynews.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class UserFavHandler extends Handler {

	/**
	 * The weak reference lets the activity be collected while messages are pending; messages that
	 * arrive after that are dropped.
	 */
	WeakReference<UserFavActivity> activityRef;

	UserFavHandler(UserFavActivity userfavactivity) {
		this.activityRef = new WeakReference<UserFavActivity>(userfavactivity);
	}

	public void handleMessage(Message message)
	{
		UserFavActivity userfavactivity = this.activityRef.get();
		if (userfavactivity != null)
			UserFavActivity.onTabMessage(userfavactivity, message);
	}
}
