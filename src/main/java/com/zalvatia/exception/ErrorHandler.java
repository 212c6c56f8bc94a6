/*
 * Turns a throwable and an optional prefix into a single message shown to the user.
 */
package com.zalvatia.exception;

/**
 * Builds the text shown to the user for a failure.
 */
public class ErrorHandler {

	/** "prefix：reason", the reason alone for an empty prefix, or the prefix when there is no reason. */
	public static String getMessage(Throwable e, String prefix) {
		String reason = e == null ? null : e.getMessage();
		// With no message, the simple class name is used: an IOException without a message and
		// prefix "Load" give "Load：IOException".
		if (e != null && (reason == null || reason.length() == 0)) {
			reason = e.getClass().getSimpleName();
		}
		if (reason == null) {
			return prefix;
		}
		// The separator is a full-width colon. A null or empty prefix returns the reason alone.
		return prefix == null || prefix.length() == 0 ? reason : prefix + "：" + reason;
	}
}
