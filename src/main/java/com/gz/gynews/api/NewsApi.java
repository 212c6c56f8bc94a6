/*
 * Wraps the news endpoints: one news item's info, paged and top news lists by column, and related
 * news. It also builds a browser address for a news item without any request. Requests are JSON
 * bodies passed to ApiClient's getObject or getList.
 */
package com.gz.gynews.api;

import com.gz.gynews.model.News;
import com.gz.gynews.model.NewsInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsApi extends ApiClient {
	public NewsInfo getNewsInfo(String newsId, String uid, String token)
			throws IllegalAccessException, InstantiationException,
			InvocationTargetException, JSONException {
		JSONObject msg = new JSONObject();
		msg.put("newsId", newsId);
		msg.put("uid", uid);
		msg.put("token", token);
		return getObject("/news/getNewsInfo", NewsInfo.class, msg);
	}

	public String getNewsUrl(String newsId) {
		// The base comes from the gynews.news system property, or the built-in default when it is
		// unset. Nothing is encoded, so a newsId of 42 simply yields base +
		// "/newsWeb/getNewsByNewsID/42".
		return System.getProperty("gynews.news", "http://news.example:80/wxt") + "/newsWeb/getNewsByNewsID/" + newsId;
	}

	public List<News> getNewsListByColumn(String columnId, int currentPage,
			int pageSize) {
		try {
			JSONObject msg = new JSONObject();
			msg.put("columnId", columnId);
			msg.put("currentPage", currentPage);
			msg.put("pageSize", pageSize);
			return getList("/news/getNewsListByColumnID",
					News.class, msg);
		} catch (Throwable e) {
			// Any exception from building the body or from getList, checked or not, leaves this
			// method unwrapped through rethrow.
			throw rethrow(e);
		}
	}

	public List<News> getTopNewsListByColumn(String columnId)
			throws IllegalAccessException, InstantiationException,
			InvocationTargetException, JSONException {
		JSONObject msg = new JSONObject();
		msg.put("columnId", columnId);
		return getList("/news/getTopNewsListByColumnID", News.class, msg);
	}

	public List<News> getRelatedNews(String newsId)
			throws IllegalAccessException, InstantiationException,
			InvocationTargetException, JSONException {
		JSONObject msg = new JSONObject();
		msg.put("newsId", newsId);
		return getList("/news/getRelatedNews", News.class, msg);
	}

	private static <T extends Throwable> RuntimeException rethrow(
			Throwable throwable) throws T {
		// Unchecked erased cast: the throwable is thrown as it is, and the return type only serves
		// throw rethrow(e).
		throw (T) throwable; // rely on vacuous cast
	}
}
