/*
 * Saves an uploaded avatar key as the user's profile image. doInBackground sends a UserInfoSend
 * whose image URL is the upload token's slashed URL plus the key, then asks the storage API to
 * delete the old image. onPostExecute updates the local user and reloads the portrait only when
 * the request succeeded.
 */
package com.gz.gynews.activity;

import android.os.Message;

import com.zalvatia.application.AfCrashHandler;
import com.zalvatia.exception.ErrorHandler;
import com.zalvatia.task.BaseTask;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.UserInfoSend;
import com.gz.gynews.util.GsonUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

class UserInfoSaveAvatarTask extends BaseTask {

	final UserInfoActivity activity;
	private String key;

	public UserInfoSaveAvatarTask(UserInfoActivity activity, String key) {
		super();
		this.activity = activity;
		this.key = key;
	}

	protected void doInBackground(Message message) throws IllegalAccessException, InstantiationException, InvocationTargetException {
		com.google.gson.Gson serializer = new com.google.gson.Gson();
		// The user is copied into a UserInfoSend through a JSON round trip, then only the image
		// URL is replaced.
		UserInfoSend send = GsonUtil.parseModel(serializer.toJson(activity.user), UserInfoSend.class);
		// For example, a slashed URL ending in "/" plus the key "abc" gives that URL followed by
		// "abc". activity.token must have been set by the upload task.
		send.uProfileImageUrl = activity.token.getSlashedUrl() + key;
		ServiceFactory.getUserApi().updateUserInfo(send);
		final String userId = activity.user.userId;
		final String token = activity.user.token;
		List<String> list = new ArrayList<String>();
		// activity.user still holds the old URL here; it is replaced only in onPostExecute after success.
		list.add(activity.user.uProfileImageUrl);
		// A failed delete of the old image is caught, so the saved new avatar still counts; it is
		// logged only when isDebug() holds.
		try {
            ServiceFactory.getQiniuApi().deleteProfileImages(userId, token, list);
		} catch (Exception e) {
			if (MyApplication.getInstance().isDebug())
				AfCrashHandler.error(e, "删除老头像出错");
		}

	}

	public boolean onPreExecute() {
		getErrorMessage("正在提交...");
		return super.onPreExecute();
	}

	protected boolean onPostExecute(Message message) {
		activity.hideProgressDialog();
		if (isFailed()) {
			if (MyApplication.getInstance().isDebug())
				activity.showAlert("提交失败", ErrorHandler.getMessage(failure, ""));
			else
				activity.showToast("提交失败");
		} else {
			// This is the same URL built in doInBackground, written to the local user only after
			// the update succeeded.
			activity.user.uProfileImageUrl = activity.token.getSlashedUrl() + key;
			activity.loadPortrait(activity.user.uProfileImageUrl);
		}
		return false;
	}

}
