/*
 * Shows the foreign-news tab: a column selector on top and a ViewPager with one
 * ForeignNewsListFragment per column. onPrepare builds the views and posts ForeignColumnLoadTask,
 * which fills columns and calls initPager. initPager sets the selector titles, whose count is the
 * pager size, and refreshes the adapter. Tapping a tab moves the pager, swiping moves the tab
 * through ForeignNewsPageChangeListener, and the settings tap asks MainActivity to open the
 * subscribe screen.
 */
package com.gz.gynews.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvatia.activity.contract.ListHeaderBuilder;
import com.zalvatia.fragment.BaseFragment;
import com.zalvatia.intent.Arguments;
import com.zalvatia.helper.ContentFrameHelper;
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
 * 资讯界面--2
 */
public class ForeignNewsFragment extends BaseFragment implements View.OnClickListener, SetClickListener, ColumnSelectListener {
	
	/**
	 * Grows by index and never shrinks, so after the columns change a page fragment is reused for
	 * its position.
	 */
	private List<ForeignNewsListFragment> fragments = new ArrayList<>();
	private FragmentManager fragmentManager;
	private ForeignNewsPagerAdapter pagerAdapter;
	/**
	 * Its count is the pager's page count.
	 */
	ColumnSelector columnSelector;
	/**
	 * Written by ForeignColumnLoadTask and updateColumns, and read by initPager.
	 */
	List<Column> columns;
	ViewPager pager;
	private TextView titleView;
	EmptyView emptyView;
	ProgressView loadingView;
	/**
	 * Switches newslist_frame between the pager, loadingView and emptyView.
	 */
	ContentFrameHelper stateFrame;
	
	/**
	 * Creates fragments lazily and fills every missing index up to position, so each fragment's
	 * list index always equals its EXTRA_INDEX. For example, with 2 cached and position 4, indices
	 * 2, 3 and 4 are created. Later calls return the same instance.
	 */
	protected ForeignNewsListFragment getFragment(int position) {
		int len = fragments.size();
		if (len <= position) {
			for (int i = len; i <= position; i++) {
				ForeignNewsListFragment fragment = new ForeignNewsListFragment();
				Arguments extra = new Arguments(new Bundle());
				extra.put("EXTRA_INDEX", i);
				fragment.setArguments(extra.getBundle());
				fragments.add(fragment);
			}
		}
		return fragments.get(position);
	}

	/**
	 * Requires columns to be non-null, so it is only reached through updateColumns. Titles keep
	 * column order, so a selector position is also a pager position.
	 */
	protected void initPager() {
		List<String> titles = new ArrayList<>();
		for (Column column : columns) {
			titles.add(column.columnName);
		}
		columnSelector.setTitles(titles);
		// Shows the pager in the content frame before the adapter is told about the new columns.
		stateFrame.show(pager);
		pagerAdapter.notifyDataSetChanged();
		// A new listener is set on every rebuild and replaces the one before.
		pager.setOnPageChangeListener(new ForeignNewsPageChangeListener(this));
	}
	
	@Override
	@SuppressLint("InflateParams")
	protected View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_news, container, false);
		// From API 19 the title bar is made visible and pushed down by the status bar height.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// 社区界面titlebar，为状态栏留出空间。
			View bar = view.findViewById(R.id.community_title);
			int bottom = bar.getPaddingBottom();
			int left = bar.getPaddingLeft();
			int top = bar.getPaddingTop();
			int right = bar.getPaddingRight();
			Context context = bar.getContext();
			// Top padding grows by this height: with a top of 10 and a status bar of 48, the top
			// becomes 58.
			int statusheight = StatusBarUtil.getStatusBarHeight(context);
			bar.setVisibility(View.VISIBLE);
			bar.setPadding(left, top + statusheight, right, bottom);
            ViewGroup.LayoutParams params = bar.getLayoutParams();
            // Only a fixed height is grown. WRAP_CONTENT and MATCH_PARENT are negative constants
            // and are left as they are, so the extra top padding alone enlarges the bar.
            if (params.height > 0) {
            	// For example, a fixed 96 becomes 144 with a status bar of 48.
            	params.height += statusheight;
            }
            bar.setLayoutParams(params);
		}
		return view;
	}
	
	@Override
	protected void onPrepare(ListHeaderBuilder header, Arguments bundle) {
		emptyView = new EmptyView(this);
		loadingView = new ProgressView(this);
		stateFrame = new ContentFrameHelper(this, R.id.newslist_frame);
		columnSelector = new ColumnSelector(this, this);
		pager = (ViewPager) findView(R.id.newslist_viewpager);
		// Tab 0's pager has the same id in the same FragmentManager, which names pages by it.
		pager.setId(R.id.newslist_viewpager2);
		fragmentManager = getFragmentManager();
		pagerAdapter = new ForeignNewsPagerAdapter(this, fragmentManager);
		pager.setAdapter(pagerAdapter);
		// Posted after everything the task touches is built: the task's onPreExecute may call
		// initPager, which uses the frame, selector, pager and adapter made above.
		postTask(new ForeignColumnLoadTask(this));
		titleView = (TextView)findView(R.id.community_title);
		titleView.setText("NEWS");
	}
	
	/**
	 * A null or empty list is ignored, and the previous columns and pager stay as they were.
	 */
	public void updateColumns(List<Column> columns) {
		if (columns != null && columns.size() > 0) {
			this.columns = columns;
			initPager();
		}
	}
	
	@Override
	public boolean onSetClick(ColumnSelector view, View parent) {
		// Only MainActivity can open the subscribe screen; any other host ignores the tap, which
		// is still reported as handled.
		FragmentActivity activity = getActivity();
		if (activity instanceof MainActivity) {
			MainActivity main = MainActivity.class.cast(activity);
			main.openForeignSubscribe();
		}
		return true;
	}
	
	@Override
	public boolean onColumnSelected(ColumnSelector view, String title, int position) {
		// Valid because the selector titles were built in the same order as the pager pages.
		pager.setCurrentItem(position);
		return true;
	}
	
	@Override
	public void onClick(View view) {
		// Retry from the empty view reloads the columns from the start.
		if (view != null && view.getId() == R.id.module_nodata_layout) {
			postTask(new ForeignColumnLoadTask(this));
		}
	}
}
