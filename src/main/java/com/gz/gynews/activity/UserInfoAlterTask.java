/*
 * Changes one profile field of the logged-in user and sends the whole profile to the user API.
 * onPreExecute saves a JSON copy of the user, then writes the new value straight into the User
 * from getLoginUser and closes the activity. doInBackground converts that User to a UserInfoSend
 * and sends it. If the request fails, onPostExecute rebuilds the User from the saved JSON and
 * reports the error.
 */
package com.gz.gynews.activity;

import android.os.Message;

import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.User;
import com.gz.gynews.model.UserInfoSend;
import com.gz.gynews.util.GsonUtil;
import com.zalvatia.activity.contract.ActivityHost;
import com.zalvatia.task.BaseTask;

import java.lang.reflect.InvocationTargetException;

class UserInfoAlterTask extends BaseTask {

	/**
	 * Set in onPreExecute; doInBackground uses it, so it must not be null when that runs.
	 */
	private User user;
	private String userJson;
	private String value;
	final UserInfoAlterActivity activity;

	public UserInfoAlterTask(UserInfoAlterActivity activity, String value) {
		super();
		this.activity = activity;
		this.value = value;
	}

	protected void doInBackground(Message message) throws IllegalAccessException, InstantiationException, InvocationTargetException {
		com.google.gson.Gson serializer = new com.google.gson.Gson();
		// Fields go from User to UserInfoSend by serializing to JSON and parsing back, so only
		// fields whose JSON names match are carried over.
		UserInfoSend send = GsonUtil.parseModel(serializer.toJson(user), UserInfoSend.class);
		ServiceFactory.getUserApi().updateUserInfo(send);
	}

	public boolean onPreExecute() {
		boolean proceed = false;
		user = MyApplication.getInstance().getLoginUser();
		if (user == null)
		{
			activity.showTip("您还未登录");
		} else {
			com.google.gson.Gson serializer = new com.google.gson.Gson();
			// keep a copy so the user can be restored if the update fails
			userJson = serializer.toJson(user);
			// editType chooses the field: 10 email, 20 uTel, 30 nickname, 40 uQq. Any other code
			// shows a tip and returns false with the user left unchanged.
			switch(activity.editType){
				
				case 10:
					user.userEmail = value;
					break;
				
				case 20:
					user.uTel = value;
					break;
				
				case 30:
					user.userNickname = value;
					break;
					
				case 40:
					user.uQq = value;
					break;
					
				default:
					activity.showTip("参数错误");
					return proceed;
			}
			// The screen closes before the request is sent, so the change shows at once; a failure
			// is reported on whichever activity is current by then.
			activity.getActivity().finish();
			proceed = true;
		}
		return proceed;
	}

	protected boolean onPostExecute(Message message) {
		// On failure the user is restored from the JSON taken in onPreExecute(). The message goes to the
		// activity from getCurrentActivity(), because this one was finished in onPreExecute().
		if (isFailed()) {
			try {
				user = GsonUtil.parseModel(userJson, User.class);
				MyApplication.getInstance().setUser(user);
			} catch (Exception e) {
				e.printStackTrace();
			}
			ActivityHost current = MyApplication.getInstance().getCurrentActivity();
			if (current != null && !current.isFinished()) {
				current.hideProgressDialog();
				current.showError("修改 " + this.activity.editTitle + " 失败", failure);
			}
		}
		return false;
	}
}
