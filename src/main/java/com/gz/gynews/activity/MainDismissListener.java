/*
 * Sets MainActivity's window alpha back to 1.0, fully opaque, whenever the popup it listens to
 * closes.
 */
package com.gz.gynews.activity;

import android.widget.PopupWindow;

class MainDismissListener implements PopupWindow.OnDismissListener {
    final MainActivity activity;

    MainDismissListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onDismiss() {
        this.activity.setWindowAlpha(1.0f);
    }
}
