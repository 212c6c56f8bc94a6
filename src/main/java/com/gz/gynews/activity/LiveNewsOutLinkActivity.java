/*
 * Shows a live-news item's external page in a WebView under a title bar, with a popup of ok and
 * close buttons prepared alongside. onCreate sets the layout, then initViews builds the helper
 * views, the popup and the WebView settings. After that the LiveNews extra is read and loadWebPage
 * loads its out link, so the WebView must exist and liveNews must be set before loading. onClick
 * serves the popup's buttons: ok opens StoreActivity, and both close buttons dismiss the popup if
 * it is showing.
 */
package com.gz.gynews.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvatia.helper.ContentFrameHelper;
import com.zalvatia.intent.ActivityIntent;
import com.gz.gynews.R;
import com.gz.gynews.activity.base.PushActivity;
import com.gz.gynews.application.AppSettings;
import com.gz.gynews.model.LiveNews;
import com.gz.gynews.ui.EmptyView;
import com.gz.gynews.ui.ProgressView;
import com.gz.gynews.ui.SettingTitleBar;

public class LiveNewsOutLinkActivity extends PushActivity
implements View.OnClickListener{
	protected EmptyView emptyView;
	protected ProgressView progressView;
	protected ContentFrameHelper frameHelper;
	View detailsFrame;
	boolean loaded;

	private TextView tipsText;
	private ImageView popCloseButton;
	private ImageView popOkButton;
	private ImageView closeButton;
	private View popupView;
	private PopupWindow popupWindow = null;

	private SettingTitleBar titleBar = null;

	// 当前对象
	private LiveNews liveNews = null;
	private WebView webView;

	/**
	 * Must run after setContentView, since it looks up ids in the activity layout. With a non-null
	 * root, inflate attaches the popup layout to the new LinearLayout and returns that
	 * LinearLayout, which becomes the popup's content.
	 */
	private void initViews() {
		emptyView = new EmptyView(this);
		progressView = new ProgressView(this);
		frameHelper = new ContentFrameHelper(this, R.id.newsdetails_frame);
		detailsFrame = this.findViewById(R.id.livenewsdetails_frame);

		Display display = getActivity().getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		int width = metrics.widthPixels;
		int densityDpi = metrics.densityDpi;
		LayoutInflater inflater = this.getLayoutInflater();
		popupView = inflater.inflate(R.layout.pop_win_order_common,
				new LinearLayout(getActivity()));
		popOkButton = (ImageView) popupView.findViewById(R.id.img_pop_ok);
		popCloseButton = (ImageView) popupView.findViewById(R.id.img_pop_close);
		closeButton = (ImageView) popupView.findViewById(R.id.img_close);
		tipsText = (TextView) popupView.findViewById(R.id.textView2_tips);
		popCloseButton.setOnClickListener(this);
		popOkButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		// Integer division gives the width in whole inches: 720 px at 320 dpi gives 2, so the
		// popup takes the width minus a margin. The dimension is cast to int before the multiply,
		// so 1.5 px becomes 1, the margin becomes 40, and the popup is 680 px wide. 1600 px at 160
		// dpi gives 10 and gets 5/7, which is 1142 px.
		if (width / densityDpi < 4) {
			popupWindow = new PopupWindow(popupView, width
					- (int) getResources().getDimension(R.dimen.popwin) * 40,
					LayoutParams.WRAP_CONTENT, true);
		} else {
			popupWindow = new PopupWindow(popupView, width * 5 / 7,
					LayoutParams.WRAP_CONTENT, true);

		}
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// A transparent background drawable together with outside-touchable and focusable lets a
		// touch outside the popup, or the back key, dismiss it.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.pop_win_anim_style);
		popupWindow.setOnDismissListener(new OutLinkDismissListener(this));
		
		
		webView = (WebView) findView(R.id.livenewsdetails_webview);
        WebSettings webSettings = webView.getSettings();
        
        // 设置字体大小
        AppSettings appSettings = AppSettings.getInstance();
        // setTextZoom needs API 14, so older devices keep the default text size. The stored size
        // maps to 130 for 大, 100 for 中 and 80 for 小; any other value leaves the zoom unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        	switch (appSettings.getFontSize()) {
        	case 大:
        		webSettings.setTextZoom(130);
        		break;
        	case 中:
        		webSettings.setTextZoom(100);
        		break;
        	case 小:
        		webSettings.setTextZoom(80);
        		break;
        	}
        }
        
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
		webSettings.setAppCacheEnabled(true);
		// getDir creates the private "cache" directory if it does not exist yet.
		webSettings.setAppCachePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
	}
	/**
	 * 加载页面
	 */
	private void loadWebPage()
	{
		// onCreate calls this only after initViews has built webView and liveNews has been read
		// from the intent. A LiveNewsOutLinkClient built with this activity then handles the
		// WebView's page events.
		webView.loadUrl(liveNews.getOutLink());
		webView.setWebViewClient(new LiveNewsOutLinkClient(this));
		
	}
	
	/**
	 * 设置窗口透明度
	 * @param alpha
	 */
	public void setWindowAlpha(float alpha) {
		// alpha runs from 0 (transparent) to 1 (opaque), and the change takes effect only once
		// setAttributes writes the attributes back.
		WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
		params.alpha = alpha;
		getActivity().getWindow().setAttributes(params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState, ActivityIntent intent) throws Exception {
		super.onCreate(savedInstanceState, intent);
		setContentView(R.layout.activity_live_news_room2);
		initViews();
		// loadWebPage below depends on this object from the "EXTRA_DATA" extra.
		liveNews = intent.get("EXTRA_DATA", LiveNews.class);
		frameHelper.show(detailsFrame);
		titleBar = new SettingTitleBar(this);
		titleBar.setTitle("直播间");
		
		// 加载网页
		loadWebPage();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_pop_ok:
			openActivity(StoreActivity.class);
			break;
		case R.id.img_pop_close:
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			break;
		case R.id.img_close:
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

}
