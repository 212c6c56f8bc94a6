/*
 * Adapts stored FavoriteNews items to News, so a binder written for News can render the favorites
 * list; each item is converted with toNews when the delegating adapter asks for it.
 */
package com.gz.gynews.fragment;

import com.gz.gynews.model.News;
import com.gz.gynews.ui.DelegatingAdapter;
import com.gz.gynews.model.FavoriteNews;

class FavoriteNewsAdapter extends DelegatingAdapter<FavoriteNews, News> {
    final FavoriteNewsFragment owner;

    FavoriteNewsAdapter(FavoriteNewsFragment fragment, com.zalvatia.adapter.ItemBinder binder) {
        super(binder);
        owner = fragment;
    }

    @Override
    protected News convert(FavoriteNews favorite) {
        return favorite.toNews();
    }
}
