/*
 * Loads the logged-in user's points for UserCenterFragment and writes them into its pointsText.
 * doInBackground asks PointsService with the stored user's id and token and keeps the result in
 * points. onPostExecute then shows it, so points is the only state passed between the two steps.
 */
package com.gz.gynews.fragment;

import android.os.Message;

import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.User;
import com.zalvatia.task.BaseTask;
import com.gz.gynews.api.PointsService;
import com.gz.gynews.api.ServiceFactory;

import org.json.JSONException;

class UserCenterPointsTask extends BaseTask {

    int points = 0;

    UserCenterPointsTask(UserCenterFragment fragment) {
        owner = fragment;
    }

    final UserCenterFragment owner;


    @Override
    protected void doInBackground(Message msg) throws JSONException {
        // Reset on every run, so a missing user shows 0 and not an earlier run's count.
        points = 0;
        PointsService apiService = ServiceFactory.getPointsService();
        User user = MyApplication.getInstance().getLoginUser();
        if (user != null) {
            // If this call throws, points stays 0 from the reset above.
            points = apiService.getUserPoints(user.userId, user.token);
        }
    }

    @Override
    protected boolean onPostExecute(Message msg) {
        // Shows the prefixed count. It is 0 when no user was stored.
        owner.pointsText.setText("您当前积分：" + points);
        return false;
    }
}
