/*
 * A favorite news entry stored with a millisecond publish time and turned into a News by toNews.
 * The entry is written to JSON with the shared Gson, then parsed back as News through
 * GsonUtil.parseModel. Its publicDate then replaces the date that parsing left.
 */
package com.gz.gynews.model;

import com.gz.gynews.util.GsonUtil;
import com.zalvatia.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 收藏信息类
 * 
 */
public class FavoriteNews {
	public String newsId;
	public String nType;
	public String nTitle;
	public String nSummary;
	public String nHomeImageUrl;
	public  List<String> homePictures = new ArrayList<String>();
	public int nClickNum;
	/**
	 * Milliseconds since the epoch; toNews wraps this value in a Date for News.nPublicDate.
	 */
	public long publicDate;
	public boolean topicFlag;
	public String topicId;

	public News toNews(){
		String js = GsonUtil.getGson().toJson(this);
		News news = null;
		try {
			news = GsonUtil.parseModel(js, News.class);
			news.nPublicDate = new Date(publicDate);
            // Topic flags are set only when topicFlag holds and StringUtil.isEmpty(topicId) is false.
            if(topicFlag && !StringUtil.isEmpty(topicId)){
                news.topicIsPass = true;
                news.nIsTopicEntrance = true;
            }
		} catch (Exception e) {
			// Any failure while parsing or setting fields yields null rather than a partly filled
			// News.
			news = null;
		}
		return news;
	}
}
