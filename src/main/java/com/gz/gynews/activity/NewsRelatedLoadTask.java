/*
 * Fetches the news related to the activity's current item through NewsApi on the worker side and
 * stores the list in the activity's relatedNews field. After a successful fetch, the post step
 * passes the list to showRelatedNews.
 */
package com.gz.gynews.activity;

import android.os.Message;

import com.gz.gynews.api.NewsApi;
import com.gz.gynews.api.ServiceFactory;
import com.zalvatia.task.BaseTask;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;

class NewsRelatedLoadTask extends BaseTask {

	final NewsDetailsActivity activity;

	NewsRelatedLoadTask(NewsDetailsActivity instance) {
		this.activity = instance;
	}

	@Override
	protected void doInBackground(Message msg) throws IllegalAccessException,
			InstantiationException, InvocationTargetException, JSONException {
		NewsApi newsApi = ServiceFactory.getNewsApi();
		activity.relatedNews = newsApi.getRelatedNews(activity.news.newsId);
	}

	@Override
	protected boolean onPostExecute(Message msg) {
		if (isSuccess()) {
			// A null or empty result leaves the related section untouched, so showRelatedNews only
			// ever receives at least one item.
			if (activity.relatedNews != null && activity.relatedNews.size() > 0) {
				activity.showRelatedNews(activity.relatedNews);
			}
		}
		return false;
	}
}
