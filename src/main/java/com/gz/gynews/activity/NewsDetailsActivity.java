/*
 * Shows one news article in a WebView, followed by a list of related news, a favourite button and
 * sharing. onCreate builds the views, resolves the News from the intent, loads its URL and posts
 * the favourite-state and related-news tasks. The WebView client calls onFinish when the page is
 * done, which sizes the WebView and reveals the bottom bar. MyWebView reports scrolling through
 * the PageMoveListener methods, which switch the outer scroll view on or off. Sharing goes through
 * ShareHelper with this activity as the UMShareListener, and a successful share posts a task that
 * can show the points popup built in initViews.
 */
package com.gz.gynews.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.gz.gynews.R;
import com.gz.gynews.activity.base.PushActivity;
import com.gz.gynews.adapter.NewsAdapter;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.application.AppSettings;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.application.ShareChannel;
import com.gz.gynews.application.ShareHelper;
import com.gz.gynews.model.News;
import com.gz.gynews.ui.EmptyView;
import com.gz.gynews.ui.ProgressView;
import com.gz.gynews.ui.SimpleTitleBar;
import com.gz.gynews.util.GsonUtil;
import com.gz.gynews.view.FollowListener;
import com.gz.gynews.view.MyScrollView;
import com.gz.gynews.view.MyWebView;
import com.gz.gynews.view.PageMoveListener;
import com.gz.gynews.view.ShareDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalvatia.util.StringUtil;

import java.util.List;

import org.json.JSONObject;

public class NewsDetailsActivity extends PushActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,PageMoveListener,FollowListener,UMShareListener {

	/**
	 * Set to null in onDestroy, so any use after teardown must check it.
	 */
	MyWebView webView;
	private ListView relatedListView;
	LinearLayout bottomLayout;

	EmptyView noDataView;
	ProgressView loadingView;
	com.zalvatia.helper.ContentFrameHelper stateLayout;
	News news = null;
	boolean errorOccurred;
	private SimpleTitleBar simpleTitleBar = null;
	private View relatedLayout;
	View titleBar;
	MyScrollView scrollView;
	private View popupView;
	View dataLayout;
	ImageView favIcon;
	private ImageView closeIcon;
	private ImageView popCloseIcon;
	private ImageView goTopIcon;
	private ImageView popOkIcon;
	TextView popTipsText;
	private TextView popTitleText;
	private LinearLayout weChatShareLayout;
	private LinearLayout quanZiShareLayout;
	private LinearLayout sinaShareLayout;
    List<News> relatedNews;
    NewsAdapter relatedAdapter;
    private ShareDialog shareDialog;
	
	/**
	 * Package-visible state, like several fields here, so the helper tasks and clients created
	 * with this activity can read and update it.
	 */
	String favoriteId = null;
	PopupWindow popupWindow = null;
	/**
	 * These defaults apply only until initViews reads the real display metrics.
	 */
	private int screenWidth = 480;
	private int screenHeight = 800;
	/**
	 * Screen height minus the title bar. onFinish compares content height against it to decide
	 * whether to shrink the WebView.
	 */
	private int webViewHeight = 800;
	int screenDensity;

