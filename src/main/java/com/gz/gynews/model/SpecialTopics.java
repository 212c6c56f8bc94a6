/*
 * Plain holder for a topic: id, publish date, name, description, click and favorite counts, image
 * URL, outside link and its News list.
 */
package com.gz.gynews.model;

import java.util.Date;
import java.util.List;

public class SpecialTopics {
	
	public String topicId;
	
	public Date topicPublicDate;
	
	public String topicName;
	
	public String topicDescription;
	
	public int clickNum;
	
	public int favoriteNum;
	
	public String topicImageUrl;
	
	public String outLink;
	
	public List<News> newses;
	
}
