/*
 * Finishes an OAuth login on the UI side. It stores the returned user in MyApplication, persists
 * it, then lets the login activity finish its flow and close. The user may be null, since
 * FetchUserInfoTask posts whatever oauthLogin returned.
 */
package com.gz.gynews.activity;

import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.User;
import com.zalvatia.task.UiTask;

class UserLoginSuccessTask extends UiTask {
    final FetchUserInfoTask fetchTask;
    final User user;

    UserLoginSuccessTask(FetchUserInfoTask fetchUserInfoTask, User user) {
    	super();
        this.fetchTask = fetchUserInfoTask;
        this.user = user;
    }

	@Override
	protected void onRun() {
        // setUser comes first so persistUser writes this user.
        MyApplication.getInstance().setUser(this.user);
        MyApplication.getInstance().persistUser();
        this.fetchTask.listener.activity.finishLogin();
        this.fetchTask.listener.activity.finish();
	}
}
