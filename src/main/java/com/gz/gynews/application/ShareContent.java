/*
 * Holds the title, text, link and thumbnail that ShareHelper builds before sharing.
 */
package com.gz.gynews.application;

import com.umeng.socialize.media.UMImage;

class ShareContent {
	public String title;
	public String description;
	public String url;
	public UMImage thumbnail;
}
