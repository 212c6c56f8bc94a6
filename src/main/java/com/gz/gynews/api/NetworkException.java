/*
 * Thrown by ApiClient.postRequest when the HTTP status is not 200.
 */
package com.gz.gynews.api;

import com.zalvatia.exception.AfException;

public class NetworkException extends AfException{

	public NetworkException() {
		super();
	}

	public NetworkException(String detailMessage) {
		super(detailMessage);
	}

}
