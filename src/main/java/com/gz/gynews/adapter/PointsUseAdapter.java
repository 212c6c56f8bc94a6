/*
 * Supplies rows for a list of UserPoints records under the given context, binding every row with a
 * new PointsUseHolder.
 */
package com.gz.gynews.adapter;

import android.content.Context;

import com.gz.gynews.model.UserPoints;

import java.util.List;

public class PointsUseAdapter extends com.zalvatia.adapter.AfListAdapter<UserPoints> {

	public PointsUseAdapter(Context context, List<UserPoints> mList) {
		super(context, mList);

	}

	@Override
	protected com.zalvatia.adapter.ItemBinder<UserPoints> createHolder(UserPoints model) {
		return new PointsUseHolder();
	}
}
