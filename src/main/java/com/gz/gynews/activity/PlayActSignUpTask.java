/*
 * Submits PlayActJoinActivity's sign-up form. onPreExecute opens the login screen and returns
 * false when nobody is logged in. The worker step sends the trimmed name, remark and phone,
 * together with the user's id and token, through addJoinPlay, and stores the returned join id on
 * the activity. The post step fills the same signUpDialog with a success or a failure text and
 * shows it.
 */
package com.gz.gynews.activity;

import android.os.Message;

import com.gz.gynews.api.PlayApi;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.User;
import com.zalvatia.task.BaseTask;

import org.json.JSONException;

class PlayActSignUpTask extends BaseTask {

    final PlayActJoinActivity activity;

    PlayActSignUpTask(PlayActJoinActivity instance) {
        this.activity = instance;
    }

    @Override
    protected void doInBackground(Message msg) throws JSONException {
        PlayApi playApi = ServiceFactory.getPlayApi();
        String userId = "";
        String token = "";
        User user = MyApplication.getInstance().getLoginUser();
        if (user != null) {
            userId = user.userId;
            token = user.token;
        }
        // The three text arguments go in the order name, remark, phone, each trimmed, so input
        // made only of spaces is sent as an empty string.
        activity.joinId = playApi.addJoinPlay(userId, token, activity.play.getPlayId(),
                activity.nameInput.getText().toString().trim(), activity.remarkInput.getText().toString().trim(),
                activity.phoneInput.getText().toString().trim());
    }

    @Override
    public boolean onPreExecute() {
        boolean bExec = true;
        if (MyApplication.getInstance().getLoginUser() == null) {
            activity.openActivity(UserLoginActivity.class);
            bExec = false;
        }
        return bExec;
    }

    @Override
    protected boolean onPostExecute(Message msg) {
        if (isSuccess()) {
            activity.signUpDialog.setTexts("报名成功", "谢谢您的参与，请在个人中心我的报名中查看");
            activity.signUpDialog.show();
        } else {
            // On failure, the dialog body is the failure's own message rather than a fixed text.
            activity.signUpDialog.setTexts("报名失败", failure.getMessage());
            activity.signUpDialog.show();
        }
        return true;
    }

}
