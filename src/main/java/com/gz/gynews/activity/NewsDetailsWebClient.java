/*
 * Drives the news detail screen's state layout from WebView callbacks. Every page start shows the
 * loading view, and an error shows the no-data view with the activity as retry listener. A
 * finished http page shows the data layout unless an error came first.
 */
package com.gz.gynews.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewsDetailsWebClient extends WebViewClient {

    final NewsDetailsActivity activity;

    NewsDetailsWebClient(NewsDetailsActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        // errorOccurred is set by onReceivedError. After an error it keeps the error view
        // from being replaced by the data layout.
        if (!activity.errorOccurred && url.startsWith("http")) {

            // Only URLs beginning with "http" (https included) switch to the content; other
            // schemes leave the current view in place.
            activity.stateLayout.show(activity.dataLayout);
        }

        // Cleared after every finish so one failed load does not block the next.
        activity.errorOccurred = false;
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        activity.stateLayout.show(activity.loadingView);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        activity.noDataView.setDescription(errorCode + "\r\n" + description);
        activity.noDataView.setDescription("页面加载失败");
        activity.noDataView.setRetryListener(activity);
        activity.stateLayout.show(activity.noDataView);
        activity.errorOccurred = true;
    }
}
