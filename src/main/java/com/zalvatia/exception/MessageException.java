/*
 * An app exception that carries a message meant for the user.
 */
package com.zalvatia.exception;

/**
 * An exception whose message is shown to the user as it is.
 */
public class MessageException extends AfException {

	public MessageException(String message) {
		super(message);
	}
}
