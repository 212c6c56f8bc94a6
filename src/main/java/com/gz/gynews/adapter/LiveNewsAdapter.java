/*
 * Supplies list rows for LiveNews items, creating a new LiveNewsHolder for every row, with null
 * context and list.
 */
package com.gz.gynews.adapter;

import com.gz.gynews.model.LiveNews;

public class LiveNewsAdapter extends com.zalvatia.adapter.AfListAdapter<LiveNews> {

		protected LiveNewsAdapter() {
		super(null, null);

	}

	@Override
	protected com.zalvatia.adapter.ItemBinder<LiveNews> createHolder(LiveNews model) {

		return new LiveNewsHolder();
	}

}
