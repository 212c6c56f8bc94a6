/*
 * Shows news channels as ViewPager pages under a ColumnSelector tab bar. onPrepare builds the
 * views, attaches ChannelPagerAdapter and posts ColumnLoadTask. setColumns stores a non-empty
 * channel list and runs initPager, which fills the tab titles, shows the pager and makes the tab
 * bar follow page swipes. Selecting a tab moves the pager, the settings button opens subscriptions
 * through MainActivity, and the empty view's retry posts ColumnLoadTask again. Pages are
 * NewsListFragment instances that getFragment creates on demand and reuses.
 */
package com.gz.gynews.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvatia.fragment.BaseFragment;
import com.zalvatia.intent.Arguments;
import com.gz.gynews.R;
import com.gz.gynews.activity.MainActivity;
import com.gz.gynews.model.Column;
import com.gz.gynews.ui.ColumnSelectListener;
import com.gz.gynews.ui.ColumnSelector;
import com.gz.gynews.ui.EmptyView;
import com.gz.gynews.ui.ProgressView;
import com.gz.gynews.ui.SetClickListener;
import com.gz.gynews.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道列表。
 */
public class NewsColumnsFragment extends BaseFragment implements View.OnClickListener,
		SetClickListener, ColumnSelectListener {

	EmptyView statusView;
	ProgressView loadingView;
	com.zalvatia.helper.ContentFrameHelper stateFrame;

	ColumnSelector columnTabBar;
	ViewPager pager;
	private ChannelPagerAdapter pagerAdapter;
	private android.support.v4.app.FragmentManager fragmentManager;

	/**
	 * Null until setColumns gets a non-empty list; initPager iterates it, so initPager can only
	 * run after that.
	 */
	List<Column> columns;
	private List<NewsListFragment> fragments = new ArrayList<NewsListFragment>();

	/**
	 * Fills the cache up to the requested position and returns the stored fragment. Each new
	 * fragment's EXTRA_INDEX equals its zero-based position, so getFragment(2) on an empty cache
	 * creates fragments 0, 1 and 2 and returns the last one.
	 */
	NewsListFragment getFragment(int index) {
		int size = fragments.size();
		if (size <= index) {
			for (int i = size; i <= index; i++) {
				NewsListFragment fragment = new NewsListFragment();
				Arguments args = new Arguments(new Bundle());
				args.put("EXTRA_INDEX", i);
				fragment.setArguments(args.getBundle());
				fragments.add(fragment);
			}
		}
		return fragments.get(index);
	}

	protected void initPager() {
		List<String> columnNames = new ArrayList<String>();
		for (Column c : columns) {
			columnNames.add(c.columnName);
		}
		columnTabBar.setTitles(columnNames);
		stateFrame.show(pager);
		pagerAdapter.notifyDataSetChanged();
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int index) {
				// The tab bar follows each swipe here; onColumnSelected moves the pager for the
				// opposite direction.
				columnTabBar.selectTab(index);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@SuppressLint("InflateParams")
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_news, container, false);

		// Android 4.4 透明状态栏：padding 计算时加上状态栏高度
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			View titleView = view.findViewById(R.id.community_title);
			int oriBottom = titleView.getPaddingBottom();
			int oriLeft = titleView.getPaddingLeft();
			int oriTop = titleView.getPaddingTop();
			int oriRight = titleView.getPaddingRight();
			int statusbarHeight = StatusBarUtil.getStatusBarHeight(titleView
					.getContext());
			// On KitKat and later the title bar is also made visible; on earlier versions its
			// layout visibility is left as it is.
			titleView.setVisibility(View.VISIBLE);
			titleView.setPadding(oriLeft, oriTop + statusbarHeight, oriRight,
					oriBottom);

			ViewGroup.LayoutParams lp = titleView.getLayoutParams();
			// Only a fixed positive height grows by the status bar height, so a fixed 48 with a
			// 24-pixel bar becomes 72; MATCH_PARENT and WRAP_CONTENT are left unchanged.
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
		stateFrame = new com.zalvatia.helper.ContentFrameHelper(this, R.id.newslist_frame);

		columnTabBar = new ColumnSelector(this, this);
		pager = (ViewPager) findView(R.id.newslist_viewpager);
		fragmentManager = getFragmentManager();
		pagerAdapter = new ChannelPagerAdapter(this, fragmentManager);
		// The adapter is attached before any columns arrive, and initPager notifies it once
		// columns is set.
		pager.setAdapter(pagerAdapter);
		postTask(new ColumnLoadTask(this));
	}

	public void setColumns(List<Column> columns) {
		// A null or empty list is ignored, so any earlier columns and pages stay in place.
		if (columns != null && columns.size() > 0) {
			this.columns = columns;
			initPager();
		}
	}

	@Override
	public boolean onSetClick(ColumnSelector columnSelectorView, View v) {
		android.support.v4.app.FragmentActivity act = getActivity();
		// The subscribe screen opens only when the host is MainActivity, but the click is reported
		// as handled either way.
		if (act instanceof MainActivity) {
			MainActivity.class.cast(act).openSubscribe();
		}
		return true;
	}

	@Override
	public boolean onColumnSelected(ColumnSelector selector, String title,
			int index) {
		// Jumps without smooth scrolling; when the page changes, the listener set in initPager
		// selects the tab again.
		pager.setCurrentItem(index);
		return true;
	}

	@Override
	public void onClick(View v) {
		// Only the empty view's retry area starts a reload; null and other views are ignored.
		if (v != null) {
			if (v.getId() == R.id.module_nodata_layout) {
				postTask(new ColumnLoadTask(this));
			}
		}
	}

}
