/*
 * A feedback record with title, location, edit time, status flags and pictures. It declares no
 * accessors.
 */
package com.gz.gynews.model;

import java.util.List;

public class Feedback {
	
	private String feedbackId;
	private String location;
	private long fEditDate;
	private String fTitle;
	private boolean solve;
	private boolean like;
	private boolean fav;
	private boolean isReply;
	private String likeId;
	private String favId;
	private List<PictureFeedbackInfo> picurl;
}
