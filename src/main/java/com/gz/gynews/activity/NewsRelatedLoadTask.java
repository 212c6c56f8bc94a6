package com.gz.gynews.activity;

import android.os.Message;

import com.zalvatia.m.i;
import com.gz.gynews.api.NewsApi;
import com.gz.gynews.api.ServiceFactory;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;

class NewsRelatedLoadTask extends i {

	final NewsDetailsActivity activity;

	NewsRelatedLoadTask(NewsDetailsActivity instance) {
		this.activity = instance;
	}

	@Override
	protected void a(Message msg) throws IllegalAccessException,
			InstantiationException, InvocationTargetException, JSONException {
		NewsApi newsApi = ServiceFactory.getMediaService();
		// Fetched by newsId and written straight into the activity field.
		activity.relatedNews = newsApi.getRelatedNews(activity.news.newsId);
	}

	@Override
	protected boolean b(Message msg) {
		if (e()) {
			// A null or empty result leaves the related section untouched, and so does a failed
			// load.
			if (activity.relatedNews != null && activity.relatedNews.size() > 0) {
				activity.showRelatedNews(activity.relatedNews);
			}
		}
		return false;
	}
}
