/*
 * The app's unchecked exception base, so methods may throw it without declaring it.
 */
package com.zalvatia.exception;

/**
 * The base of the app's own exceptions.
 */
public class AfException extends RuntimeException {

	public AfException() {
		super();
	}

	public AfException(String message) {
		super(message);
	}
}
