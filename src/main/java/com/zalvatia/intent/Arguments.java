/*
 * Wraps a Bundle to put and get argument values, int ones so far.
 */
package com.zalvatia.intent;

import android.os.Bundle;

/**
 * Reads and writes a bundle of arguments.
 */
public class Arguments {

	private final Bundle bundle;

	public Arguments(Bundle bundle) {
		this.bundle = bundle;
	}

	public void put(String key, int value) {
		bundle.putInt(key, value);
	}

	public int get(String key, int def) {
		// Returns def when the key is missing.
		return bundle.getInt(key, def);
	}

	public Bundle getBundle() {
		return bundle;
	}
}
