/*
 * Changes the logged-in user's password. doInBackground sends the old and new passwords, both run
 * through MyApplication.encrypt, with the user's id and token. On success, onPostExecute stores
 * the user the server returned with the plain new password, saves the encrypted new password to
 * settings, and finishes the activity. A MessageException failure is shown as an alert with its
 * own message; any other failure goes to showError.
 */
package com.gz.gynews.activity;

import android.app.Activity;
import android.os.Message;

import com.zalvatia.application.AfSettings;
import com.zalvatia.exception.MessageException;
import com.zalvatia.task.BaseTask;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.User;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;

class ChangePasswordTask extends BaseTask
{
	/**
	 * Shared with the activity: currentUser is read and replaced here on the background thread.
	 */
	final ChangePasswordActivity activity;
	
    private String oldPassword;
    private String newPassword;
    
    public ChangePasswordTask(ChangePasswordActivity activity ,String oldPassword, String newPassword)
    {
    	this.activity = activity;
    	this.oldPassword = oldPassword;
    	this.newPassword = newPassword;
    }
    
	@Override
	protected void doInBackground(Message msg) throws IllegalAccessException, InstantiationException,
			InvocationTargetException, JSONException
	{
		String encryptedNew = MyApplication.getInstance().encrypt(this.newPassword);
		String encryptedOld = MyApplication.getInstance().encrypt(this.oldPassword);
        // The login user is read from MyApplication when the task runs, and its id and token go
        // with the request.
        activity.currentUser = MyApplication.getInstance().getLoginUser();
        User user = ServiceFactory.getUserApi().updateKeys(activity.currentUser.userId, 
        		activity.currentUser.token, encryptedOld, encryptedNew);
        // Replaced by the User the server returns. onPostExecute(Message) then fills in the new password.
        activity.currentUser = user;
	}

	@Override
	protected boolean onPostExecute(Message msg) {
		if (isSuccess())
    	{
			activity.showToast("修改密码成功");
			activity.currentUser.userPwd = this.newPassword;
			MyApplication.getInstance().setUser(activity.currentUser);
        	// Settings get the encrypted form while the in-memory user keeps the plain one; save()
        	// then writes the settings.
        	AfSettings.getInstance().setPassword(MyApplication.getInstance().encrypt(this.newPassword));
        	MyApplication.getInstance().getSettings().save();
			// RESULT_OK tells the caller the change went through.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
        } else if (failure instanceof MessageException)
        {
        	activity.showAlert("提示", failure.getMessage());
        } else
        {
        	activity.showError("修过失败，请稍后再试", failure);
        }
    	return true;
	}

}
