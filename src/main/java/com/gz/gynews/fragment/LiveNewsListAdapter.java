package com.gz.gynews.fragment;

import com.gz.gynews.adapter.LiveNewsHolder;
import com.gz.gynews.model.LiveNews;

/**
 * Item holder for LiveNewsListFragment. Both overrides only delegate to LiveNewsHolder.
 */
class LiveNewsListAdapter extends LiveNewsHolder {
    final LiveNewsListFragment listFragment;

    LiveNewsListAdapter(LiveNewsListFragment fragment) {
        listFragment = fragment;
    }

    @Override
    public void a(com.zalvatia.activity.a.e header) {
        super.a(header);
    }

    @Override
    public void a(LiveNews data, int position) {
        super.a(data, position);
    }


}
