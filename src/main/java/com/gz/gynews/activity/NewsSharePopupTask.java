/*
 * When a user is logged in, asks the share API for share text for the current news item. On
 * success it dims the window to half alpha, puts the text in the popup's tips view and centers the
 * popup over the web view. PopupDismissListener's onDismiss calls setWindowAlpha(1f), which
 * restores full alpha.
 */
package com.gz.gynews.activity;

import android.os.Message;
import android.view.Gravity;

import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.User;
import com.zalvatia.task.BaseTask;

import org.json.JSONException;

class NewsSharePopupTask extends BaseTask {
	final NewsDetailsActivity activity;
	private String shareText;

	NewsSharePopupTask(NewsDetailsActivity instance) {
		this.activity = instance;
	}

	@Override
	protected void doInBackground(Message msg) throws JSONException {
		// With no logged-in user shareNews is not called and shareText stays null. On success the
		// popup is still shown.
		User user = MyApplication.getInstance().getLoginUser();
		if (user != null) {
			String userId = user.userId;
			String token = user.token;
			shareText = ServiceFactory.getNewsShareApi().shareNews(activity.news.newsId, userId, token);
		}
	}

	@Override
	public boolean onPreExecute() {
		return true;
	}

	@Override
	protected boolean onPostExecute(Message msg) {
		if (isSuccess()) {
			activity.setWindowAlpha(0.5f);
			activity.popTipsText.setText(shareText);
			activity.popupWindow.showAtLocation(activity.webView, Gravity.CENTER, 0, 0);
		}
		return true;
	}
}
