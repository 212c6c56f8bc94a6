package com.gz.gynews.fragment;

import android.widget.PopupWindow;

/**
 * Restores full window opacity after the service popup closes, which undoes the 0.5 dimming
 * applied in onActionClick.
 */
class DismissListener implements PopupWindow.OnDismissListener {
	final OrderListFragment owner;

	DismissListener(OrderListFragment parent) {
		owner = parent;
	}

	@Override
	public void onDismiss() {
		owner.setWindowAlpha(1f);
	}
}
