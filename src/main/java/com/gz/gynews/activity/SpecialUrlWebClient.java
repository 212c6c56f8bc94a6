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
        if(!activity.errorOccurred && s.startsWith("http://"))
        {
            activity.frameHelper.a(activity.contentView);
        }
        // Cleared after every finish, so the next load starts without the old error.
        activity.errorOccurred = false;
        super.onPageFinished(webview, s);
        activity.webView.getWidth();
    }

    public void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        activity.frameHelper.a(activity.loadingView);
        super.onPageStarted(webview, s, bitmap);
    }

    public void onReceivedError(WebView webview, int i, String s, String s1)
    {
        activity.errorText.a((new StringBuilder(String.valueOf(i))).append("\r\n").append(s).toString());
        activity.errorText.a("页面加载失败");
        activity.frameHelper.a(activity.errorText);
        activity.errorOccurred = true;
    }
}
