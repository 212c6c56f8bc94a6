/*
 * Shows the user's orders on three swipeable pages, each an OrderListFragment built with "0", "1"
 * or "2". Radio buttons, the pager and a sliding cursor bar are kept in step: a radio click moves
 * the pager, and onPageSelected checks the matching radio and slides the cursor to that page's
 * third of the screen. onCreate runs initViews, shows the content frame, then initPager. initPager
 * also takes the user id from the logged-in user, or else the session id.
 */
package com.gz.gynews.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalvatia.helper.ContentFrameHelper;
import com.zalvatia.intent.ActivityIntent;
import com.gz.gynews.R;
import com.gz.gynews.activity.base.PushActivity;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.fragment.OrderListFragment;
import com.gz.gynews.ui.EmptyView;
import com.gz.gynews.ui.ProgressView;
import com.gz.gynews.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends PushActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {
	private OrderPagerAdapter pagerAdapter;
	private List<android.support.v4.app.Fragment> fragments;
	private OrderListFragment fragment0;
	private OrderListFragment fragment1;
	private OrderListFragment fragment2;

	private ImageView cursor;

	private int cursorWidth; // 滚动分隔条宽度

	private int currentOffset = 0; // 当前偏移值

	private int targetOffset = 0;
	
	protected EmptyView emptyView;
	protected ProgressView progressView;
	protected ContentFrameHelper frameHelper;

	ViewPager viewPager;
	private View contentView;
	private TextView titleBackText;
	private RadioButton tabRadio0;
	private RadioButton tabRadio1;
	private RadioButton tabRadio2;
	private Display display;
	private String userId=null;
	
	String pageTitle=null;

	private int pageIndex = 1;

	private void initViews() {
		emptyView = new EmptyView(this);
		progressView = new ProgressView(this);
		frameHelper = new ContentFrameHelper(this, R.id.newsdetails_frame);
		contentView = findViewById(R.id.m);
		display = getActivity().getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		// The cursor is one third of the screen, one third per tab: 1080 px gives 360.
		cursorWidth = metrics.widthPixels / 3;
		cursor = (ImageView) findViewById(R.id.home_top_cursor);
		ViewGroup.LayoutParams cursorParams = cursor.getLayoutParams();
		cursorParams.width = cursorWidth;
		cursor.setLayoutParams(cursorParams);
		tabRadio0 = (RadioButton) findViewById(R.id.radio0);
		tabRadio1 = (RadioButton) findViewById(R.id.radio1);
		tabRadio2 = (RadioButton) findViewById(R.id.radio2);
		tabRadio0.setOnClickListener(this);
		tabRadio1.setOnClickListener(this);
		tabRadio2.setOnClickListener(this);
		titleBackText = (TextView)findView(R.id.titlebar_setting_goback);
		titleBackText.setOnClickListener(this);
		// From API 19 the title gets extra top padding equal to the status bar height. Its height
		// grows by the same amount only when it is a fixed size, because WRAP_CONTENT and
		// MATCH_PARENT are negative constants and are left unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			View view = findViewById(R.id.live_news_title);
			int paddingBottom = view.getPaddingBottom();
			int paddingLeft = view.getPaddingLeft();
			int paddingTop = view.getPaddingTop();
			int paddingRight = view.getPaddingRight();
			int statusBarHeight = StatusBarUtil.getStatusBarHeight(view.getContext());
			view.setPadding(paddingLeft, paddingTop + statusBarHeight, paddingRight,
					paddingBottom);
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			if(layoutParams.height>0)
			{
			layoutParams.height += statusBarHeight;
			}
			view.setLayoutParams(layoutParams);
		}
	}

	/**
	 * 初始化viewPager
	 */
	private void initPager() {
		viewPager = (ViewPager) findView(R.id.myViewPager1);
		fragments = new ArrayList<android.support.v4.app.Fragment>();
		fragment0 = new OrderListFragment("0");
		fragment1 = new OrderListFragment("1");
		fragment2 = new OrderListFragment("2");
		fragments.add(fragment0);
		fragments.add(fragment1);
		fragments.add(fragment2);
		pagerAdapter = new OrderPagerAdapter(this, getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		// With three pages, a limit of 2 keeps every page alive from any position, so switching
		// tabs never recreates a list.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setCurrentItem(0);
		// 获取用户ID，未登录时使用sessionId
		if(MyApplication.getInstance().getLoginUser()!=null)
		{
			userId = MyApplication.getInstance().getLoginUser().userId;
		}
		else
		{
			userId = MyApplication.getInstance().getSessionId();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState, ActivityIntent intent) throws Exception {
		super.onCreate(savedInstanceState, intent);
		setContentView(R.layout.activity_my_order);
		
		initViews();
		frameHelper.show(contentView);

		// 初始化加载viewpager页面
		initPager();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.radio0:
			// When the page changes, onPageSelected checks the radio and moves the cursor.
			viewPager.setCurrentItem(0, true);
			break;
		case R.id.radio1:
			viewPager.setCurrentItem(1, true);
			break;
		case R.id.radio2:
			viewPager.setCurrentItem(2, true);
			break;
		case R.id.titlebar_setting_goback:
			this.finish();//返回到之前的页面
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// A position outside 0 to 2 checks no radio but still moves the cursor.
		switch (position) {
		case 0:
			tabRadio0.setChecked(true);
			break;
		case 1:
			tabRadio1.setChecked(true);
			break;
		case 2:
			tabRadio2.setChecked(true);
			break;
		}
		// The cursor slides from currentOffset to the new page's left edge: with 360 px thirds,
		// going from page 0 to page 2 animates from 0 to 720.
		targetOffset = cursorWidth * position;

		Animation animation = new TranslateAnimation(currentOffset,
				targetOffset, 0, 0);
		animation.setDuration(400);
		// fillAfter keeps the cursor at its end point, because the animation moves only the
		// drawing and not the layout.
		animation.setFillAfter(true);
		cursor.startAnimation(animation);

		// Saving the end point makes the next slide start where this one ended.
		currentOffset = targetOffset;

	}

	@Override
	public void onPageScrollStateChanged(int state) {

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
