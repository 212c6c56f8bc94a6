/*
 * Looks up, off the UI thread, whether the activity's news item already has a favorite id. When
 * the lookup succeeded and found one, it switches the activity's favorite icon to its focused
 * image.
 */
package com.gz.gynews.activity;

import android.os.Message;

import com.gz.gynews.R;
import com.gz.gynews.application.FavoriteManager;
import com.zalvatia.task.BaseTask;

import org.json.JSONException;

class NewsFavoriteTask extends BaseTask {

	final NewsDetailsActivity activity;

	NewsFavoriteTask(NewsDetailsActivity instance) {
		this.activity = instance;
	}

	@Override
	protected void doInBackground(Message msg) throws JSONException {
		// Stores the favorite id for this news item in favoriteId, on the worker side.
		activity.favoriteId = FavoriteManager.getFavoriteId(activity.news);
	}

	@Override
	protected boolean onPostExecute(Message msg) {
		// A null id leaves the icon as it was; this task never sets the unfocused image.
		if (isSuccess() && activity.favoriteId != null) {
			activity.favIcon.setImageResource(R.drawable.img_new_fav_focus);
		}
		return false;
	}
}
