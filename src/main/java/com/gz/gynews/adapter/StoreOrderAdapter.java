package com.gz.gynews.adapter;

import android.content.Context;

import com.gz.gynews.callback.ClickListener;
import com.gz.gynews.model.StoreOrder;

import java.util.List;

public class StoreOrderAdapter extends com.zalvatia.adapter.AfListAdapter<StoreOrder> {
	/** Handed to each of this adapter's holders, so a row's buttons act for this list. */
	protected ClickListener listener;

	public StoreOrderAdapter(Context context, List<StoreOrder> mList,
			ClickListener listener) {
		super(context, mList);
		this.listener = listener;
	}

	@Override
	protected com.zalvatia.adapter.ItemBinder<StoreOrder> createHolder(StoreOrder model) {

		return new StoreOrderHolder(listener);
	}

}
