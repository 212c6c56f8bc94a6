/*
 * Logs a user in through the user API and keeps the result. doInBackground calls login, then
 * copies the entered name and password onto the returned User. onError rewrites the message of
 * server errors. onPostExecute chooses the listener's success or failure method from resultCode.
 */
package com.gz.gynews.task;

import android.os.Message;

import com.gz.gynews.api.ServerException;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.User;
import com.zalvatia.task.BaseTask;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;

public class LoginTask extends BaseTask {

	public String userName = null;
	
	public String password = null;
	
	public User user = null;
	
	public LoginListener listener = null;


	public LoginTask(LoginListener listener,String userName, String password) {
		this.userName = userName;
		this.password = password;
		this.listener = listener;
	}
	
	@Override
	protected void doInBackground(Message msg) throws IllegalAccessException,
			InstantiationException, InvocationTargetException, JSONException {
		user = ServiceFactory.getUserApi().login(userName, password);
		// After these assignments the User stored on success carries the same name and password
		// that were entered.
		user.userName = userName;
		user.userPwd = password;
	}
	
	@Override
	protected void onError(Throwable exception) {
		// errorMessage is replaced before super.onError(exception) runs, so the super call sees the replacement.
		if (exception instanceof ServerException &&
				errorMessage.indexOf("密码错误") < 0) {
			// A ServerException whose message already contains 密码错误 keeps the server text. Any
			// other ServerException gets this fixed text, and exceptions of other kinds are left
			// as they are.
			errorMessage = "用户名或者密码错误！";
		}
		super.onError(exception);
	}
	
	@Override
	protected boolean onPostExecute(Message msg) {
		// The user is set on MyApplication only when resultCode is 1; listener may be null on either path.
		if (resultCode == 1) {
			MyApplication.getInstance().setUser(user);
			if (listener != null) {
				listener.onLoginSucceeded(this);
			}
		} else {
			if (listener != null) {
				listener.onLoginFailed(this);
			}
		}
		return true;
	}

}
