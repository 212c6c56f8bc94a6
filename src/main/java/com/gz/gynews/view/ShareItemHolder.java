/*
 * Binds one ShareItem to a share grid cell. getLayoutId names the cell layout, attachHolder looks
 * up the icon and name views, and bind fills them.
 */
package com.gz.gynews.view;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalvatia.activity.contract.ListHeaderBuilder;
import com.zalvatia.adapter.ItemBinder;
import com.gz.gynews.R;

class ShareItemHolder implements ItemBinder<ShareItem> {
	final ShareGridAdapter adapter;
	final ShareItem item;

	ShareItemHolder(ShareGridAdapter adapter, ShareItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	private ImageView iconView;
	private TextView nameView;

	@Override
	public int getLayoutId() {
		return R.layout.dialog_share_griditem;
	}

	@Override
	public void attachHolder(ListHeaderBuilder builder) {
		iconView = (ImageView) builder.findView(R.id.share_griditem_icon);
		nameView = (TextView) builder.findView(R.id.share_griditem_name);
	}

	@Override
	public void bind(ShareItem data, int position) {
		// Reads the item given at construction, not the data argument, so each holder shows its
		// own item.
		iconView.setImageResource(item.getIconRes());
		nameView.setText(item.getLabel());
	}
}
