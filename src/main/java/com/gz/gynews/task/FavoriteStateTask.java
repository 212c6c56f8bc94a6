/*
 * Shows a news item's login and favorite state on a FavoriteView. onPreExecute checks for a
 * logged-in user and returns false when there is none. Otherwise doInBackground asks the
 * NewsKeyProvider for the favorite id. onPostExecute then shows favorited or unfavorited depending
 * on that id.
 */
package com.gz.gynews.task;

import android.os.Message;

import com.zalvatia.activity.contract.ActivityHost;
import com.zalvatia.task.BaseTask;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.callback.FavoriteView;
import com.gz.gynews.model.News;

import org.json.JSONException;

public class FavoriteStateTask extends BaseTask {

	private FavoriteView view;

	private ActivityHost host;

	private KeyProvider keyProvider;

	private String favoriteKey;

	public FavoriteStateTask(ActivityHost host, final News news,FavoriteView view) {
		this.host = host;
		this.view = view;
		// The provider looks up this news item's favorite id through FavoriteManager.
		this.keyProvider = new NewsKeyProvider(this,news);
	}

	@Override
	protected void doInBackground(Message msg) throws JSONException {
		// A null key means the news is not a favorite; onPostExecute(Message) reads this value.
		favoriteKey = keyProvider.getKey();
	}

	@Override
	public boolean onPreExecute() {
		if (MyApplication.getInstance().getLoginUser() == null) {
			view.showLoggedOut();
			return false;
		} else {
			view.showLoggedIn();
			return true;
		}
	}
	
	@Override
	protected boolean onPostExecute(Message msg) {
		// Once the host is finished, every view call is skipped, so a closed screen is not
		// touched.
		if (!host.isFinished()) {
			view.showLoggedOut();
			if (favoriteKey == null) {
				view.showUnfavorited();
			} else {
				view.showFavorited();
			}
		}
		return true;
	}

}
