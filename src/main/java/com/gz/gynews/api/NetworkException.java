package com.gz.gynews.api;

public class NetworkException extends com.zalvatia.g.a{

	public NetworkException() {
		super();
	}

	public NetworkException(String detailMessage) {
		super(detailMessage);
	}

}
