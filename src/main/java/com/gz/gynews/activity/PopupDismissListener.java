/*
 * When a popup is dismissed, restores NewsDetailsActivity's window to full alpha, undoing the 0.5
 * dim applied before the share popup is shown.
 */
package com.gz.gynews.activity;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final NewsDetailsActivity activity;
	PopupDismissListener(NewsDetailsActivity instance) {
		activity = instance;
	}
	@Override
	public void onDismiss() {
		activity.setWindowAlpha(1f);
	}
}
