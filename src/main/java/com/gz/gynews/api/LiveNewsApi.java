/*
 * Reads live news data from the server: a port number, pages of live news items, and pages of
 * their content and Q&A entries. Each method packs its arguments into a JSONObject and passes it
 * with an endpoint path to ApiClient's postRequest or getList. The three methods differ in how
 * they treat failure.
 */
package com.gz.gynews.api;

import com.gz.gynews.model.LiveNews;
import com.gz.gynews.model.LiveNewsContent;
import com.gz.gynews.model.LiveNewsQa;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveNewsApi extends ApiClient {

	public int getLiveNewsPort() {
		int port = 0;
		// Any failure leaves port at 0, so callers must treat 0 as unavailable. That covers a
		// failed request, a null reply (toString throws) and text that is not a decimal int.
		try {
			port = Integer.parseInt(postRequest("/lvnews/getLiveNewsPort",
					null).toString());
		} catch (Exception e) {
		}
		return port;
	}

	public List<LiveNews> getLiveNewsList(String columnId, String liveNewsId,
			int currentPage, int pageSize) {
		try {
			JSONObject msg = new JSONObject();
			msg.put("columnId", columnId);
			msg.put("liveNewsId", liveNewsId);
			msg.put("currentPage", currentPage);
			msg.put("pageSize", pageSize);
			return getList("/lvnews/getLiveNewsList",
					LiveNews.class, msg);
		} catch ( Throwable e ) {
			// Passes checked exceptions from getList up without declaring them, so this method's
			// signature stays free of throws clauses.
			throw rethrow(e);
		}
	}

	public List<LiveNewsContent> getLiveNewsContentList(String liveNewsId,
			String contentId, int currentPage, int pageSize, boolean oldList)
			throws IllegalAccessException, InstantiationException,
			InvocationTargetException, JSONException {
		JSONObject msg = new JSONObject();
		msg.put("liveNewsId", liveNewsId);
		msg.put("contentId", contentId);
		msg.put("currentPage", currentPage);
		msg.put("pageSize", pageSize);
		msg.put("oldList", oldList);
		return getList("/lvnews/getLiveNewsContentList",
				LiveNewsContent.class, msg);
	}

	public List<LiveNewsQa> getLiveNewsQaList(String liveNewsId, String qaId,
			int currentPage, int pageSize, boolean oldList)
			throws IllegalAccessException, InstantiationException,
			InvocationTargetException, JSONException {
		JSONObject msg = new JSONObject();
		msg.put("liveNewsId", liveNewsId);
		msg.put("qaId", qaId);
		msg.put("currentPage", currentPage);
		msg.put("pageSize", pageSize);
		msg.put("oldList", oldList);
		return getList("/lvnews/getLiveNewsQaList", LiveNewsQa.class, msg);
	}

	/**
	 * The cast to the erased type variable is never checked at run time, so the original
	 * throwable, even a checked one, escapes unchanged. The RuntimeException return type exists
	 * only so callers can write throw rethrow(e) as an ending statement.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		 throw (T) throwable; // rely on vacuous cast
	}
}
