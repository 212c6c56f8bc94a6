package com.gz.gynews.api;

import com.gz.gynews.model.ServerError;

public class ServerException extends com.zalvatia.g.a{
	public ServerError serverError;

	public ServerException() {
		super();
	}

	public ServerException(ServerError serverError) {
		super(serverError.getErrorMessage());
		this.serverError = serverError;
	}

}
