/*
 * Checks the password typed into UserCenterFragment's popup against the server before a password
 * change. onPreExecute sends a logged-out user to the login screen and stops the task.
 * doInBackground reads and encrypts the field, asks UserApi.checkKey, and leaves both the text and
 * the result on the fragment. onPostExecute opens ChangePasswordActivity when the check passes and
 * shows a failure tip otherwise.
 */
package com.gz.gynews.fragment;

import android.content.Intent;
import android.os.Message;

import com.gz.gynews.activity.ChangePasswordActivity;
import com.gz.gynews.activity.UserLoginActivity;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.User;
import com.zalvatia.task.BaseTask;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.api.UserApi;

import org.json.JSONException;

class PasswordVerifyTask extends BaseTask {

    PasswordVerifyTask(UserCenterFragment fragment) {
        owner = fragment;
    }

    final UserCenterFragment owner;

    @Override
    protected void doInBackground(Message msg) throws JSONException {
        UserApi apiService = ServiceFactory.getUserApi();
        User user = MyApplication.getInstance().getLoginUser();
        // With no stored user nothing is sent, and pwdVerified keeps whatever value it already
        // had.
        if (user != null) {
            String userId = user.userId;
            String token = user.token;
            //输入密码
            owner.pwdInput = owner.pwdEdit.getText().toString().trim();
            //加密
            String encryptStr = MyApplication.getInstance().encrypt(owner.pwdInput);
            //利用API验证密码是否正确
            owner.pwdVerified = apiService.checkKey(userId, token, encryptStr);
        }
    }

    @Override
    public boolean onPreExecute() {
        if (MyApplication.getInstance().getLoginUser() == null) {
            owner.openActivity(UserLoginActivity.class);
            return false;
        }
        return true;
    }

    @Override
    protected boolean onPostExecute(Message msg) {
        if (isSuccess()) {
            if (owner.pwdVerified) {
                owner.showTip("验证成功");
                owner.pwdPopup.dismiss();
                Intent intent = new Intent();
                intent.setClass(owner.getContext(), ChangePasswordActivity.class);
                //将本地密码传递到修改密码的Activity
                intent.putExtra("mKey", owner.pwdInput);
                owner.startActivity(intent);
            } else {
                owner.showTip("验证失败");
            }
        } else {
            // A failed request shows the same tip as a rejected password.
            owner.showTip("验证失败");
        }
        return true;
    }
}
