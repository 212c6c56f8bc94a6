/*
 * Restores AddOrderActivity's window to full opacity by calling setWindowAlpha(1.0f) whenever the
 * popup it listens to is dismissed.
 */
package com.gz.gynews.activity;

import android.widget.PopupWindow;

class AddOrderDismissListener implements PopupWindow.OnDismissListener {
    final AddOrderActivity activity;

    AddOrderDismissListener(AddOrderActivity addOrderActivity) {
        this.activity = addOrderActivity;
    }

    @Override
    public void onDismiss() {
        this.activity.setWindowAlpha(1.0f);
    }
}
