/*
 * Shows the question-and-answer stream of one live-news item in a pull-to-refresh list. onPrepare
 * restores the item from the "EXTRA_DATA" JSON argument, creates qaItems and posts a
 * LiveNewsQaLoadTask. That task writes qaItems, pageIndex, pageSize and lastQaId, and calls back
 * into bindAdapter, showLoading and showEmpty. Pulling down or reaching the end posts further
 * tasks, and the empty view's retry runs a refresh.
 */
package com.gz.gynews.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.zalvatia.fragment.BaseFragment;
import com.zalvatia.intent.Arguments;
import com.zalvatia.widget.OnRefreshListener;
import com.gz.gynews.R;
import com.gz.gynews.adapter.LiveNewsQaAdapter;
import com.gz.gynews.model.LiveNews;
import com.gz.gynews.model.LiveNewsQa;
import com.gz.gynews.ui.EmptyView;
import com.gz.gynews.ui.ProgressView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LiveNewsQaFragment extends BaseFragment implements View.OnClickListener,
		OnRefreshListener {

	protected EmptyView statusView;
	protected ProgressView loadingView;
	protected com.zalvatia.helper.ContentFrameHelper stateFrame;

	List<LiveNewsQa> qaItems;
	com.zalvatia.widget.PullRefreshListView refreshList;
	LiveNewsQaAdapter adapter;
	ListView listView;
	int pageIndex = 1;
	int pageSize = 10;
	private int startIndex = 0;
	/**
	 * Id cursor that the task sends with each request: the newest entry's id on refresh, the
	 * oldest on load-more.
	 */
	String lastQaId = null;
	LiveNews liveNews;

	/** The system rebuilds the fragment with this; liveNews then comes from the arguments. */
	public LiveNewsQaFragment() {
	}

	/**
	 * The item is also stored as JSON in the arguments, because onPrepare always rebuilds liveNews
	 * from them and replaces the value set here.
	 */
	public LiveNewsQaFragment(LiveNews liveNews) {
		this.liveNews = liveNews;
		Bundle arguments = new Bundle();
		arguments.putString("EXTRA_DATA", new Gson().toJson(liveNews));
		setArguments(arguments);
	}

	public void showLoading() {
		loadingView.setStatus("正在加载...");
	}

	public void showEmpty() {
		statusView.setMessage("抱歉，暂无数据");
		statusView.setRetryListener(this);
		stateFrame.show(statusView);
	}

	public void loadMore() {
		// Passes qaItems.isEmpty() as the refresh flag, so an empty list loads from the newest
		// entry instead of going through load-more, which reads the last element.
		postTask(new LiveNewsQaLoadTask(this, 0, qaItems.isEmpty()));
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_common_fav, container,
				false);
		listView = (ListView) view.findViewById(R.id.play_listview);
		refreshList = new com.zalvatia.widget.PullRefreshListView(listView);
		refreshList.setOnRefreshListener(this);
		refreshList.setOnItemClickListener(this);
		refreshList.reset();
		listView.setDividerHeight(0);

		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, long id,
			int position) {
		if (parent.getAdapter().equals(adapter)) {
		}
	}

	@Override
	protected void onPrepare(com.zalvatia.activity.contract.ListHeaderBuilder header, Arguments arguments) {
		// The views, frame and list are created before the task is posted, because the task's
		// onPreExecute calls showLoading and its background step reads qaItems.
		statusView = new EmptyView(this);
		loadingView = new ProgressView(this);
		stateFrame = new com.zalvatia.helper.ContentFrameHelper(this, R.id.playlist_frame);
		qaItems = new ArrayList<LiveNewsQa>();
		liveNews = new Gson().fromJson(arguments.getBundle().getString("EXTRA_DATA"), LiveNews.class);
		postTask(new LiveNewsQaLoadTask(this, 0, true));
	}

	public void bindAdapter(LiveNewsQaAdapter adapter) {
		// The task calls this once, when it first creates the adapter, and it switches the frame
		// from the loading or empty view to the list.
		refreshList.setAdapter(adapter);
		stateFrame.show(refreshList);
		refreshList.setLastUpdateTime(new Date());
	}

	@Override
	public boolean onRefresh() {
		postTask(new LiveNewsQaLoadTask(this, 0, true));
		return false;
	}

	@Override
	public boolean onLoadMore() {
		// With refresh false, the task takes the last element of qaItems as its cursor.
		postTask(new LiveNewsQaLoadTask(this, 0, false));
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.module_nodata_layout:
			// Retry from the empty view reloads from the newest item, then shows the loading
			// view with its message.
			onRefresh();
			showLoading();
			stateFrame.show(loadingView);
			break;
		default:
			break;
		}
	}

}
