/*
 * Passes each message to WelcomePageActivity.handleStartMessage while the activity is still
 * reachable. It holds only a weak reference, so messages arriving after the activity is collected
 * are dropped.
 */
package com.gz.gynews.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class WelcomePageHandler extends Handler {
    WeakReference<WelcomePageActivity> activityRef;

    WelcomePageHandler(WelcomePageActivity welcomePageActivity) {
        this.activityRef = new WeakReference<WelcomePageActivity>(welcomePageActivity);
    }

    @Override
    public void handleMessage(Message msg) {
        WelcomePageActivity activity = this.activityRef.get();
        if (activity != null) {
            activity.handleStartMessage(msg);
        }
    }
}
