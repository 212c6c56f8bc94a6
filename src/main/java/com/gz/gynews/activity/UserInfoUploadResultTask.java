/*
 * Handles the result of an avatar upload on the UI thread. It closes the progress dialog and, on
 * success, queues a task that saves the uploaded key as the user's profile image.
 */
package com.gz.gynews.activity;

import com.qiniu.android.http.ResponseInfo;
import com.zalvatia.task.UiTask;

class UserInfoUploadResultTask extends UiTask {
	final UserInfoActivity activity;
	final ResponseInfo response;
	final String key;

	UserInfoUploadResultTask(UserInfoActivity activity,ResponseInfo response,String key) {
		super();
		this.activity = activity;
		this.response = response;
		this.key = key;
	}

	protected void onRun() {
		activity.hideProgressDialog();
		if (response.isOK()) {
			// The saving task runs only after the storage response reports OK.
			activity.postTask(new UserInfoSaveAvatarTask(activity,key));
		} else
			activity.showToast("上传失败");
	}
}
