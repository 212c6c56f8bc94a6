/*
 * Live room for the LiveNews passed under EXTRA_DATA. onCreate builds the views and a
 * comment-success popup, and initData sets up a two-page ViewPager with radio buttons and a
 * sliding cursor. initData then starts the socket client and the worker under the logged-in user's
 * id, or the session id for a guest. Messages 7 and 9 go to the worker, and 8 uses statusText
 * either to have one page load more or to schedule 9 after refreshDelay. The popup's OK opens the
 * store, its close buttons dismiss it, and onDestroy closes the socket client.
 */
package com.gz.gynews.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gz.gynews.R;
import com.gz.gynews.activity.base.PushActivity;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.fragment.LiveNewsQaFragment;
import com.gz.gynews.fragment.LiveNewsVideoFragment;
import com.gz.gynews.model.LiveNews;
import com.gz.gynews.ui.EmptyView;
import com.gz.gynews.ui.ProgressView;
import com.gz.gynews.ui.SettingTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Live room with two pages, video and Q&A. A socket client and a worker each run on their own
 * thread. Their results come back as handler messages handled in handleLiveMessage.
 */
public class LiveNewsActivity extends PushActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	/** 两个Radio按钮 */
	private RadioButton radioButton0, radioButton1;

	/** 和Adapter关联的List */
	private List<Fragment> fragments;

	/** ViewPager适配器 */
	private LiveNewsPagerAdapter pagerAdapter;

	/** 两个Fragment：直播；问答 */
	private LiveNewsVideoFragment videoFragment;

	private LiveNewsQaFragment qaFragment;

	/** 动画图片，指示当前的是哪个页卡 */
	private ImageView cursor;

	/** 动画图片偏移量 */
	private int offset;

	/** 动画图片移动的起始坐标 */
	private int rightStartPosition;

	/** 动画图片移动的结束坐标 */
	private int rightEndPosition;

	/** 返回* */
	private TextView goBackView;

	/** 进度框框 */
	protected EmptyView emptyView;
	protected ProgressView progressView;
	/**
	 * Swaps the newsdetails_frame container to show frameView; onCreate calls show once initViews
	 * has found the view.
	 */
	protected com.zalvatia.helper.ContentFrameHelper contentFrameHelper;
	private View frameView;

	private Display display;

	int densityDpi;

	/** 网络直播对象 */
	LiveNews liveNews;

	/** 刷新延迟(毫秒) */
	public int refreshDelay = 15 * 1000;

	/**
	 * Logged-in user's id, or the session id when no user is logged in; handed to the socket
	 * client.
	 */
	String userId = null;

	/**
	 * Its first character selects the branch in refreshByType.
	 */
	String statusText = null;

	/**
	 * Started on its own thread in initData and closed in onDestroy.
	 */
	LiveNewsSocketClient socketClient = null;

	int retryCount = 1;

	String commentText = "";

	boolean commentSending = false;

	/**
	 * Created in onCreate before initData starts either thread, so it exists before they report
	 * back.
	 */
	LiveNewsHandler handler;

	private View popupView;

	// 取消按钮
	private ImageView popupCloseButton;

	// 确定按钮
	private ImageView popupOkButton;

	// 取消按钮
	private ImageView popupCloseTopButton;

	private TextView popupTitleView;

	TextView popupTipsView;

	// 用户发表的评论文字
	EditText commentInput;

	/** 屏幕宽度 */
	private int screenWidth = 480;

	/** PopupWindow对象 */
	PopupWindow popupWindow = null;

	/**
	 * Page 0 holds the video fragment and page 1 the Q&A fragment, matching radio0 and radio1.
	 */
	ViewPager viewPager;

	@Override
	protected void onCreate(Bundle bundle, com.zalvatia.intent.ActivityIntent intent)
			throws Exception {
		super.onCreate(bundle, intent);
		setContentView(R.layout.activity_live_news_room);

		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		
		// Views are built before liveNews is read, so initViews must not use liveNews; initData,
		// which does, comes after it.
		initViews();
		liveNews = intent.get("EXTRA_DATA", LiveNews.class);
		handler = new LiveNewsHandler(this);
		contentFrameHelper.show(frameView);
		titleBar = new SettingTitleBar(this);
		titleBar.setTitle("直播间");
		
		initData();		
		
	}

	/** 标题栏 */
	private SettingTitleBar titleBar = null;

	private void initViews() {
		
		emptyView = new EmptyView(this);
		progressView = new ProgressView(this);
		contentFrameHelper = new com.zalvatia.helper.ContentFrameHelper(this,
				R.id.newsdetails_frame);
		frameView = findViewById(R.id.m);

		// 获取显示类对象
		display = this.getActivity().getWindowManager().getDefaultDisplay();
		DisplayMetrics metric = new DisplayMetrics();
		display.getMetrics(metric);
		// Half the screen width, used both as the cursor's width and as the distance it slides per
		// page, e.g. 540 px on a 1080 px screen.
		offset = metric.widthPixels / 2;
		screenWidth = metric.widthPixels;
		densityDpi = metric.densityDpi;
		// The non-null root makes inflate return that new LinearLayout with the layout attached
		// inside it.
		popupView = getLayoutInflater().inflate(
				R.layout.pop_win_order_common, new LinearLayout(this.getActivity()));

		popupOkButton = (ImageView) popupView.findViewById(R.id.img_pop_ok);
		popupCloseButton = (ImageView) popupView
				.findViewById(R.id.img_pop_close);
		popupCloseTopButton = (ImageView) popupView.findViewById(R.id.img_close);
		popupTipsView = (TextView) popupView
				.findViewById(R.id.textView2_tips);
		popupTitleView = (TextView) popupView
				.findViewById(R.id.tv_pop_win_title);
		// 弹出框按钮添加事件监听
		popupTitleView.setText("恭喜您,评论成功");
		popupCloseButton.setOnClickListener(this);
		popupOkButton.setOnClickListener(this);
		popupCloseTopButton.setOnClickListener(this);

		// 自适应屏幕
		if (screenWidth / densityDpi < 4) {
			// Same rule as on other popups: a whole-inch width (px divided by dpi) under 4 shrinks
			// the popup by the truncated popwin dimension times 40; otherwise it takes five
			// sevenths of the width.
			popupWindow = new PopupWindow(popupView, screenWidth
					- (int) getResources().getDimension(R.dimen.popwin) * 40,
					WindowManager.LayoutParams.WRAP_CONTENT, true);
		} else {
			popupWindow = new PopupWindow(popupView, (screenWidth * 5) / 7,
					WindowManager.LayoutParams.WRAP_CONTENT, true);
		}

		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		// PopupWindow浮动下拉框布局
		popupWindow
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.pop_win_anim_style);
		popupWindow
				.setOnDismissListener(new LiveNewsDismissListener(this));

		cursor = (ImageView) findViewById(R.id.home_top_cursor);
		ViewGroup.LayoutParams layoutParams = cursor.getLayoutParams();
		layoutParams.width = offset;
		cursor.setLayoutParams(layoutParams);

		radioButton0 = (RadioButton) findViewById(R.id.radio0);
		radioButton1 = (RadioButton) findViewById(R.id.radio1);

		radioButton0.setOnClickListener(this);
		radioButton1.setOnClickListener(this);

		goBackView = (TextView) findView(R.id.titlebar_setting_goback);
		goBackView.setOnClickListener(this);

		commentInput = (EditText) findViewById(R.id.editText1);
		// Editor actions on the comment field, such as the keyboard's action key, go to
		// LiveNewsEditorActionListener with this activity.
		commentInput.setOnEditorActionListener(new LiveNewsEditorActionListener(this));

	}

	private void initData() {
		
		viewPager = (ViewPager) findView(R.id.myViewPager1);

		fragments = new ArrayList<Fragment>();
		// After a rebuild the pager shows the pages the manager restored, so those are taken up.
		videoFragment = (LiveNewsVideoFragment) getSupportFragmentManager().findFragmentByTag(
				"android:switcher:" + R.id.myViewPager1 + ":0");
		qaFragment = (LiveNewsQaFragment) getSupportFragmentManager().findFragmentByTag(
				"android:switcher:" + R.id.myViewPager1 + ":1");
		// New fragments are built only when the manager restored none under the tags above.
		if (videoFragment == null)
			videoFragment = new LiveNewsVideoFragment(liveNews);
		if (qaFragment == null)
			qaFragment = new LiveNewsQaFragment(liveNews);

		// List order fixes page indexes: 0 is video and 1 is Q&A, matching the :0 and :1 tags and
		// the radio buttons.
		fragments.add(videoFragment);
		fragments.add(qaFragment);

		pagerAdapter = new LiveNewsPagerAdapter(this,
				this.getSupportFragmentManager(), fragments);

		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		// A limit of 2 keeps both pages' fragments alive while off screen.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setCurrentItem(0);
		if (MyApplication.getInstance().getLoginUser() != null) {
			userId = MyApplication.getInstance().getLoginUser().userId;
		} else {
			userId = MyApplication.getInstance().getSessionId();
		}
		// The socket client starts before workerThread is assigned on the next lines.
		socketClient = new LiveNewsSocketClient(this, userId, liveNews
				.getLiveNewsId());
		new Thread(socketClient).start();
		workerThread = new LiveNewsWorkerThread(this);
		new Thread(workerThread).start();
	}

	/**
	 * Set in initData; handleLiveMessage calls it for messages 7 and 9, so those must not be
	 * handled before initData has run.
	 */
	LiveNewsWorkerThread workerThread = null;

	/**
	 * Dispatches on msg.what: 7 asks the worker to refresh, 8 routes on statusText, 9 asks the
	 * worker to send; any other code is ignored.
	 */
	void handleLiveMessage(Message msg) {

		switch (msg.what) {
		case 7:
			workerThread.requestRefresh();
			break;
		case 8:
			refreshByType();
			break;
		case 9:
			workerThread.requestSend();
			break;
		default:
		}
	}

	/** 根据消息类型刷新 */
	private void refreshByType() {
		// If the first character is not a digit, 999 sends the flow to the default branch. Only
		// NumberFormatException is caught, so statusText must be non-null and non-empty when
		// message 8 is handled.
		int type = 999;
		try {
			type = Integer.parseInt(statusText.substring(0, 1));
		} catch (NumberFormatException e) {
		}

		// Status 0 makes the video page load more and 3 the Q&A page; 1, 2, 4 and 5 do nothing.
		// E.g. statusText 3x calls qaFragment.loadMore, while ax falls to 999 and posts message 9
		// after 15000 ms.
		switch (type) {
		case 0:
			videoFragment.loadMore();
			break;
		case 1:
			break;
		case 2:
			break;
		case 3:
			qaFragment.loadMore();
			break;
		case 4:
			break;
		case 5:
			break;
		// 其他类型延迟 refreshDelay 毫秒后再发送请求
		default:
			handler.sendEmptyMessageDelayed(9,
					refreshDelay);
			break;
		}
	}

	/**
	 * Copies the window attributes, sets alpha (0 transparent to 1 opaque), and writes them back
	 * so the change applies.
	 */
	public void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams params = getActivity().getWindow()
				.getAttributes();
		params.alpha = alpha;
		getActivity().getWindow().setAttributes(params);
	}

	/**
	 * 将字符数组前n个元素转换为字符串
	 * 
	 * @param chars
	 * @param n
	 * @return
	 */
	String parseChunk(char[] chars, int n) {
		// n must be between 0 and chars.length; e.g. a 1024-char buffer with n = 5 yields a string
		// of its first five chars.
		char[] newChars = new char[n];
		for (int i = 0; i < n; i++) {
			newChars[i] = chars[i];
		}
		return new String(newChars);
	}

	/**
	 * onClick单击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_setting_goback:
			finish();
			break;
		case R.id.radio0:
			viewPager.setCurrentItem(0, true);
			break;
		case R.id.radio1:
			viewPager.setCurrentItem(1, true);
			break;
		case R.id.img_pop_ok:
			// OK opens StoreActivity and leaves the popup as it is.
			openActivity(StoreActivity.class);
			break;
		case R.id.img_pop_close:
		case R.id.img_close:
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// The socket is closed before the base class tears down; socketClient is only set once
		// initData has run.
		socketClient.close();
		super.onDestroy();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			radioButton0.setChecked(true);
			break;
		case 1:
			radioButton1.setChecked(true);
			break;
		default:
			break;
		}
		// 左右滑动Cursor
		rightEndPosition = offset * position;
		Animation animation = new TranslateAnimation(rightStartPosition,
				rightEndPosition, 0, 0);
		animation.setDuration(400);
		// Keeps the cursor at its end position after the 400 ms animation.
		animation.setFillAfter(true);
		cursor.startAnimation(animation);
		// The next slide starts where this one ended.
		rightStartPosition = rightEndPosition;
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
