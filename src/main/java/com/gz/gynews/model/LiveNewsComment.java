/*
 * A comment on a live news item, tying a user id to its content, with a status and audit dates. It
 * has no accessors.
 */
package com.gz.gynews.model;

import java.util.Date;

/**
 * 直播评论信息类
 * 
 */
public class LiveNewsComment {
	private String commentId;
	private String liveNewsId;
	private String userId;
	private String content;
	private String statusId;
	private Date createDate;
	private Date modifyDate;
	private Date deleteDate;
	private String editorId;
}
