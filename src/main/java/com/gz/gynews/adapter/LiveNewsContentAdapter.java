/*
 * Supplies rows for a list of LiveNewsContent entries under the given context, creating a new
 * LiveNewsContentHolder to bind every row.
 */
package com.gz.gynews.adapter;

import android.content.Context;

import com.gz.gynews.model.LiveNewsContent;

import java.util.List;

public class LiveNewsContentAdapter extends com.zalvatia.adapter.AfListAdapter<LiveNewsContent> {

	public LiveNewsContentAdapter(Context context, List<LiveNewsContent> mList) {
		super(context, mList);

	}

	@Override
	protected com.zalvatia.adapter.ItemBinder<LiveNewsContent> createHolder(LiveNewsContent model) {

		return new LiveNewsContentHolder();
	}


}
