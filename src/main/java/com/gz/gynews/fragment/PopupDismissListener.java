/*
 * Restores full window opacity whenever a UserCenterFragment popup closes, undoing the 0.5 alpha
 * set when the popup was shown.
 */
package com.gz.gynews.fragment;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener{

    PopupDismissListener(UserCenterFragment fragment) {
        owner = fragment;
    }

    final UserCenterFragment owner;

    @Override
    public void onDismiss() {
        owner.setWindowAlpha(1f);
    }
}
