/*
 * Binds news rows the same way NewsHolder does, but always hides the advert layout inside each
 * row. attachHolder must run before bind, because attachHolder is where the advert view is looked
 * up.
 */
package com.gz.gynews.fragment;

import android.view.View;

import com.gz.gynews.R;
import com.gz.gynews.adapter.NewsHolder;
import com.gz.gynews.model.News;

class NewsAdvertHolder extends NewsHolder {

    final NewsListFragment host;
    private View advertView;

    NewsAdvertHolder(NewsListFragment host) {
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
        advertView.setVisibility(View.GONE);
    }
}
