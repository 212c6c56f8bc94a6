package com.gz.gynews.fragment;

import android.view.View;

import com.gz.gynews.R;
import com.gz.gynews.adapter.NewsHolder;
import com.gz.gynews.model.News;

/**
 * Item holder for this list that reuses NewsHolder but never shows the advert area.
 */
class NewsAdvertHolder2 extends NewsHolder {

    final NewsListFragment2 host;
    private View advertView;

    NewsAdvertHolder2(NewsListFragment2 host) {
        this.host = host;
    }

    @Override
    public void attachHolder(com.zalvatia.activity.contract.ListHeaderBuilder view) {
        super.attachHolder(view);
        advertView = view.findView(R.id.listitem_advert_lyt);
    }

    @Override
    public void bind(News data, int position) {
        super.bind(data, position);
        // Hidden on every bind, because recycled rows may come from a list that showed it.
        advertView.setVisibility(View.GONE);
    }
}
