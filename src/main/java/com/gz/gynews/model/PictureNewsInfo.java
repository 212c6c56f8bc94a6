/*
 * One picture of a news item, with its index and a home-display flag.
 */
package com.gz.gynews.model;

public class PictureNewsInfo {
	public String pnId;
	public String newsId;
	public String pnPicUrl;
	public String pnDescription;
	public int pnIndex;
	public boolean pnIsHomeDisplay;
}
