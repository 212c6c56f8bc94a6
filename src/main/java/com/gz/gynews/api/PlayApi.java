/*
 * Wraps the activity endpoints: joining and leaving an activity, favouriting and unfavouriting
 * one, and listing and reading activities. Calls that create something return the new id read from
 * the reply JSONObject. The delete calls need those ids, so a join or favourite id returned here
 * is what a later delete takes.
 */
package com.gz.gynews.api;

import com.gz.gynews.model.Play;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayApi extends ApiClient {
	public String addJoinPlay(String uid, String token, String playId,
			String name, String address, String phone) throws JSONException {
		JSONObject msg = new JSONObject();
		msg.put("uid", uid);
		msg.put("token", token);
		msg.put("playId", playId);
		msg.put("name", name);
		msg.put("address", address);
		// The phone argument goes to the server under the key mobileNum.
		msg.put("mobileNum", phone);
		JSONObject ret = (JSONObject) postRequest("/joinPlay/addJoinPlay", msg);
		// The reply must be a JSONObject. getString throws JSONException when joinId is absent.
		return ret.getString("joinId");
	}

	public List<Play> getPlayList(int currentPage, int pageSize)
			throws IllegalAccessException, InstantiationException,
			InvocationTargetException, JSONException {
		JSONObject msg = new JSONObject();
		msg.put("currentPage", currentPage);
		msg.put("pageSize", pageSize);
		return getList("/play/getPlayList", Play.class, msg);
	}

	public List<Play> getMyJoinPlay(String uid, String token, int currentPage,
			int pageSize) throws IllegalAccessException, InstantiationException,
			InvocationTargetException, JSONException {
		JSONObject msg = new JSONObject();
		msg.put("uid", uid);
		msg.put("token", token);
		msg.put("currentPage", currentPage);
		msg.put("pageSize", pageSize);
		return getList("/joinPlay/getMyJoinPlay", Play.class, msg);
	}

	public void deleteJoinPlay(String uid, String token, String playId)
			throws JSONException {
		JSONObject msg = new JSONObject();
		msg.put("uid", uid);
		msg.put("token", token);
		// The value passed as playId is sent under joinId, so callers pass the id that addJoinPlay
		// returned, not the activity's id.
		msg.put("joinId", playId);
		postVoid("/joinPlay/delJoinPlay", msg);
	}

	public String addFavPlay(String uid, String token, String playId)
			throws JSONException {
		JSONObject msg = new JSONObject();
		msg.put("uid", uid);
		msg.put("token", token);
		msg.put("playId", playId);
		JSONObject ret = (JSONObject) postRequest("/favoritePlay/addFavPlay",
				msg);
		// The favId read here is the value deleteFavPlay expects.
		return ret.getString("favId");

	}

	public void deleteFavPlay(String uid, String token, String favId)
			throws JSONException {
		JSONObject msg = new JSONObject();
		msg.put("uid", uid);
		msg.put("token", token);
		msg.put("favId", favId);
		postVoid("/favoritePlay/delFavPlay", msg);
	}

	public Play getPlayDetail(String uid, String token, String playId)
			throws IllegalAccessException, InstantiationException,
			InvocationTargetException, JSONException {
		JSONObject msg = new JSONObject();
		// uid and token go with the detail request, so the reply can depend on the user.
		msg.put("uid", uid);
		msg.put("token", token);
		msg.put("playId", playId);
		return getObject("/play/getPlayDetials", Play.class, msg);
	}
}
