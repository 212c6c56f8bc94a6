/*
 * A package-private key provider created by FavoriteStateTask. getKey returns
 * FavoriteManager.getFavoriteId for the stored news item.
 */
package com.gz.gynews.task;

import com.gz.gynews.application.FavoriteManager;
import com.gz.gynews.model.News;

import org.json.JSONException;

class NewsKeyProvider implements KeyProvider {

	final FavoriteStateTask owner;

    final News news;

	NewsKeyProvider(FavoriteStateTask owner,News news) {
		this.owner = owner;
        this.news = news;
	}

	@Override
	public String getKey() throws JSONException {
		return FavoriteManager.getFavoriteId(news);
	}
}
