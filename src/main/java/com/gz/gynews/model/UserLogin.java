/*
 * Holds a uid, its token and a long expiry time.
 */
package com.gz.gynews.model;

public class UserLogin {

	public String uid;
	public String token;
	public long expiresTime;
}
