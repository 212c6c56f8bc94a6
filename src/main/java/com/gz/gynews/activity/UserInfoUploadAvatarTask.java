/*
 * Uploads a local image file to Qiniu storage. onPreExecute loads the logged-in user and opens an
 * upload dialog. doInBackground gets an upload token, stores it on the activity, and starts the
 * upload under a random UUID key. The activity is passed as both the completion handler and the
 * progress handler, so the result arrives later through its callbacks.
 */
package com.gz.gynews.activity;

import android.os.Message;

import com.zalvatia.exception.ErrorHandler;
import com.zalvatia.task.BaseTask;
import com.gz.gynews.api.QiniuApi;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.application.MyApplication;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.util.UUID;

import org.json.JSONException;

class UserInfoUploadAvatarTask extends BaseTask {

	final UserInfoActivity activity;
	private String filePath;

	public UserInfoUploadAvatarTask(UserInfoActivity activity, String filePath) {
		super();
		this.activity = activity;
		this.filePath = filePath;
	}

	protected void doInBackground(Message message) throws IllegalAccessException, InstantiationException, InvocationTargetException, JSONException {
		QiniuApi qiniuApi = ServiceFactory.getQiniuApi();
		String userId = activity.user.userId;
		String token = activity.user.token;
		// Kept on the activity, because the save task later builds the image URL from this token's
		// slashed URL.
		activity.token = qiniuApi.getProfileImageToken(userId, token);
		String key = UUID.randomUUID().toString();

		UploadManager uploadManager = System.getProperty("gynews.qiniu") == null ? new UploadManager() : new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[] {URI.create(System.getProperty("gynews.qiniu")).getAuthority()})).build());
		// put returns before the upload finishes, so a success here only means the upload started.
		uploadManager.put(filePath, key, activity.token.qiniuToken, activity, new UploadOptions(null, null, false, activity, null));
	}

	public boolean onPreExecute() {
		activity.user = MyApplication.getInstance().getLoginUser();
		activity.uploadDialog = activity.showProgressDialog("正在上传头像...");
		return super.onPreExecute();
	}

	protected boolean onPostExecute(Message message) {
		// hideProgressDialog() is called here only when getting the token or starting put fails; on success it is
		// left to UserInfoUploadResultTask.
		if (isFailed()) {
			activity.hideProgressDialog();
			if (MyApplication.getInstance().isDebug())
				activity.showAlert("上传失败", ErrorHandler.getMessage(failure, ""));
			else
				activity.showToast("上传失败");
		}
		return false;
	}
}