	/**
	 * Must run before onCreate reads the intent, because onCreate uses webView straight after. It
	 * also creates the popup window, so a share result cannot show before the views exist.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {
		webView = (MyWebView) findView(R.id.newsdetails_webview);
		relatedLayout = findView(R.id.newsdetails_ralate);
		relatedListView = (ListView) findView(R.id.newsdetails_listview);
		
		noDataView = new EmptyView(this);
		loadingView = new ProgressView(this);

		simpleTitleBar = new SimpleTitleBar(this);
		stateLayout = new com.zalvatia.helper.ContentFrameHelper(this, R.id.newsdetails_frame);
		dataLayout = findViewById(R.id.newsdetails_datalayout);
		bottomLayout = (LinearLayout)findView(R.id.bottomLayout);
		titleBar = findViewById(R.id.title_bar_simple);
		scrollView = (MyScrollView)findViewById(R.id.mScrollView);
		goTopIcon =(ImageView)findViewById(R.id.iv_go_top);
		goTopIcon.setOnClickListener(this);
		stateLayout.show(loadingView);
		// The loading view covers the frame until the page or an error swaps it out.
		simpleTitleBar.setShareVisibility(3);
		simpleTitleBar.setShareClickListener(this);
		simpleTitleBar.setTitle("贵新发布");

		favIcon = (ImageView) findView(R.id.titlebar_fav);
		favIcon.setOnClickListener(this);		

		relatedListView.setOnItemClickListener(this);
		
		WebSettings ws = webView.getSettings();
		AppSettings appSettings = AppSettings.getInstance();
		// setTextZoom needs API 14. Below that the page keeps its default text size whatever the
		// font setting is.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// api size 14
			switch (appSettings.getFontSize()) {
			// The app font setting maps to a text zoom percentage: large is 130, medium 100, small
			// 80. Any other value leaves the zoom unchanged.
			case 大:
				ws.setTextZoom(130);
				break;
			case 中:
				ws.setTextZoom(100);
				break;
			case 小:
				ws.setTextZoom(80);
				break;
			default:
				break;
			}
		}
		ws.setJavaScriptEnabled(true); // 设置支持JavaScript
		ws.setJavaScriptCanOpenWindowsAutomatically(true);// 允许JavaScript自动打开窗口
		ws.setAllowFileAccess(true);// 允许访问文件

		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 设置适应屏幕
		ws.setSupportZoom(true); // 可以缩放
		ws.setBuiltInZoomControls(true); // 设置要缩放，先设置SupportZoom为true
		ws.setUseWideViewPort(true);// 大视图模式
		ws.setSupportMultipleWindows(true); //支持多窗口
		ws.setLoadWithOverviewMode(true); // 和setUseWideViewPort(true)一起解决网页自适应问题
		ws.setAppCacheEnabled(true); // 是否使用缓存
		ws.setDatabaseEnabled(true); // 开启 database storage API 功能
		ws.setDomStorageEnabled(true); // 开启 DOM storage API 功能
		ws.setGeolocationEnabled(true); // 开启 Geolocation 功能 定位用的
		ws.setAppCacheMaxSize(Long.MAX_VALUE);

		ws.setPluginState(WebSettings.PluginState.ON_DEMAND);
		// Pages are always fetched from the network rather than the HTTP cache, even though app
		// cache and DOM storage are on.
		ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		webView.setPageMoveListener(this);
		
		WindowManager wm = this.getActivity().getWindowManager();
		
		Display display = wm.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		screenDensity = dm.densityDpi;
		
		// These are process-wide values on the application singleton, overwritten each time this
		// activity is created.
		MyApplication.getInstance().defaultTab = screenDensity;
		MyApplication.getInstance().screenWidth = screenHeight;
		MyApplication.getInstance().screenHeight = screenWidth;
		
		ViewGroup.LayoutParams lp = webView.getLayoutParams();
		// Measuring with 0 specs, which are UNSPECIFIED, gives the title bar its natural height
		// before layout has run. Without this, getMeasuredHeight would return 0.
		titleBar.measure(0, 0);
		int titleBarHeight = titleBar.getMeasuredHeight();
		// Example: a 1920 px screen with a 150 px title bar gives the WebView 1770 px, its
		// starting height before onFinish may shrink it.
		webViewHeight = screenHeight - titleBarHeight;
		lp.height = screenHeight-titleBarHeight;
		lp.width = screenWidth;
		
		webView.setLayoutParams(lp);
		
		popupView = getLayoutInflater().inflate(R.layout.pop_win_order_common, new LinearLayout(getActivity()));
		popOkIcon = (ImageView)popupView.findViewById(R.id.img_pop_ok);
		popCloseIcon =(ImageView)popupView.findViewById(R.id.img_pop_close);
		closeIcon = (ImageView)popupView.findViewById(R.id.img_close);
		popTipsText = (TextView)popupView.findViewById(R.id.textView2_tips);
		popTitleText = (TextView)popupView.findViewById(R.id.tv_pop_win_title);
		popTitleText.setText("恭喜您,分享成功");
		
		popCloseIcon.setOnClickListener(this);
		popOkIcon.setOnClickListener(this);
		closeIcon.setOnClickListener(this);
		
		// Integer division gives the screen width in whole inches. Example: 1080 px at 480 dpi
		// gives 2, so the first branch is used. 2000 px at 240 dpi gives 8, so the popup is 5 *
		// 2000 / 7 = 1428 px wide.
		if((screenWidth/dm.densityDpi)<4) {
			popupWindow = new PopupWindow(popupView,
					screenWidth-(int) getResources().getDimension(R.dimen.popwin)*40,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
		}else {
			popupWindow = new PopupWindow(popupView, 5*screenWidth/7, ViewGroup.LayoutParams.WRAP_CONTENT, true);

		}
		
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// A transparent background drawable, together with outside-touchable, lets a touch outside
		// the popup dismiss it.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.pop_win_anim_style);
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
		weChatShareLayout = (LinearLayout)findViewById(R.id.llShareWeChat);
		quanZiShareLayout = (LinearLayout)findViewById(R.id.llShareQuanZi);
		sinaShareLayout = (LinearLayout)findViewById(R.id.llShareSina);
		
		weChatShareLayout.setOnClickListener(this);
		quanZiShareLayout.setOnClickListener(this);
		sinaShareLayout.setOnClickListener(this);
	}
	
	/**
	 * Sets the alpha of the whole activity window through its layout attributes, from 0 for
	 * transparent to 1 for opaque.
	 */
	public  void setWindowAlpha(float alpha){
		WindowManager.LayoutParams lp = this.getActivity().getWindow().getAttributes();
		lp.alpha =alpha;
		this.getActivity().getWindow().setAttributes(lp);
	}

