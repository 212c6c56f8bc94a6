/*
 * Supplies news list rows from the given context and list, binding every row with a new
 * NewsHolder. unregisterDataSetObserver ignores a null observer instead of passing it to the
 * superclass.
 */
package com.gz.gynews.adapter;

import android.content.Context;
import android.database.DataSetObserver;

import com.gz.gynews.model.News;

import java.util.List;

public class NewsAdapter extends com.zalvatia.adapter.AfListAdapter<News> {

	public NewsAdapter(Context context, List<News> mList) {
		super(context, mList);

	}

	@Override
	protected com.zalvatia.adapter.ItemBinder<News> createHolder( News model) {

		return new NewsHolder();
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}

}
