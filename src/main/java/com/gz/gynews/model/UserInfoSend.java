/*
 * Public fields for a user id, token, and profile image, nickname, location and contact details.
 */
package com.gz.gynews.model;

public class UserInfoSend {

	public String userId;
	public String token;
	public String uProfileImageUrl;
	public String userNickname;
	public String locationId;
	public String uLocation ;
	public String uQq;
	public String userEmail;
	public String uTel;
}
