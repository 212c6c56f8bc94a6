/*
 * Shows the user's favourites in a ViewPager under a row of three radio-button tabs with a sliding
 * cursor image. onCreate builds the title bar, tabs and content frame first, then the Handler,
 * then the pager, because the page-change listener registered in initPager sends its messages to
 * that Handler. Tapping a tab moves the pager. Each page change slides the cursor to the new tab
 * and, 300 ms later, posts a message that checks the matching radio button. The fragment list
 * holds a single favourite-news fragment.
 */
package com.gz.gynews.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.zalvatia.intent.ActivityIntent;
import com.zalvatia.helper.ContentFrameHelper;
import com.gz.gynews.R;
import com.gz.gynews.activity.base.PushActivity;
import com.gz.gynews.fragment.FavoriteNewsFragment;
import com.gz.gynews.model.Play;
import com.gz.gynews.ui.EmptyView;
import com.gz.gynews.ui.ProgressView;
import com.gz.gynews.ui.SettingTitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：我的收藏界面
 */
public class UserFavActivity extends PushActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {
	protected EmptyView nodataHelper;
	protected ProgressView loadingHelper;
	protected ContentFrameHelper frameHelper;
	private View contentView;
	ViewPager pager;
	private SettingTitleBar titleBar = null;
	private Display display;
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd hh:mm");
	private UserFavHandler tabHandler;
	private RadioButton radioTab0;
	private RadioButton radioTab1;
	private RadioButton radioTab2;
	private int tabWidth;// tab页的宽度
	private int offset;// 图片移动的偏移量
	private int lastOffset;// 上一页的偏移量
	private ImageView cursorImage;
	private UserFavPagerAdapter pagerAdapter;
	private List<Fragment> fragments;
	private FavoriteNewsFragment favFragment;
	private Play play;

	/**
	 * Acts only on messages with what 1, which onPageSelected sends. arg1 is the page index and
	 * picks which of the three radio buttons to check. Any other index, or any other what, leaves
	 * the tabs unchanged.
	 */
	private void updateCheckedTab(Message msg) {
		switch (msg.what) {
		case 1:
			switch (msg.arg1) {
			case 0:
				radioTab0.setChecked(true);
				break;
			case 1:
				radioTab1.setChecked(true);
				break;
			case 2:
				radioTab2.setChecked(true);
				break;
			default:
				break;
			}
		}
	}

	// 由 Handler 回调，更新选中的 Tab
	static void onTabMessage(UserFavActivity activity, Message msg) {
		activity.updateCheckedTab(msg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState, ActivityIntent getter) throws Exception {
		super.onCreate(savedInstanceState, getter);
		setContentView(R.layout.activity_my_fav_pager);
		initTitleAndTabs();
		play = getter.get("EXTRA_DATA",Play.class);
		tabHandler = new UserFavHandler(this);
		// frameHelper and contentView are assigned in initTitleAndTabs, so that call has to come
		// before this one.
		frameHelper.show(contentView);
		initPager();
	}

	/**
	 * 功能：initTitleAndTabs。功能描述：标题、Tab初始化
	 */
	private void initTitleAndTabs() {
		nodataHelper = new EmptyView(UserFavActivity.this);
		loadingHelper = new ProgressView(UserFavActivity.this);
		frameHelper = new ContentFrameHelper(UserFavActivity.this, R.id.newsdetails_frame);
		contentView = findViewById(R.id.m);

		titleBar = new SettingTitleBar(UserFavActivity.this);
		titleBar.setTitle("我的收藏");
		display = getActivity().getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		// Each tab gets a third of the screen width. On a display 1080 pixels wide, tabWidth is
		// 360, and the cursor image is resized to that width so that it spans one tab.
		tabWidth = dm.widthPixels / 3;

		cursorImage = (ImageView) findViewById(R.id.home_top_cursor);
		ViewGroup.LayoutParams params = cursorImage.getLayoutParams();
		params.width = tabWidth;
		cursorImage.setLayoutParams(params);

		radioTab0 = (RadioButton) findViewById(R.id.radio0);
		radioTab1 = (RadioButton) findViewById(R.id.radio1);
		radioTab2 = (RadioButton) findViewById(R.id.radio2);
		radioTab0.setOnClickListener(this);
		radioTab1.setOnClickListener(this);
		radioTab2.setOnClickListener(this);
	}

	/**
	 * 功能：initPager。功能描述：Pager的初始化
	 */
	private void initPager() {
		pager = (ViewPager) findView(R.id.myViewPager1);

		fragments = new ArrayList<Fragment>();
		favFragment = new FavoriteNewsFragment();
		fragments.add(favFragment);

		pagerAdapter = new UserFavPagerAdapter(this, this.getSupportFragmentManager(), fragments);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);
		// Keeps up to three pages on each side of the current one alive instead of destroying them
		// when they scroll away.
		pager.setOffscreenPageLimit(3);
		pager.setCurrentItem(0);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// The cursor position is tab width times page index. With tabWidth 360, going from page 0
		// to page 2 animates x from lastOffset 0 to 720, and setFillAfter keeps the image at 720
		// once the 400 ms animation ends. lastOffset then records 720 as the start of the next
		// move.
		offset = tabWidth * position;
		Animation animation = new TranslateAnimation(lastOffset, offset, 0, 0);
		animation.setDuration(400);
		animation.setFillAfter(true);
		cursorImage.startAnimation(animation);
		lastOffset = offset;

		// The radio check is not set here but deferred 300 ms through tabHandler. what 1 is the
		// only code that updateCheckedTab acts on.
		Message msg = new Message();
		msg.what = 1;
		msg.arg1 = position;
		tabHandler.sendMessageDelayed(msg, 300);
	}

	@Override
	public void onClick(View v) {
		// Each radio button scrolls the pager smoothly to its index. The onPageSelected that
		// follows moves the cursor and checks the tab again.
		switch (v.getId()) {
		case R.id.radio0:
			pager.setCurrentItem(0, true);
			break;
		case R.id.radio1:
			pager.setCurrentItem(1, true);
			break;
		case R.id.radio2:
			pager.setCurrentItem(2, true);
			break;
		}
	}
}
