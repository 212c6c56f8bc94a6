/*
 * Fetches the logged-in user's points in the background and writes them into MyPointsActivity's
 * points text.
 */
package com.gz.gynews.activity;

import android.os.Message;

import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.api.PointsService;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.User;
import com.zalvatia.task.BaseTask;

import org.json.JSONException;

class PointsLoadTask extends BaseTask {

    final MyPointsActivity activity;
    int points = 0;

    PointsLoadTask(MyPointsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void doInBackground(Message msg) throws JSONException {

        // Reset on every run, so a run with no logged-in user displays 0 rather than an earlier
        // result.
        points = 0;
        PointsService service = ServiceFactory.getPointsService();

        User user = MyApplication.getInstance().getLoginUser();

        if (user != null) {

            points = service.getUserPoints(user.userId, user.token);
        }
    }

    @Override
    protected boolean onPostExecute(Message msg) {

        // isSuccess() is not checked here; the text shows whatever points currently holds.
        activity.pointsText.setText("" + points);
        return false;
    }
}
