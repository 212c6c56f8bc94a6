/*
 * Fetches special topics: one topic's page of content, the top list and a paged list. The two list
 * methods pass the SpecialTopics objects they receive to TopicConverter.convertTopics and return
 * News lists.
 */
package com.gz.gynews.api;

import com.gz.gynews.model.News;
import com.gz.gynews.model.SpecialTopics;
import com.gz.gynews.util.TopicConverter;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialTopicApi extends ApiClient {

	public SpecialTopics getSpecialTopics(String columnId, String uid,
			String token, int currentPage, int pageSize)
			throws IllegalAccessException, InstantiationException,
			InvocationTargetException, JSONException {
		JSONObject msg = new JSONObject();
		// The columnId argument is sent under the key topicId.
		msg.put("topicId", columnId);
		msg.put("uid", uid);
		msg.put("token", token);
		msg.put("currentPage", currentPage);
		msg.put("pageSize", pageSize);
		return getObject("/specialTopic/getSpecialTopics", SpecialTopics.class,
				msg);
	}

	public List<News> getTopList() throws IllegalAccessException,
			InstantiationException, InvocationTargetException, JSONException {

		// A null body is passed because this endpoint takes no parameters.
		List<SpecialTopics> topics = getList("/specialTopic/getTopList",
				SpecialTopics.class, null);

		return TopicConverter.convertTopics(topics);
	}

	public List<News> getSpecialTopicList(int currentPage, int pageSize) {
		
		try {
				
			JSONObject msg = new JSONObject();
			msg.put("currentPage", currentPage);
			msg.put("pageSize", pageSize);
			return TopicConverter.convertTopics(
					getList("/specialTopic/getList", SpecialTopics.class, msg));
		} catch (Throwable e) {
			// Sends any exception on unchanged, checked ones included, without a throws clause.
			throw rethrow(e);
		}
	}

	private static <T extends Throwable> RuntimeException rethrow(
			Throwable throwable) throws T {
		throw (T) throwable; // rely on vacuous cast
	}
}
