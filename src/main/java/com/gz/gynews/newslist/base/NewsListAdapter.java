/*
 * List adapter that leaves row binding to the host fragment, creating each row's binder through
 * host.createItemBinder for that row's data object.
 */
package com.gz.gynews.newslist.base;

import android.content.Context;

import java.util.List;

public class NewsListAdapter extends com.zalvatia.adapter.AfListAdapter {

    final BaseListFragment host;

    public NewsListAdapter(BaseListFragment host, Context context, List objects) {
        super(context, objects);
        this.host = host;
    }

    @Override
    protected com.zalvatia.adapter.ItemBinder createHolder(Object data) {
        return host.createItemBinder(data);
    }
}
