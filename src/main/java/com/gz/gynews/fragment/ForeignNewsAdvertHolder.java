/*
 * Binds a news row through NewsHolder and then hides that row's advert block, so no foreign-news
 * row shows an advert. attachHolder must run before bind, because bind uses the view that
 * attachHolder looks up.
 */
package com.gz.gynews.fragment;

import android.view.View;

import com.gz.gynews.R;
import com.gz.gynews.adapter.NewsHolder;
import com.gz.gynews.model.News;

/**
 * 广告
 */
class ForeignNewsAdvertHolder extends NewsHolder {
    final ForeignNewsListFragment owner;

    ForeignNewsAdvertHolder(ForeignNewsListFragment fragment) {
        owner = fragment;
    }

    /**
     * The row's advert layout, looked up once per holder.
     */
    private View advertView;

    @Override
    public void attachHolder(com.zalvatia.activity.contract.ListHeaderBuilder holder) {
        // The base binding runs first, so the advert view lookup below finds it in the
        // already-bound row.
        super.attachHolder(holder);
        this.advertView = holder.findView(R.id.listitem_advert_lyt);
    }

    @Override
    public void bind(News item, int position) {
        super.bind(item, position);
        // Hidden after the base binding on every bind, since rows are reused and the base could
        // have shown it.
        this.advertView.setVisibility(View.GONE);
    }
}
