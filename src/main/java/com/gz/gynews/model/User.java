/*
 * Holds one user's account, profile, contact, location, platform and token data as public, mutable
 * fields. getDisplayName chooses the name to show, and toString turns the whole record into text.
 */
package com.gz.gynews.model;

import com.zalvatia.util.StringUtil;

import java.util.Date;

public class User {

	public String userId;
	public String userName;
	public String userPwd;
	public String userNickname;
	public String uProfileImageUrl;
	public String uQq;
	public String userEmail;
	public String uTel;
	public String locationId;
	public String uLocation;
	public String terminalId;
	public String platformId;
	public String platformUid;
	public String token;
	public long expiresTime2;
	public Date userRegisterDate;
	public boolean isDel;
	
	public String getDisplayName() {
		// Uses userName when StringUtil.isEmpty(userNickname) is true. userName is not checked, so the result may
		// still be null.
		return StringUtil.isEmpty(userNickname)?userName:userNickname;
	}
	
	/**
	 * Builds "User [field=value, ...]" from all seventeen fields in declaration order; a null
	 * field prints as "null".
	 */
	@Override
	public String toString() {
		return "User [userId=" + userId + ", userName=" + userName
				+ ", userPwd=" + userPwd + ", userNickname=" + userNickname
				+ ", uProfileImageUrl=" + uProfileImageUrl + ", uQq=" + uQq
				+ ", userEmail=" + userEmail + ", uTel=" + uTel
				+ ", locationId=" + locationId + ", uLocation=" + uLocation
				+ ", terminalId=" + terminalId + ", platformId=" + platformId
				+ ", platformUid=" + platformUid + ", token=" + token
				+ ", expiresTime2=" + expiresTime2 + ", userRegisterDate="
				+ userRegisterDate + ", isDel=" + isDel + "]";
	}
}
