package com.zalvatia.g;

/**
 * An exception whose message is shown to the user as it is.
 */
public class b extends a {

	public b(String message) {
		super(message);
	}
}
