/*
 * Shows a special topic's external page in a WebView and lets the user share it. onCreate reads a
 * News from the intent, or builds one from a bare news ID using the news API's URL for that ID as
 * outLink. It then loads outLink and attaches SpecialUrlWebClient. Sharing builds a SpecialTopics
 * from the news fields and opens ShareDialog with this activity as the UMShareListener. The umeng
 * callbacks toast the outcome, and a successful share also posts SpecialUrlSubmitTask.
 * onActivityResult forwards results to UMShareAPI, onStop reloads the page and onDestroy tears the
 * WebView down.
 */
package com.gz.gynews.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.zalvatia.helper.ContentFrameHelper;
import com.zalvatia.intent.ActivityIntent;
import com.zalvatia.util.StringUtil;
import com.gz.gynews.R;
import com.gz.gynews.activity.base.PushActivity;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.application.AppSettings;
import com.gz.gynews.model.News;
import com.gz.gynews.model.SpecialTopics;
import com.gz.gynews.ui.EmptyView;
import com.gz.gynews.ui.ProgressView;
import com.gz.gynews.ui.SimpleTitleBar;
import com.gz.gynews.util.GsonUtil;
import com.gz.gynews.view.ShareDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;

/**
 * 专题外链界面（包含专题的一系列资讯)
 */
public class SpecialUrlActivity extends PushActivity implements View.OnClickListener, UMShareListener {
    /**
     * Screen density taken from the default display's metrics at the end of initViews.
     */
    int densityDpi;
    View dataLayout;
    WebView webView;
    // 错误信息显示视图
    EmptyView emptyView;
    // 加载进度条显示视图
    ProgressView progressView;
    // 内容帧layout
    ContentFrameHelper contentFrame;
    // 分享对话框
    private ShareDialog shareDialog;
    boolean errorOccurred;
    // 数据
    News news = null;
    // 标题栏
    private SimpleTitleBar titleBar = null;

    String newsId = null;
    // 屏幕宽度
    private int screenWidth = 480;

