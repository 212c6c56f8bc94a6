package com.zalvatia.m;

/**
 * A piece of UI work: posted to the main looper as a Runnable, where a() runs.
 */
public abstract class a implements Runnable {

	protected abstract void a();

	@Override
	public void run() {
		a();
	}
}
