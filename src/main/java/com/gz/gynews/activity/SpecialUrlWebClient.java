/*
 * Switches the activity's content frame to match a WebView page load. onReceivedError sets
 * activity.errorOccurred. onPageFinished reads that flag, then clears it.
 */
package com.gz.gynews.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Every page load passes progressView, then dataLayout or emptyView, to activity.contentFrame.show,
 * depending on how the load ends.
 */
class SpecialUrlWebClient extends WebViewClient {
    final SpecialUrlActivity activity;

    SpecialUrlWebClient(SpecialUrlActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onPageFinished(WebView view, String url)
    {
        // The data layout only replaces the progress or error view when no error was reported
        // during this load and the URL starts with "http".
        if(!activity.errorOccurred && url.startsWith("http"))
        {
            activity.contentFrame.show(activity.dataLayout);
        }
        // The flag is cleared on every finish, so an error affects only the load it happened in.
        activity.errorOccurred = false;
        super.onPageFinished(view, url);
        activity.webView.getWidth();
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        activity.contentFrame.show(activity.progressView);
        super.onPageStarted(view, url, favicon);
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        activity.emptyView.setDescription(errorCode + "\r\n" + description);
        // This second call overwrites the first, so the fixed failure text is what shows, not the
        // error code and description.
        activity.emptyView.setDescription("页面加载失败");
        activity.contentFrame.show(activity.emptyView);
        activity.errorOccurred = true;
    }
}
