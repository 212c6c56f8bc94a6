/*
 * A question or answer entry of a live news item with a date, type, content, picture URL, and role
 * level and name. setRoleName and setQaContent trim their argument and pass null through
 * unchanged. The other fields are only read, through getters.
 */
package com.gz.gynews.model;

import java.util.Date;

/**
 * 直播提问评论信息类
 *
 */
public class LiveNewsQa {
	private String qaId;

	private String liveNewsId;

	private Date qaDate;

	private String qaType;

	private String qaContent;

	private String qaStatus;

	private String picUrl;

	private String roleLevel;

	private String roleName;

	private Date createDate;
	
	private Date modifyDate;
	
	private Date deleteDate;
	
	private String editorId;

	public String getPicUrl() {
		return picUrl;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName == null ? null : roleName.trim();
	}

	public String getQaId() {
		return qaId;
	}

	/**
	 * A whitespace-only question is stored as the empty string, not as null.
	 */
	public void setQaContent(String qaContent) {
		this.qaContent = qaContent == null ? null : qaContent.trim();
	}

	public String getRoleName() {
		return roleName;
	}

	public Date getQaDate() {
		return qaDate;
	}

	public String getQaContent() {
		return qaContent;
	}

	public String getRoleLevel() {
		return roleLevel;
	}
}
