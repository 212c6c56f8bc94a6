package com.zalvatia.m;

import android.os.Message;

import java.util.TimerTask;

/**
 * A timer task whose a(Message) runs on the UI thread when the timer fires.
 */
public abstract class j extends TimerTask {

	protected abstract boolean a(Message msg);

	@Override
	public void run() {
		i.onMain(new Runnable() {
			@Override
			public void run() {
				a(Message.obtain());
			}
		});
	}
}
