/*
 * Adapts onRun() to Runnable, so UI work can be handed to anything that runs a Runnable, such as a
 * Handler on the main looper.
 */
package com.zalvatia.task;

/**
 * A piece of UI work: posted to the main looper as a Runnable, where onRun() runs.
 */
public abstract class UiTask implements Runnable {

	protected abstract void onRun();

	@Override
	public void run() {
		onRun();
	}
}
