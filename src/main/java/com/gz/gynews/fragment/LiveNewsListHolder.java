/*
 * Binds live-news rows for LiveNewsListFragment through LiveNewsHolder and keeps a reference to
 * the fragment it was made for.
 */
package com.gz.gynews.fragment;

import com.gz.gynews.adapter.LiveNewsHolder;
import com.gz.gynews.model.LiveNews;

/**
 * Item holder for LiveNewsListFragment. Both overrides only delegate to LiveNewsHolder.
 */
class LiveNewsListHolder extends LiveNewsHolder {
    final LiveNewsListFragment listFragment;

    LiveNewsListHolder(LiveNewsListFragment fragment) {
        listFragment = fragment;
    }

    @Override
    public void attachHolder(com.zalvatia.activity.contract.ListHeaderBuilder header) {
        super.attachHolder(header);
    }

    @Override
    public void bind(LiveNews data, int position) {
        super.bind(data, position);
    }


}
