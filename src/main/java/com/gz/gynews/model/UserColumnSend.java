/*
 * Holds a private uid and token, which only toString exposes.
 */
package com.gz.gynews.model;

public class UserColumnSend {

	private String uid;

	private String token;

	@Override
	public String toString() {
		return "UserColumnSend [uid=" + uid + ", token=" + token + "]";
	}
}
