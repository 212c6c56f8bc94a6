package com.gz.gynews.model;

import com.zalvatia.util.StringUtil;

public class ServerError {

	public String errorCode = "";
	
	public Object errorMessage = "";
	
	/**
	 * errorMessage is an Object, so its toString() is used. It must not be null; it defaults to
	 * "".
	 */
	public String getErrorMessage() {
		String msg = errorMessage.toString();
		// Falls back to the fixed text "服务器异常" when StringUtil.isEmpty(msg) is true, so callers always get
		// something to show.
		return StringUtil.isEmpty(msg)?"服务器异常":msg;
	}
}
