/*
 * On each tick, run() hands BaseTask.onMain a Runnable that calls the subclass's onTimer with a
 * fresh Message from Message.obtain().
 */
package com.zalvatia.task;

import android.os.Message;

import java.util.TimerTask;

/**
 * A timer task whose onTimer(Message) runs on the UI thread when the timer fires.
 */
public abstract class UiTimerTask extends TimerTask {

	protected abstract boolean onTimer(Message msg);

	@Override
	public void run() {
		BaseTask.onMain(new Runnable() {
			@Override
			public void run() {
				onTimer(Message.obtain());
			}
		});
	}
}