	/**
	 * Two intent forms are accepted under EXTRA_DATA. The first is a full News object. The second
	 * is a bare news id, which is wrapped in JSON as {"newsId": id} and parsed, so only newsId is
	 * filled. If neither is present, an exception with a load-failure message is thrown.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState, com.zalvatia.intent.ActivityIntent intent) throws Exception {
		super.onCreate(savedInstanceState, intent);
		setContentView(R.layout.activity_news_details);
		initViews();
		news = intent.get("EXTRA_DATA", News.class);
		if (news == null) {
			String newsId = intent.get("EXTRA_DATA", "");
			if (StringUtil.hasText(newsId)) {
				JSONObject jObject = new JSONObject();
				jObject.put("newsId", newsId);
				news = GsonUtil.parseModel(jObject.toString(), News.class);
			} else {
				throw new Exception("数据加载失败！");
			}
		}
		String newsUrl = ServiceFactory.getNewsApi().getNewsUrl(
				news.newsId);
		webView.loadUrl(newsUrl);
		// The client is created with this activity and is what calls onFinish.
		webView.setWebViewClient(new NewsDetailsWebClient(this));
		// The favourite state and related news load as separate tasks, after the page request has
		// started.
		postTask(new NewsFavoriteTask(this));
		postTask(new NewsRelatedLoadTask(this));
	}
	
	@Override
	protected void onDestroy() {
		// Blanks the page, clears history and detaches the WebView from its parent before
		// destroying it, all before super.onDestroy.
		if (webView != null) {
			webView.loadDataWithBaseURL(null, "","text/html","utf-8",null);
	        webView.clearHistory();
	 
	        ((ViewGroup) webView.getParent()).removeView(webView);
	        webView.destroy();
	        webView = null;
		}
		
		super.onDestroy();
	}
	

	/**
	 * An empty list leaves the related section's visibility unchanged and relatedAdapter unset.
	 * Each item's topicIsPass is cleared before it is displayed.
	 */
	public void showRelatedNews(List<News> newsList) {
		if(newsList.size()>0) {
			for(News n: newsList) {
				n.topicIsPass =false;
			}
			relatedAdapter = new NewsAdapter(getActivity(), newsList);
			relatedAdapter.replaceAll(newsList);
			relatedListView.setAdapter(relatedAdapter);
			// 逐项测量，使列表在滚动视图中完整显示
			int totalHeight = 100;
			// The list sits inside a scroll view, so its height is fixed to the full height of its
			// content. It starts from 100 px, adds each row's measured height and then adds
			// dividers between rows. Example: three 200 px rows with a 2 px divider give 100 + 600
			// + 2 * 2 = 704 px.
			for (int i = 0; i < relatedAdapter.getCount(); i++) {
				View view = relatedAdapter.getView(i, null, relatedListView);
				view.measure(0, 0);
				totalHeight += view.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = relatedListView.getLayoutParams();
			params.height = totalHeight
					+ (relatedListView.getDividerHeight() * (relatedAdapter
							.getCount() - 1));
			relatedListView.setLayoutParams(params);
			relatedLayout.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onRightScroll(int l, int t, int oldl, int oldt) {
		scrollView.setScroll(false);
		goTopIcon.setVisibility(View.INVISIBLE);
		
	}

	@Override
	public void onLeftScroll(int l, int t, int oldl, int oldt) {
		scrollView.setScroll(true);
	}
	
	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		goTopIcon.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onFollow() {
		// Tapping the favourite icon also comes here. Toggling the favourite is left to
		// FavoriteTask.
		postTask(new FavoriteTask(this));
	}

	@Override
	public void onFinish() {
		
		// Page height on screen is the content height times the current scale. Example: 500 * 1.5
		// = 750. If that is nonzero and no more than webViewHeight, and the article has no outLink
		// and its title lacks "H5", the WebView wraps its content, so the related list follows
		// right after the article. The bottom bar is shown in every case.
		int contentHeight = (int)(webView.getContentHeight()* webView.getScale());
		// 内容不足一屏且不是外链或H5页面时，按内容高度显示
		if (contentHeight != 0) {
			if (contentHeight <= webViewHeight) {
				if ((news.outLink == null || news.outLink.equals("")) && !news.nTitle.contains("H5")) {
					ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
					layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					layoutParams.width = screenWidth;
					webView.setLayoutParams(layoutParams);
				}
			}
		}
		
		bottomLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			switch (v.getId()) {
			// Retry from the empty view repeats the whole load: the page, the favourite state and
			// the related news.
			case R.id.module_nodata_layout:
				webView.reload();
				postTask(new NewsFavoriteTask(this));
				postTask(new NewsRelatedLoadTask(this));
				break;
			case R.id.img_pop_ok:
				openActivity(StoreActivity.class);
				break;
			case R.id.img_close:
			case R.id.img_pop_close:
				if(popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				break;
				
			case R.id.titlebar_fav:
				onFollow();
				break;
			case R.id.titlebar_content_share:
				// The dialog gets this activity both as click listener and as share listener, so
				// its results come back through onResult, onError and onCancel.
				shareDialog = new ShareDialog(NewsDetailsActivity.this, news,this,false,this);
				shareDialog.show();
				break;
			case R.id.llShareWeChat:
				try {
					// Each share layout passes a different index to ShareChannel.fromIndex. A
					// failure goes to ErrorHandler instead of reaching the click handler.
					ShareHelper.share(getActivity(), ShareChannel.fromIndex(0),news, this);
				} catch (Exception e) {
					com.zalvatia.exception.ErrorHandler.getMessage(e, "调用分享失败");
				}
				break;
			case R.id.llShareQuanZi:
				try {
					ShareHelper.share(getActivity(), ShareChannel.fromIndex(1),news, this);
				} catch (Exception e) {
					com.zalvatia.exception.ErrorHandler.getMessage(e, "调用分享失败");
				}
				break;
			case R.id.llShareSina:
				try {
					ShareHelper.share(getActivity(), ShareChannel.fromIndex(4),news, this);
				} catch (Exception e) {
					com.zalvatia.exception.ErrorHandler.getMessage(e, "调用分享失败");
				}
				break;
			case R.id.iv_go_top:
				// Both the outer scroll view and the WebView scroll internally, so both are reset
				// to reach the top.
				scrollView.smoothScrollTo(0, 0);
				webView.scrollTo(0, 0);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, long id, int index) {
		// The related list has no header, so the index is used as the adapter position without
		// mapping.
		MyApplication.getInstance().openNews(getActivity(), relatedAdapter.getItemAt(index));
	}

	@Override
	public void onStart(SHARE_MEDIA media) {
		Log.d("plat", "platform" + media.name());
	}

	/**
	 * Every successful share posts the popup task. The toast text differs only for
	 * WEIXIN_FAVORITE, which is reported as a save rather than a share.
	 */
	@Override
	public void onResult(SHARE_MEDIA media) {
		Log.d("plat", "platform" + media);
		
		postTask(new NewsSharePopupTask(this));
		
		if(media.name().equals("WEIXIN_FAVORITE")) {
			Toast.makeText(this, media + "收藏成功啦", Toast.LENGTH_SHORT).show();
		}else {
			Toast.makeText(this, media + " 分享成功啦", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onError(SHARE_MEDIA media, Throwable throwable) {
		Toast.makeText(this, media + " 分享失败啦", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel(SHARE_MEDIA media) {
		Toast.makeText(this, media + " 分享取消了", Toast.LENGTH_SHORT).show();
	}
	
	@Override
	protected void onActivityResult(com.zalvatia.intent.ActivityIntent intent, int requestCode, int resultCode) {
		super.onActivityResult(intent, requestCode, resultCode);
        // The share SDK is handed the activity result so its callbacks to this listener can fire
        // once the platform screen returns.
        UMShareAPI umShareAPI = UMShareAPI.get( this );
        umShareAPI.onActivityResult(requestCode, resultCode, intent);
	}
	
	@Override
	protected void onStop() {
		// The page reloads each time the activity stops, so it loads again before the user comes
		// back.
		webView.reload();
		super.onStop();
	}
}
