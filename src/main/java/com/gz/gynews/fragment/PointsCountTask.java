/*
 * Fetches the logged-in user's point total on a worker thread, then writes it as text into the
 * store fragment's title view once the task finishes.
 */
package com.gz.gynews.fragment;

import android.os.Message;

import com.gz.gynews.api.PointsService;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.User;
import com.zalvatia.task.BaseTask;

import org.json.JSONException;

class PointsCountTask extends BaseTask {
	int points = 0;
	final StoreFragment fragment;
	PointsCountTask(StoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void doInBackground(Message msg) throws JSONException {
		// Reset on each run, so a user who is not logged in gets 0 and not an earlier total.
		points = 0;
		PointsService service = ServiceFactory.getPointsService();	
		User user = MyApplication.getInstance().getLoginUser();
		if(user!=null){
			points = service.getUserPoints(user.userId, user.token);
		}			
	}

	@Override
	protected boolean onPostExecute(Message msg) {
		fragment.titleView.setText(points+"");
		return false;
	}
}
