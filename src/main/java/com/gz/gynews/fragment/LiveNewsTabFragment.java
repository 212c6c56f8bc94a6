/*
 * Hosts the live-news channel pages in a ViewPager and uses radio buttons as tabs. onPrepare finds
 * the views, attaches LiveNewsPagerAdapter and posts LiveNewsTabInitTask, whose onPreExecute calls
 * initPager. initPager shows the pager and keeps the radio buttons in step with page swipes, and
 * clicking a radio button moves the pager the other way. Pages come from getFragment, which
 * creates LiveNewsListFragment instances on demand and keeps them for reuse.
 */
package com.gz.gynews.fragment;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.zalvatia.fragment.BaseFragment;
import com.zalvatia.intent.Arguments;
import com.gz.gynews.R;
import com.gz.gynews.ui.EmptyView;
import com.gz.gynews.ui.ProgressView;
import com.gz.gynews.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveNewsTabFragment extends BaseFragment implements View.OnClickListener {

	protected com.zalvatia.helper.ContentFrameHelper stateFrame;

	private EmptyView statusView;
	private ProgressView loadingView;

	ViewPager pager;
	private LiveNewsPagerAdapter pagerAdapter;
	private android.support.v4.app.FragmentManager fragmentManager;

	// 底部标签
	private RadioButton firstTab;
	private RadioButton secondTab;
	private RadioButton thirdTab;
	private List<LiveNewsListFragment> fragments = new ArrayList<LiveNewsListFragment>();

	Resources resources = getContext().getResources();
	ColorStateList themeColors = resources
			.getColorStateList(R.color.theme_main);

	/**
	 * Grows the cache up to the requested index and returns the cached instance, so a position
	 * always yields the same fragment. Each new fragment gets EXTRA_INDEX_LIVENEWS set to its
	 * position plus one: on an empty cache, getFragment(1) creates two fragments with values 1 and
	 * 2 and returns the second. synchronized keeps concurrent callers from growing the list at the
	 * same time.
	 */
	synchronized LiveNewsListFragment getFragment(int index) {
		int size = fragments.size();
		if (size <= index) {
			for (int i = size; i <= index; i++) {
				LiveNewsListFragment fragment = new LiveNewsListFragment();
				Arguments args = new Arguments(new Bundle());
				args.put("EXTRA_INDEX_LIVENEWS", i + 1);
				fragment.setArguments(args.getBundle());
				fragments.add(fragment);
			}
		}
		return fragments.get(index);
	}

	/**
	 * 按下的Tab
	 * 
	 * @param index
	 */
	private void checkTab(int index) {
		// Positions 0 to 2 check the matching radio button; any other position leaves the tabs as
		// they are.
		switch (index) {
		case 0:
			firstTab.setChecked(true);
			break;
		case 1:
			secondTab.setChecked(true);
			break;
		case 2:
			thirdTab.setChecked(true);
			break;
		default:
			break;
		}

	}

	protected void initPager() {
		stateFrame.show(pager);
		// The pager is shown in the frame first, then the adapter is notified so its pages are
		// built again.
		pagerAdapter.notifyDataSetChanged();
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int index) {
				// 选择底部标签
				checkTab(index);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_live_news, container,
				false);
		// Android 4.4 透明状态栏：padding 计算时加上状态栏高度
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			View titleView = view.findViewById(R.id.live_news_title);
			int oriBottom = titleView.getPaddingBottom();
			int oriLeft = titleView.getPaddingLeft();
			int oriTop = titleView.getPaddingTop();
			int oriRight = titleView.getPaddingRight();
			int statusbarHeight = StatusBarUtil.getStatusBarHeight(titleView
					.getContext());
			titleView.setPadding(oriLeft, oriTop + statusbarHeight, oriRight,
					oriBottom);
			ViewGroup.LayoutParams lp = titleView.getLayoutParams();
			// Only a fixed positive height grows with the status bar; MATCH_PARENT and
			// WRAP_CONTENT are negative and already follow the padding. For example, top padding 8
			// with a 24-pixel status bar becomes 32, and a fixed height of 48 becomes 72.
			if (lp.height > 0) {
				lp.height += statusbarHeight;
			}
			titleView.setLayoutParams(lp);
		}
		return view;
	}

	@Override
	protected void onPrepare(com.zalvatia.activity.contract.ListHeaderBuilder header, Arguments arguments) {
		statusView = new EmptyView(this);
		loadingView = new ProgressView(this);
		pager = (ViewPager) findView(R.id.myViewPager1);
		firstTab = (RadioButton) findView(R.id.radio0);
		secondTab = (RadioButton) findView(R.id.radio1);
		thirdTab = (RadioButton) findView(R.id.radio2);
		firstTab.setOnClickListener(this);
		secondTab.setOnClickListener(this);
		thirdTab.setOnClickListener(this);
		fragmentManager = getFragmentManager();
		// The adapter is attached here, before the init task runs initPager, which notifies it.
		pagerAdapter = new LiveNewsPagerAdapter(this, fragmentManager);
		pager.setAdapter(pagerAdapter);
		// stateFrame must exist before the task is posted, since initPager shows the pager through
		// it.
		stateFrame = new com.zalvatia.helper.ContentFrameHelper(this, R.id.livenews_list_frame);

		// Pager wiring runs from this task's onPreExecute() override, not directly here.
		postTask(new LiveNewsTabInitTask(this, true));
		// Checks the first tab to match the first page.
		checkTab(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.radio0:
			// Each radio button moves the pager to its own position with smooth scrolling.
			pager.setCurrentItem(0, true);
			break;
		case R.id.radio1:
			pager.setCurrentItem(1, true);
			break;
		case R.id.radio2:
			pager.setCurrentItem(2, true);
			break;
		default:
			break;
		}
	}

}
