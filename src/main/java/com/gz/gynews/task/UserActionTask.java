/*
 * Reports a user action on a news or live news item to the server in the background. actionType
 * picks the call: 1 records a news read, 2 a news share, 3 a live news read and 4 a live news
 * share. Any other value makes no call. onPostExecute does no UI work and returns true.
 */
package com.gz.gynews.task;

import android.os.Message;

import com.gz.gynews.api.NewsShareApi;
import com.gz.gynews.api.RecordApi;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.User;
import com.zalvatia.task.BaseTask;

import org.json.JSONException;

public class UserActionTask extends BaseTask {

	private String target = null;
	
	private int actionType = 0;
	

	public UserActionTask(String target, int actionType) {
		this.target = target;
		this.actionType = actionType;
	}
	
	@Override
	protected void doInBackground(Message msg) throws JSONException {
		RecordApi recordApi = ServiceFactory.getRecordApi();
		NewsShareApi newsShareApi = ServiceFactory.getNewsShareApi();
		// With no logged-in user, userId and token stay empty strings and the call is still made.
		String userId = "";
		String token = "";
		User user = MyApplication.getInstance().getLoginUser();
		if (user != null) {
			userId = user.userId;
			token = user.token;
		}
		switch (actionType) {
		case 1:
			recordApi.readNews(target, userId, token);
			break;
		case 2:
			newsShareApi.shareNews(target, userId, token);
			break;
		case 3:
			recordApi.readLiveNews(target, userId, token);
			break;
		case 4:
			recordApi.shareLiveNews(target,userId, token);
			break;

		// Unknown action types are ignored without an error.
		default:
			break;
		}
	}

	@Override
	protected void onError(Throwable exception) {
		super.onError(exception);
	}

	@Override
	protected boolean onPostExecute(Message msg) {
		
		return true;
	}

}
