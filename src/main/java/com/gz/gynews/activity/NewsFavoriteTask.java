package com.gz.gynews.activity;

import android.os.Message;

import com.zalvatia.m.i;
import com.gz.gynews.R;
import com.gz.gynews.application.FavoriteManager;

import org.json.JSONException;

class NewsFavoriteTask extends i {

	final NewsDetailsActivity activity;

	NewsFavoriteTask(NewsDetailsActivity instance) {
		this.activity = instance;
	}

	@Override
	protected void a(Message msg) throws JSONException {
		// Stores the favorite id for this news item in htmlUrl, on the worker side.
		activity.htmlUrl = FavoriteManager.getFavoriteId(activity.news);
	}

	@Override
	protected boolean b(Message msg) {
		// The icon switches to the favorite state only on success with a non-null id; otherwise it
		// is left unchanged.
		if (e() && activity.htmlUrl != null) {
			activity.favIcon.setImageResource(R.drawable.img_new_fav_focus);
		}
		return false;
	}
}
