package com.gz.gynews.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Every page load passes loadingView, then contentView or errorText, to activity.frameHelper.a,
 * depending on how the load ends.
 */
class SpecialUrlWebClient extends WebViewClient {
    final SpecialUrlActivity activity;

    SpecialUrlWebClient(SpecialUrlActivity specialurlactivity)
    {
        super();
        this.activity = specialurlactivity;
    }

    public void onPageFinished(WebView webview, String s)
    {
        if(!activity.errorOccurred && s.startsWith("http"))
        {
            activity.contentFrame.show(activity.dataLayout);
        }
        // Cleared after every finish, so the next load starts without the old error.
        activity.errorOccurred = false;
        super.onPageFinished(webview, s);
        activity.webView.getWidth();
    }

    public void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        activity.contentFrame.show(activity.progressView);
        super.onPageStarted(webview, s, bitmap);
    }

    public void onReceivedError(WebView webview, int i, String s, String s1)
    {
        activity.emptyView.setDescription((new StringBuilder(String.valueOf(i))).append("\r\n").append(s).toString());
        activity.emptyView.setDescription("页面加载失败");
        activity.contentFrame.show(activity.emptyView);
        activity.errorOccurred = true;
    }
}
