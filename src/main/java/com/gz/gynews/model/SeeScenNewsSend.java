/*
 * Holds uid, content, video URL, location, picture URL list and token; every field starts
 * non-null, with strings empty.
 */
package com.gz.gynews.model;

import java.util.ArrayList;
import java.util.List;

public class SeeScenNewsSend {
	public String uid = "";
	public String content = "";
	public String videoUrl = "";
	public String location = "";
	public boolean hasPic = false;
	public List<String> pictureUrls = new ArrayList<>();
	public String token = "";
}
