package com.gz.gynews.activity;

import android.os.Message;

import com.zalvatia.g.a;
import com.gz.gynews.api.QiniuApi;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.application.MyApplication;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.lang.reflect.InvocationTargetException;
import java.util.UUID;

import org.json.JSONException;

class UserInfoUploadAvatarTask extends com.zalvatia.m.i {

	final UserInfoActivity activity;
	private String filePath;

	public UserInfoUploadAvatarTask(UserInfoActivity userinfoactivity, String s) {
		super();
		activity = userinfoactivity;
		filePath = s;
	}

	protected void a(Message message) throws IllegalAccessException, InstantiationException, InvocationTargetException, JSONException {
		QiniuApi qiniuApi = ServiceFactory.getAccountService();
		String userId = activity.user.userId;
		String token = activity.user.token;
		// Kept on the activity because UserInfoSaveAvatarTask later reads its URL prefix.
		activity.token = qiniuApi.getProfileImageToken(userId, token);
		// A random UUID gives each upload a new name, and the same key becomes the avatar URL
		// suffix.
		String key = UUID.randomUUID().toString();

		UploadManager uploadManager = new UploadManager();
		// put returns before the upload ends; completion and progress come back through the
		// activity, which is passed as both handlers.
		uploadManager.put(filePath, key, activity.token.qiniuToken, activity, new UploadOptions(null, null, false, activity, null));
	}

	public boolean a() {
		activity.user = MyApplication.getInstance().getUser();
		activity.e("正在上传头像...");
		return super.a();
	}

	protected boolean b(Message message) {
		// q() is called here only when getting the token or starting put fails; on success it is
		// left to UserInfoUploadResultTask.
		if (f()) {
			activity.q();
			if (MyApplication.getInstance().g())
				activity.a("上传失败", a.a(m_2, ""));
			else
				activity.c("上传失败");
		}
		return false;
	}
}
