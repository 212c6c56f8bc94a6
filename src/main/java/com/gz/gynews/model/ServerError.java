package com.gz.gynews.model;

import com.zalvatia.n.b.j;

public class ServerError {

	public String errorCode = "";
	
	public Object errorMessage = "";
	
	/**
	 * errorMessage is an Object, so its toString() is used. It must not be null; it defaults to
	 * "".
	 */
	public String getErrorMessage() {
		String msg = errorMessage.toString();
		// Falls back to the fixed text "服务器异常" when j.a(msg) is true, so callers always get
		// something to show.
		return j.a(msg)?"服务器异常":msg;
	}
}
