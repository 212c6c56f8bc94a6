/*
 * Shows a web page whose URL arrives under the EXTRA_DATA extra, as UserRegisterActivity sends it.
 * initViews sets up the helper views, shows the loading view in the content frame and scales page
 * text from the app's font size setting. onCreate then loads the URL and attaches
 * WebViewActivityClient.
 */
package com.gz.gynews.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zalvatia.intent.ActivityIntent;
import com.zalvatia.helper.ContentFrameHelper;
import com.gz.gynews.R;
import com.gz.gynews.activity.base.PushActivity;

public class WebViewActivtiy extends PushActivity {

    WebView webView;

    com.gz.gynews.ui.EmptyView errorHelper;
    com.gz.gynews.ui.ProgressView loadingHelper;
    ContentFrameHelper frameHelper;
    boolean loadFailed;

    private com.gz.gynews.ui.FavoriteTitleBar toolbarHelper = null;


    @SuppressLint("NewApi")
    private void initViews() {
        webView = (WebView) findView(R.id.webview_webview);

        errorHelper = new com.gz.gynews.ui.EmptyView(this);
        loadingHelper = new com.gz.gynews.ui.ProgressView(this);
        toolbarHelper = new com.gz.gynews.ui.FavoriteTitleBar(this);
        frameHelper = new ContentFrameHelper(this, R.id.webview_frame);
        frameHelper.show(loadingHelper);

        WebSettings settings = webView.getSettings();
        com.gz.gynews.application.AppSettings appSettings = com.gz.gynews.application.AppSettings.getInstance();
        // setTextZoom is only called on Ice Cream Sandwich and later; older versions keep the
        // default zoom. At the large setting the zoom is 130, so 16px text renders at about 21px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            switch (appSettings.getFontSize()) {
                case 大:
                    settings.setTextZoom(130);
                    break;

                case 中:
                    settings.setTextZoom(100);
                    break;

                case 小:
                    settings.setTextZoom(80);
                    break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState, ActivityIntent intent) throws Exception {
        super.onCreate(savedInstanceState, intent);
        setContentView(R.layout.activity_webview);

        initViews();

        String url = intent.get("EXTRA_DATA", (String) null);

        // Without a URL there is nothing to show, so onCreate throws rather than loading an empty
        // page.
        if (url == null) {
            throw new Exception("参数错误！");
        }

        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewActivityClient(this));
    }



}
