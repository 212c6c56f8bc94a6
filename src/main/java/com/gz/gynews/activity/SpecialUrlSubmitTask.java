/*
 * Reports a share of the activity's news item through the news share API. The request is sent even
 * with no logged-in user; empty id and token strings are sent in that case.
 */
package com.gz.gynews.activity;

import android.os.Message;

import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.User;
import com.zalvatia.task.BaseTask;

import org.json.JSONException;

class SpecialUrlSubmitTask extends BaseTask {

	final SpecialUrlActivity activity;

	SpecialUrlSubmitTask(SpecialUrlActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Empty strings stand in for id and token when getLoginUser returns null. The value shareNews
	 * returns is not kept.
	 */
	protected void doInBackground(Message message) throws JSONException {
		String userId = "";
		String token = "";
		User user = MyApplication.getInstance().getLoginUser();
		if (user != null) {
			userId = user.userId;
			token = user.token;
		}
		ServiceFactory.getNewsShareApi().shareNews(activity.news.newsId, userId, token);
	}

	/**
	 * Nothing needs checking first, so the task always goes ahead.
	 */
	public boolean onPreExecute() {

		return true;
	}

	/**
	 * Returns true whether or not isSuccess() holds; nothing else runs here.
	 */
	protected boolean onPostExecute(Message message) {
		if (isSuccess()) {
		}
		return true;
	}
}
