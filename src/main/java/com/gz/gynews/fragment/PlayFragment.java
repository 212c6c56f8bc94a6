/*
 * Shows a paged, pull-to-refresh list of plays and opens a detail screen for a tapped row.
 * onPrepare creates the state views and the shared plays list and posts a refreshing PlayLoadTask;
 * the task fills plays, then calls bindAdapter or showEmpty, and the pull and load-more callbacks
 * post further tasks. On KitKat and newer, createView also grows the title bar by the status bar
 * height.
 */
package com.gz.gynews.fragment;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalvatia.activity.contract.ListHeaderBuilder;
import com.zalvatia.fragment.BaseFragment;
import com.zalvatia.intent.ActivityIntent;
import com.zalvatia.intent.Arguments;
import com.zalvatia.widget.OnRefreshListener;
import com.zalvatia.helper.ContentFrameHelper;
import com.zalvatia.widget.PullRefreshListView;
import com.gz.gynews.R;
import com.gz.gynews.activity.PlayActDetailsActivity;
import com.gz.gynews.adapter.PlayAdapter;
import com.gz.gynews.model.Play;
import com.gz.gynews.ui.EmptyView;
import com.gz.gynews.ui.ProgressView;
import com.gz.gynews.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PlayFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshListener {
	protected EmptyView emptyView;
	
	protected ProgressView loadingView;
	
	protected ContentFrameHelper stateFrame;
	
	PullRefreshListView refreshList;
	PlayAdapter adapter;
	/**
	 * Filled in place by PlayLoadTask; the adapter is built over this instance.
	 */
	List<Play> plays;
	/**
	 * Paging cursor advanced by PlayLoadTask: a refresh sets it to 1 and each load-more adds one
	 * before requesting.
	 */
	int pageIndex = 1;
	int pageSize = 10;

	public void showLoading() {
		loadingView.setStatus("正在加载...");
		stateFrame.show(loadingView);
	}

	public void showEmpty() {
		emptyView.setDescription("抱歉，暂无数据");
		emptyView.setRetryListener(this);
		stateFrame.show(emptyView);
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container) {
		View vRoot = inflater.inflate(R.layout.fragment_play, container, false);
		refreshList = new PullRefreshListView((ListView)vRoot.findViewById(R.id.play_listview));
		refreshList.setOnRefreshListener(this);
		refreshList.setOnItemClickListener(this);
		refreshList.reset();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// 动态活动界面titlebar。
			View bar = vRoot.findViewById(R.id.activity_title);
			int bottom = bar.getPaddingBottom();
			int left = bar.getPaddingLeft();
			int top = bar.getPaddingTop();
			int right = bar.getPaddingRight();
			Context context = bar.getContext();
			int statusheight = StatusBarUtil.getStatusBarHeight(context);
			// Only the top padding gains the status bar height; the other three sides are kept.
			bar.setPadding(left, top + statusheight, right, bottom);
            ViewGroup.LayoutParams params = bar.getLayoutParams();
            // Only a fixed pixel height grows, e.g. 48 px with a 24 px status bar becomes 72;
            // MATCH_PARENT and WRAP_CONTENT are negative and stay as they are.
            if (params.height > 0) {
            	params.height += statusheight;
            }
            bar.setLayoutParams(params);
		}
		return vRoot;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, long id, int position) {
		// The list position counts the pull header; plays does not.
		position = refreshList.toAdapterPosition(position);
		plays.get(position);
		// The selected Play is handed to the detail screen as the EXTRA_DATA extra.
		ActivityIntent intent = new ActivityIntent(getActivity(), PlayActDetailsActivity.class);
		intent.put("EXTRA_DATA", plays.get(position));
		getActivity().startActivity(intent);
	}

	@Override
	protected void onPrepare(ListHeaderBuilder header, Arguments bundle) {
		emptyView = new EmptyView(this);
		loadingView = new ProgressView(this);
		stateFrame = new ContentFrameHelper(this, R.id.playlist_frame);
		plays = new ArrayList<Play>();
		postTask(new PlayLoadTask(this, true));
	}

	public void bindAdapter(PlayAdapter adapter) {
		// PlayLoadTask calls this on every non-empty refresh, so the adapter is set again and the
		// update time restamped each time.
		refreshList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		stateFrame.show(refreshList);
		refreshList.setLastUpdateTime(new Date());
	}

	@Override
	public boolean onRefresh() {
		postTask(new PlayLoadTask(this, true));
		return true;
	}

	@Override
	public boolean onLoadMore() {
		postTask(new PlayLoadTask(this, false));
		return true;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.module_nodata_layout) {
			// Retry from the empty view reloads from page 1, and showLoading then swaps in the
			// loading view.
			this.onRefresh();
			showLoading();
		}
	}
}