    /**
     * Silences lint's warning for enabling JavaScript on the WebView below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {
        webView = (WebView) findView(R.id.newsdetails_webview);
        emptyView = new EmptyView(this);
        progressView = new ProgressView(this);
        titleBar = new SimpleTitleBar(this);
        contentFrame = new ContentFrameHelper(this, R.id.newsdetails_frame);
        dataLayout = findViewById(R.id.newsdetails_datalayout);
        // The screen starts in the loading state inside R.id.newsdetails_frame.
        contentFrame.show(progressView);
        titleBar.setShareVisibility(3);
        titleBar.setShareClickListener(this);
        titleBar.setTitle("专题详情");

        WebSettings settings = webView.getSettings();
        AppSettings appSettings = AppSettings.getInstance();
        // setTextZoom exists from API 14 (ICE_CREAM_SANDWICH) on, so older devices keep the
        // default text size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // 按字体设置缩放文字
            switch (appSettings.getFontSize()) {
                // Font size 大 gives 130%, 中 gives 100% and 小 gives 80%; any other value leaves the
                // zoom unchanged.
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
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // app cache 路径
        String dir = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        // 启用 app cache
        settings.setAppCacheEnabled(true);
        // The app cache lives in the app's private "cache" directory from getDir, which creates
        // the directory if needed.
        settings.setAppCachePath(dir);
        // 开启JavaScript支持
        settings.setJavaScriptEnabled(true);
        // 支持通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 不允许访问本地文件
        settings.setAllowFileAccess(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 支持内容重新布局
        settings.setSupportZoom(true);// 支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setAppCacheEnabled(true);// 启用html5的缓存
        settings.setDomStorageEnabled(true);// dom storage(HTML5
        settings.setGeolocationEnabled(true);// 利用geolocation(HTML5执行定位;
        settings.setAppCacheMaxSize(Long.MAX_VALUE);// 设置缓存最大可能的size;
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);// 设置PluginState为“按需要加载”
        // LOAD_NO_CACHE makes page loads go to the network instead of the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The width and density come from the default display's metrics, in pixels and dpi.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        densityDpi = metrics.densityDpi;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState, ActivityIntent intent) throws Exception {
        super.onCreate(savedInstanceState, intent);
        setContentView(R.layout.activity_special_news_outlink);
        // initViews needs the layout set just above, and it must run before loadUrl below because
        // it looks up the WebView.
        initViews();
        // 将传递的数据反序列化为News类的实例
        news = intent.get("EXTRA_DATA", News.class);
        // 仅传入新闻ID时重新封装
        if (news == null) {
            // The extra may also be a bare news ID string. A null or blank value leaves no ID to
            // work with and fails onCreate.
            String id = intent.get("EXTRA_DATA", "");
            if (StringUtil.hasText(id)) {
                JSONObject newsJson = new JSONObject();
                // JSONObject escapes the ID, so quotes in it still give valid JSON for Gson. The
                // resulting News carries only newsId and, as its outLink, that news's page.
                newsJson.put("newsId", id);
                newsJson.put("outLink", ServiceFactory.getNewsApi().getNewsUrl(id));
                news = GsonUtil.parseModel(newsJson.toString(), News.class);
            } else {
                // 空新闻项抛出异常
                throw new Exception("数据加载失败！");
            }
        }
        // news is non-null here: it came from the intent or was built from the ID; otherwise
        // onCreate has already thrown.
        webView.loadUrl(news.outLink);
        webView.setWebViewClient(new SpecialUrlWebClient(this));
    }

    /**
     * 分享界面
     */
    public void showShareDialog(View v, News newsItem) {
        // Maps the news field's topicId, home image, title and summary onto a SpecialTopics for
        // the dialog.
        SpecialTopics topicItem = new SpecialTopics();
        topicItem.topicId = news.topicId;
        topicItem.topicImageUrl = news.nHomeImageUrl;
        topicItem.topicName = news.nTitle;
        topicItem.topicDescription = news.nSummary;
        // Passing this as the listener routes share outcomes to onStart, onResult, onError and
        // onCancel below.
        shareDialog = new ShareDialog(this, topicItem, null, false, this);
        shareDialog.show();

    }

    /**
     * 将结果转交给友盟分享处理
     */
    @Override
    protected void onActivityResult(ActivityIntent intent, int requestCode, int resultCode) {
        super.onActivityResult(intent, requestCode, resultCode);
        // The share SDK finishes platform logins and shares that return through activity results,
        // so it needs the request and result codes as well.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(SpecialUrlActivity.this, platform + " 分享取消了",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * 单击事件监听处理——实现OnClickListener，必须重写的方法
     */
    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.titlebar_content_share:
                    // 分享
                    showShareDialog(v, news);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Clears the page and history, then removes the WebView from its parent before
            // destroy, which expects a detached view.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Set to null after destroy so the destroyed view is not used again.
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(SpecialUrlActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onResult(SHARE_MEDIA platform) {
        Log.d("plat", "platform" + platform);
        // Every successful share or favorite posts the submit task before the toast.
        postTask(new SpecialUrlSubmitTask(this));

        // The WeChat favorite platform gets a 收藏 message; every other platform gets the share
        // success message.
        if (platform.name().equals("WEIXIN_FAVORITE")) {
            Toast.makeText(SpecialUrlActivity.this, platform + "收藏成功啦", Toast.LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(SpecialUrlActivity.this, platform + " 分享成功啦",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

        Log.d("plat", "platform" + share_media.name());

    }
    @Override
    protected void onStop() {
        // 停止时重新加载页面
        webView.reload();
        // In the normal lifecycle onStop runs before onDestroy, so webView is still set when it
        // reloads.
        super.onStop();
    }
}
