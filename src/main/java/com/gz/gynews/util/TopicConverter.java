/*
 * Turns special topics into News entries marked as topics.
 */
package com.gz.gynews.util;

import com.gz.gynews.model.News;
import com.gz.gynews.model.SpecialTopics;

import java.util.ArrayList;
import java.util.List;

public class TopicConverter {

	/**
	 * Null input yields an empty list. Each topic becomes a News with nType "topic", its name,
	 * image, id, publish date and link, and both topic flags set, so isTopic() holds whenever
	 * topicId is non-empty.
	 */
	public static List<News> convertTopics(List<SpecialTopics> topics) {
		List<News> newses = new ArrayList<News>();
		if (topics != null) {
			for(SpecialTopics topic:topics){
				News news = new News();
				news.nType = "topic";
				news.nTitle = topic.topicName;
				news.nHomeImageUrl = topic.topicImageUrl;
				news.topicId = topic.topicId;
                news.topicIsPass = true;
                news.nIsTopicEntrance = true;
                news.nPublicDate = topic.topicPublicDate;
				news.outLink = topic.outLink;
				newses.add(news);
			}
		}
		return newses;
	}

}
