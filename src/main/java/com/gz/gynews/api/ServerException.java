/*
 * Carries the ServerError parsed from a non-"ok" reply, using its error message as the exception
 * message.
 */
package com.gz.gynews.api;

import com.gz.gynews.model.ServerError;
import com.zalvatia.exception.AfException;

public class ServerException extends AfException{
	/**
	 * Public, so handlers can read the server's error code; null when the no-argument constructor
	 * is used.
	 */
	public ServerError serverError;

	public ServerException() {
		super();
	}

	public ServerException(ServerError serverError) {
		// serverError must be non-null, because getErrorMessage is called on it before the field
		// is set.
		super(serverError.getErrorMessage());
		this.serverError = serverError;
	}

}
