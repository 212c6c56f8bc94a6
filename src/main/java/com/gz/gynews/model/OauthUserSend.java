/*
 * Third-party login data for a user: terminal, platform and platform user id, nickname, profile
 * image, location, token and its expiry time. toString prints every field on one line, the token
 * included.
 */
package com.gz.gynews.model;

public class OauthUserSend {
	
	public String terminalID;

	public String platformID;

	public String platformUid;

	public String nickName;

	public String profileImageUrl;

	public String locationID;

	public String location;

	public String token;

	public long expiresTime;

	@Override
	public String toString() {
		return "OauthUserSend [terminalID=" + terminalID + ", platformID="
				+ platformID + ", platformUid=" + platformUid + ", nickName="
				+ nickName + ", profileImageUrl=" + profileImageUrl
				+ ", locationID=" + locationID + ", location=" + location
				+ ", token=" + token + ", expiresTime=" + expiresTime + "]";
	}
	
}
