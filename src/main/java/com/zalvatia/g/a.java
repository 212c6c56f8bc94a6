package com.zalvatia.g;

/**
 * The base of the app's own exceptions.
 */
public class a extends RuntimeException {

	public a() {
		super();
	}

	public a(String message) {
		super(message);
	}
}
