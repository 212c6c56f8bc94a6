/*
 * Loads the logged-in user's points from the points service in the background. It then writes the
 * number into the activity's pointsText on the UI thread.
 */
package com.gz.gynews.activity;

import android.os.Message;

import com.gz.gynews.api.PointsService;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.User;
import com.zalvatia.task.BaseTask;

import org.json.JSONException;

class StoreCountTask extends BaseTask {

	final StoreActivity activity;
	int points;

	StoreCountTask(StoreActivity activity) {
		super();
		points = 0;
		this.activity = activity;
	}

	protected void doInBackground(Message message) throws JSONException {
		// The reset on every run means a later run with no logged-in user shows 0, not the
		// previous total.
		points = 0;
		PointsService pointsService = ServiceFactory.getPointsService();
		User user = MyApplication.getInstance().getLoginUser();
		// No user means no request, and points stays 0.
		if (user != null)
			points = pointsService.getUserPoints(user.userId, user.token);
	}

	protected boolean onPostExecute(Message message) {
		// Runs whatever the outcome; if getUserPoints throws, points is still 0 from the reset.
		activity.pointsText.setText(String.valueOf(points));
		return false;
	}
}
