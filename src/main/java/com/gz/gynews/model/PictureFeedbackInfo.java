/*
 * One picture of a feedback entry, with its index and a homepage flag.
 */
package com.gz.gynews.model;

public class PictureFeedbackInfo {
	public String pnid;
	public String feedbackID;
	public String picUrl;
	public String description;
	public int pnIndex;
	public boolean homepage;
}
