/*
 * Toggles a news item between favorited and not favorited. onPreExecute opens UserLoginActivity
 * and returns false when no user is logged in. doInBackground looks up the favorite id: with none
 * it adds the favorite, otherwise it removes that id and switches the label. onPostExecute shows a
 * tip or an error toast built from the label, then uses the id found before the change to choose
 * the new view state.
 */
package com.gz.gynews.task;

import android.os.Message;

import com.zalvatia.activity.contract.ActivityHost;
import com.zalvatia.task.BaseTask;
import com.gz.gynews.activity.UserLoginActivity;
import com.gz.gynews.application.FavoriteManager;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.callback.FavoriteView;
import com.gz.gynews.model.News;

import org.json.JSONException;

public class FavoriteToggleTask extends BaseTask {

	private News news;

	private FavoriteView view;

	private ActivityHost host;

	/**
	 * Prefix for tips and errors. When a removal runs it becomes 取消收藏, so a success then reads
	 * 取消收藏成功 and a failure falls back to 取消收藏失败.
	 */
	private String actionLabel = "收藏";

	private String favoriteKey;

	public FavoriteToggleTask(ActivityHost host, News news,
                              FavoriteView view) {
		this.news = news;
		this.host = host;
		this.view = view;
	}

	@Override
	protected void doInBackground(Message msg) throws JSONException {
		favoriteKey = FavoriteManager.getFavoriteId(news);
		if (favoriteKey == null) {
			FavoriteManager.setFavorite(news);
		} else {
			actionLabel = "取消收藏";
			FavoriteManager.removeFavorite(favoriteKey);
		}
	}

	@Override
	public boolean onPreExecute() {
		if (MyApplication.getInstance().getLoginUser() == null) {
			host.openActivity(UserLoginActivity.class);
			return false;
		} else {
			return true;
		}
	}
	
	@Override
	protected boolean onPostExecute(Message msg) {
		if (!host.isFinished()) {
			if (isSuccess()) {
				host.showTip(actionLabel + "成功");
				// favoriteKey holds the id from before the toggle, so null here means a favorite
				// was just added.
				if (favoriteKey == null) {
					view.showFavorited();
				} else {
					view.showUnfavorited();
				}
			} else {
				host.showToast(getErrorMessage(actionLabel + "失败"));
			}
		}
		return true;
	}

}
