/*
 * Supplies rows for a list of LiveNewsQa entries under the given context, binding every row with a
 * new LiveNewsQaHolder.
 */
package com.gz.gynews.adapter;

import android.content.Context;

import com.gz.gynews.model.LiveNewsQa;

import java.util.List;

public class LiveNewsQaAdapter extends com.zalvatia.adapter.AfListAdapter<LiveNewsQa> {

	public LiveNewsQaAdapter(Context context, List<LiveNewsQa> mList) {
		super(context, mList);

	}

	@Override
	protected com.zalvatia.adapter.ItemBinder<LiveNewsQa> createHolder(LiveNewsQa model) {
		return new LiveNewsQaHolder();
	}
}
