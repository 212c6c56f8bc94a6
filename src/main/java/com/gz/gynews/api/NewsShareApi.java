/*
 * Posts newsId, uid and token to the share-news record endpoint and returns the reply cast to
 * String.
 */
package com.gz.gynews.api;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsShareApi extends ApiClient {
	public String shareNews(String newsId, String uid, String token)
			throws JSONException {
		JSONObject msg = new JSONObject();
		msg.put("newsId", newsId);
		msg.put("uid", uid);
		msg.put("token", token);
		return (String) postRequest("/record/shareNews", msg);
	}
}
