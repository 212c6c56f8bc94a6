/*
 * Drives WebViewActivtiy's frames from WebView callbacks. loadFailed carries an error from
 * onReceivedError into the next onPageFinished.
 */
package com.gz.gynews.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Swaps the activity's frames as pages load: loadingHelper while loading, webView when done,
 * errorHelper on error.
 */
class WebViewActivityClient extends WebViewClient {
    final WebViewActivtiy activity;

    WebViewActivityClient(WebViewActivtiy webViewActivtiy) {
        super();
        this.activity = webViewActivtiy;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The web view is shown only when no error was flagged and the URL starts with http. After
        // an error the error frame stays, and loadFailed resets for the next load.
        if (!(this.activity.loadFailed || !url.startsWith("http"))) {
            this.activity.frameHelper.show(this.activity.webView);
        }
        this.activity.loadFailed = false;
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.activity.frameHelper.show(this.activity.loadingHelper);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.activity.errorHelper.setDescription(errorCode + "\r\n" + description);
        // This fixed failure text replaces the description set just above, so it is what
        // errorHelper shows.
        this.activity.errorHelper.setDescription("页面加载失败");
        this.activity.frameHelper.show(this.activity.errorHelper);
        // Set after the error frame is shown, so the following onPageFinished leaves that frame
        // up.
        this.activity.loadFailed = true;
    }
}
