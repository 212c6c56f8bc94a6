/*
 * Feeds ShareItems to the share grid and creates a ShareItemHolder for each item it binds.
 */
package com.gz.gynews.view;

import android.content.Context;

import com.zalvatia.adapter.AfListAdapter;
import com.zalvatia.adapter.ItemBinder;

import java.util.List;

class ShareGridAdapter extends AfListAdapter<ShareItem> {
	final ShareDialog dialog;

	public ShareGridAdapter(ShareDialog dialog, Context context,
			List<ShareItem> list) {
		super(context, list);
		this.dialog = dialog;
	}

	@Override
	protected ItemBinder<ShareItem> createHolder(ShareItem item) {
		// The holder receives the item here, and ShareItemHolder.bind draws from it.
		return new ShareItemHolder(this, item);
	}

}
