/*
 * One content entry of a live news item, with a date, a type, text, head, picture and video URLs,
 * and a role name. Both setters trim their input before storing it and keep null as null. Text set
 * through them therefore never has surrounding whitespace.
 */
package com.gz.gynews.model;

import java.util.Date;

/**
 * 直播内容信息类
 *
 */
public class LiveNewsContent {
	private String contentId;

	private String liveNewsId;

	private Date contentDate;

	private String contentType;

	private String content;

	private String contentStatus;

	private String headPicUrl;

	private String picUrl;
	
	private String videoUrl;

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

	public String getContentId() {
		return contentId;
	}

	/**
	 * For example, setContent("  text ") stores "text", and a whitespace-only string becomes the
	 * empty string rather than null.
	 */
	public void setContent(String content) {
		this.content = content == null ? null : content.trim();
	}

	public String getRoleName() {
		return roleName;
	}

	public Date getContentDate() {
		return contentDate;
	}

	public String getContent() {
		return content;
	}

	public String getHeadPicUrl() {
		return headPicUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public String getContentType() {
		return contentType;
	}
}
