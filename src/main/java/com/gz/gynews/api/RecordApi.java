/*
 * Reports read and share events for live news and read events for news to the record endpoints.
 * Each sends uid, token and one id, and ignores the reply.
 */
package com.gz.gynews.api;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordApi extends ApiClient {
	public void readLiveNews(String newsId, String uid, String token)
			throws JSONException {
		JSONObject msg = new JSONObject();
		msg.put("uid", uid);
		msg.put("token", token);
		// The newsId argument is sent under liveNewsId; shareLiveNews does the same.
		msg.put("liveNewsId", newsId);
		// postRequest is used here but its return value is dropped, so callers learn nothing from
		// the reply.
		postRequest("/record/readLiveNews", msg);
	}

	public void shareLiveNews(String newsId, String uid, String token)
			throws JSONException {
		JSONObject msg = new JSONObject();
		msg.put("uid", uid);
		msg.put("token", token);
		msg.put("liveNewsId", newsId);
		postRequest("/record/shareLiveNews", msg);
	}

	public void readNews(String newsId, String uid, String token)
			throws JSONException {
		JSONObject msg = new JSONObject();
		msg.put("uid", uid);
		msg.put("token", token);
		msg.put("newsId", newsId);
		postRequest("/record/readNews", msg);
	}
}
