/*
 * Restores LiveNewsOutLinkActivity's window to full opacity (alpha 1) whenever the popup it
 * listens to is dismissed.
 */
package com.gz.gynews.activity;

import android.widget.PopupWindow;

class OutLinkDismissListener implements PopupWindow.OnDismissListener {
    final LiveNewsOutLinkActivity activity;

    OutLinkDismissListener(LiveNewsOutLinkActivity liveNewsOutLinkActivity) {
        this.activity = liveNewsOutLinkActivity;
    }

    @Override
    public void onDismiss() {
        this.activity.setWindowAlpha(1f);
    }
}
