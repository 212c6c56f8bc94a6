/*
 * Restores LiveNewsActivity's window alpha to 1.0 when the popup closes, undoing the 0.5 dimming
 * that SendLiveNewsCommentTask applies before it shows that popup.
 */
package com.gz.gynews.activity;

import android.widget.PopupWindow;

class LiveNewsDismissListener implements PopupWindow.OnDismissListener {
    final LiveNewsActivity activity;

    LiveNewsDismissListener(LiveNewsActivity liveNewsActivity) {
        this.activity = liveNewsActivity;
    }

    @Override
    public void onDismiss() {
        this.activity.setWindowAlpha(1.0f);
    }
}
