/*
 * Drives LiveNewsOutLinkActivity's frames from WebView callbacks. The activity's loaded flag
 * carries an error from onReceivedError into the next onPageFinished.
 */
package com.gz.gynews.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Swaps frames as pages load: progressView while loading, detailsFrame when done, emptyView on
 * error.
 */
class LiveNewsOutLinkClient extends WebViewClient {
    final LiveNewsOutLinkActivity activity;

    LiveNewsOutLinkClient(LiveNewsOutLinkActivity liveNewsOutLinkActivity) {
        this.activity = liveNewsOutLinkActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // When loaded is true after an error, the error frame stays. A URL not starting with http
        // also keeps the current frame. In either case the flag then resets for the next page.
        if (!this.activity.loaded && url.startsWith("http")) {
            this.activity.frameHelper.show(this.activity.detailsFrame);
        }
        this.activity.loaded = false;
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.activity.frameHelper.show(this.activity.progressView);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The fixed failure text set on the next line is what emptyView is left showing.
        this.activity.emptyView.setDescription(errorCode + "\r\n" + description);
        this.activity.emptyView.setDescription("页面加载失败");
        this.activity.frameHelper.show(this.activity.emptyView);
        // Set after the error frame is shown, so the following onPageFinished leaves that frame in
        // place.
        this.activity.loaded = true;
    }
}
