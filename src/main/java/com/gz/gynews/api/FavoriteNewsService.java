/*
 * Wraps the favourite-news endpoints. Each method builds a JSONObject with uid and token plus its
 * own fields and posts it through ApiClient. The check and add calls expect a result object
 * holding "favnID" and map the literal "null" to Java null. The list call parses one page into
 * FavoriteNews, and delete only needs the request to succeed.
 */
package com.gz.gynews.api;

import com.gz.gynews.model.FavoriteNews;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteNewsService  extends ApiClient {

	public FavoriteNewsService() {
		
	}

	/**
	 * 判断新闻是否被收藏
	 * @param uid
	 * @param newsId
	 * @param topicFlag 是否为专题新闻
	 * @param token
	 */
	public String newsIsFavorite(String uid, String newsId, boolean topicFlag, String token) throws JSONException {
		JSONObject params = new JSONObject();
		params.put("uid", uid);
		params.put("newsId", newsId);
		// topicFlag is sent as a JSON boolean, not a string.
		params.put("topicFlag", topicFlag);
		params.put("token", token);

		// The result must be a JSONObject for this cast, and getString throws JSONException if
		// "favnID" is missing.
		JSONObject ret = (JSONObject) postRequest("/favoriteNews/newsIsFavorite", params);
		String favnID = ret.getString("favnID");
		// A server value of "null" means the news is not a favourite and becomes Java null; any
		// other value is the favourite's id, which deleteFavoriteNews takes as favId.
		return "null".equals(favnID) ? null : favnID;
	}
	
	/**
	 * 收藏新闻
	 * @param uid
	 */
	public String addFavoriteNews(String uid, String newsId, boolean topicFlag, String topicId, String token) throws JSONException {
		JSONObject params = new JSONObject();
		params.put("uid", uid);
		params.put("newsId", newsId);
		params.put("topicFlag", topicFlag);
		params.put("topicId", topicId);
		params.put("token", token);

		JSONObject ret = (JSONObject) postRequest("/favoriteNews/addUserFavoriteNews", params);
		String favnID = ret.getString("favnID");
		// Returns the new favourite's id, or null when the server answers "null".
		return "null".equals(favnID) ? null : favnID;
	}
	
	/**
	 * 获取用户收藏新闻列表
	 * @param currentPage 第几页
	 * @param pageSize 每页几条
	 */
	public List<FavoriteNews> getFavoriteNewsList(String uid, String token, int currentPage, int pageSize) throws IllegalAccessException, InstantiationException, InvocationTargetException, JSONException {
		JSONObject params = new JSONObject();
		params.put("uid", uid);
		params.put("token", token);
		// Paging values are sent unchanged; this endpoint uses the keys currentPage and pageSize.
		params.put("currentPage", currentPage);
		params.put("pageSize", pageSize);

		return getList("/favoriteNews/getFavoriteNewsList", FavoriteNews.class, params);
	}

	/**
	 * 取消收藏新闻
	 * @param favId
	 */
	public void deleteFavoriteNews(String uid, String favId, String token) throws JSONException {
		JSONObject params = new JSONObject();
		params.put("uid", uid);
		params.put("favId", favId);
		params.put("token", token);

		// No result is read; failures still reach the caller as exceptions.
		postVoid("/favoriteNews/deleteUserFavoriteNews", params);
	}

}
