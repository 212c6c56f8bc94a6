/*
 * Passes each message to LiveNewsActivity.handleLiveMessage on the handler's thread. It holds the
 * activity weakly, so queued messages don't keep it alive, and messages arriving after it is
 * collected are dropped.
 */
package com.gz.gynews.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class LiveNewsHandler extends Handler {
    WeakReference<LiveNewsActivity> activityRef;

    LiveNewsHandler(LiveNewsActivity liveNewsActivity) {
        this.activityRef = new WeakReference<LiveNewsActivity>(liveNewsActivity);
    }

    @Override
    public void handleMessage(Message msg) {
        LiveNewsActivity activity = this.activityRef.get();
        if (activity != null) {
            activity.handleLiveMessage(msg);
        }
    }
}
