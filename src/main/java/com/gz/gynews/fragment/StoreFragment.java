/*
 * Hosts the store screen: a title bar with the user's point total and an order button, and a tab
 * strip over a ViewPager with one StorePageFragment per store column. onPrepare builds the frame,
 * the tabs and the pager adapter, then posts StoreColumnLoadTask. That task fills columns and
 * calls updateTabs. Each onResume posts PointsCountTask to refresh the total in titleView. The
 * package-private fields are read and written by those tasks, StorePagerAdapter and
 * StorePageChangeListener.
 */
package com.gz.gynews.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvatia.fragment.BaseFragment;
import com.zalvatia.intent.Arguments;
import com.gz.gynews.R;
import com.gz.gynews.activity.MyOrderActivity;
import com.gz.gynews.model.StoreColumn;
import com.gz.gynews.ui.EmptyView;
import com.gz.gynews.ui.ItemSelectListener;
import com.gz.gynews.ui.ProgressView;
import com.gz.gynews.ui.TitleSelector;
import com.gz.gynews.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class StoreFragment extends BaseFragment 
									implements View.OnClickListener, ItemSelectListener {
	com.zalvatia.helper.ContentFrameHelper stateFrame;
	TitleSelector tabStrip;
	ViewPager viewPager;

	private StorePagerAdapter pagerAdapter;
	private android.support.v4.app.FragmentManager fragmentManager;
	EmptyView emptyView;
	ProgressView loadingView;
	List<StoreColumn> columns;
	TextView titleView;

	private ImageView orderButton;

	/**
	 * Grows only. Each index gets one page, created on first request and then reused.
	 */
	private List<StorePageFragment> pages = new ArrayList<StorePageFragment>();
	
	/**
	 * Creates every missing page up to index, e.g. with 2 cached pages a request for index 4
	 * creates pages 2, 3 and 4. Each page is tagged with its index under "EXTRA_INDE_STORE", which
	 * StorePageFragment.onPrepare reads.
	 */
	StorePageFragment getColumnPage(int index) {
		int size = pages.size();
		if (size <= index) {
			for (int i = size; i <= index; i++) {
				StorePageFragment page = new StorePageFragment();
				Bundle bundle = new Bundle();
				Arguments args = new Arguments(bundle);
				args.put("EXTRA_INDE_STORE", i);
				page.setArguments(args.getBundle());
				pages.add(page);
			}
		}
		return pages.get(index);
	}

	/**
	 * Requires columns to be non-null. Titles are set before notifyDataSetChanged because
	 * StorePagerAdapter.getCount returns the tab strip's count.
	 */
	protected void updateTabs() {
		List<String> titles = new ArrayList<String>();
		for (StoreColumn column : columns) {
			titles.add(column.getColumnName());
		}
		tabStrip.setTitles(titles);
		stateFrame.show(viewPager);
		pagerAdapter.notifyDataSetChanged();
		// A new listener replaces the previous one on each rebuild.
		viewPager.setOnPageChangeListener(new StorePageChangeListener(this));
	}

	@SuppressLint("InflateParams")
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_store_main, container, false);
		
		titleView = (TextView) view.findViewById(R.id.textView2);
		orderButton = (ImageView) view.findViewById(R.id.imageView2);
		orderButton.setOnClickListener(this);
		
		// On KitKat and later the title frame gets extra top padding equal to the status bar
		// height. A fixed positive height grows by the same amount, e.g. 48 px plus a 24 px bar
		// gives 72 px. Negative layout constants are left alone.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			View titleFrame = view.findViewById(R.id.store_title);
			int bottom = titleFrame.getPaddingBottom();
			int left = titleFrame.getPaddingLeft();
			int top = titleFrame.getPaddingTop();
			int right = titleFrame.getPaddingRight();
			int statusBarHeight = StatusBarUtil.getStatusBarHeight(titleFrame.getContext());
			titleFrame.setVisibility(View.VISIBLE);
			titleFrame.setPadding(left, top + statusBarHeight, right, bottom);
			ViewGroup.LayoutParams params = titleFrame.getLayoutParams();
			if (params.height > 0) {
				params.height += statusBarHeight;
			}
			titleFrame.setLayoutParams(params);
		}
		return view;
	}

	@Override
	protected void onPrepare(com.zalvatia.activity.contract.ListHeaderBuilder header, Arguments extras) {
		emptyView = new EmptyView(this);
		loadingView = new ProgressView(this);
		stateFrame = new com.zalvatia.helper.ContentFrameHelper(this, R.id.storelist_frame);
		tabStrip = new TitleSelector(this, this);
		viewPager = (ViewPager) findView(R.id.storelist_viewpager);
		fragmentManager = getFragmentManager();
		pagerAdapter = new StorePagerAdapter(this, fragmentManager);
		viewPager.setAdapter(pagerAdapter);
		// Posted after the pager adapter is set, because the task's onPreExecute may call
		// updateTabs right away with cached columns.
		postTask(new StoreColumnLoadTask(this));
	}
	
	@Override
	public boolean onTitleSelected(TitleSelector selector, String title,
			int index) {
		// Tab taps drive the pager; StorePageChangeListener handles the opposite direction.
		viewPager.setCurrentItem(index);
		return true;
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// The point total is reloaded after super.onResume() on every call.
		postTask(new PointsCountTask(this));
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.imageView2) {
			openActivity(MyOrderActivity.class);
		}
		if(v!=null)
		{
			int id = v.getId();
			if(id==R.id.module_nodata_layout)
			{
				// Retry from the empty view that StoreColumnLoadTask shows when no columns are
				// available.
				postTask(new StoreColumnLoadTask(this));
			}			
		}
	}
}
