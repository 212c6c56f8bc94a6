/*
 * Sends uid, token, content and liveNewsId as one JSON body to the add-comment endpoint and
 * returns the reply, which must be a String or the cast throws ClassCastException.
 */
package com.gz.gynews.api;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentApi extends ApiClient {
	public String addComment(String uid, String token, String content,
			String liveNewsId) throws JSONException {
		JSONObject msg = new JSONObject();
		msg.put("uid", uid);
		msg.put("token", token);
		msg.put("content", content);
		msg.put("liveNewsId", liveNewsId);
		return (String) postRequest("/lvnews/addComment", msg);
	}
}
