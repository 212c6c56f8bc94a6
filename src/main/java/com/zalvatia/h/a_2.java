package com.zalvatia.h;

import android.os.Bundle;

/**
 * Reads and writes a bundle of arguments.
 */
public class a_2 {

	private final Bundle bundle;

	public a_2(Bundle bundle) {
		this.bundle = bundle;
	}

	public void put(String key, int value) {
		bundle.putInt(key, value);
	}

	public int a(String key, int def) {
		return bundle.getInt(key, def);
	}

	public Bundle a() {
		return bundle;
	}
}
