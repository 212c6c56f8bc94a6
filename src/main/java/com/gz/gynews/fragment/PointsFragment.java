/*
 * Shows a pull-to-refresh list of the user's point-use records, with a loading status, an empty
 * view with retry, and the list itself switched inside one frame. All loading goes through
 * PointsLoadTask. onPrepare posts a refresh, pull-to-refresh posts another, and scrolling past the
 * end posts a next-page load. The task reads and changes pageIndex, pageSize, points,
 * pointsAdapter and the views held here, so these fields are shared state between the fragment and
 * the task.
 */
package com.gz.gynews.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalvatia.fragment.BaseFragment;
import com.zalvatia.intent.Arguments;
import com.zalvatia.widget.OnRefreshListener;
import com.gz.gynews.R;
import com.gz.gynews.adapter.PointsUseAdapter;
import com.gz.gynews.model.UserPoints;
import com.gz.gynews.ui.EmptyView;
import com.gz.gynews.ui.ProgressView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PointsFragment extends BaseFragment implements
		View.OnClickListener, OnRefreshListener {
	PointsUseAdapter pointsAdapter;
	com.zalvatia.widget.PullRefreshListView refreshList;
	protected com.zalvatia.helper.ContentFrameHelper stateFrame;
	protected EmptyView emptyView;
	protected ProgressView loadingView;
	List<UserPoints> points;
	ListView listView;
	/**
	 * Starts at 1, but every refresh in PointsLoadTask sets it to 0, and each next-page load adds
	 * one before fetching.
	 */
	int pageIndex = 1;
	int pageSize = 10;
	private String title;
	private int pendingCount = 0;

	public PointsFragment(String title) {
		this.title = title;
	}

	public void showLoading() {
		loadingView.setStatus("正在加载...");
	}

	public void showEmpty() {
		emptyView.setMessage("抱歉，暂无数据");
		emptyView.setRetryListener(this);
		stateFrame.show(emptyView);
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_common_fav, container, false);
		listView = (ListView) view.findViewById(R.id.play_listview);
		refreshList = new com.zalvatia.widget.PullRefreshListView(listView);
		refreshList.setOnRefreshListener(this);
		refreshList.setOnItemClickListener(this);
		refreshList.reset();
		listView.setDividerHeight(0);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, long id, int position) {
		if (parent.getAdapter().equals(pointsAdapter)) {

		}
	}

	@Override
	protected void onPrepare(com.zalvatia.activity.contract.ListHeaderBuilder header, Arguments extras) {
		emptyView = new EmptyView(this);
		loadingView = new ProgressView(this);
		stateFrame = new com.zalvatia.helper.ContentFrameHelper(this, R.id.playlist_frame);
		// The list must exist before the first task runs, because PointsLoadTask fills this same
		// instance and the adapter it creates wraps it.
		points = new ArrayList<UserPoints>();
		postTask(new PointsLoadTask(this, 0, true));
	}

	/**
	 * Called by PointsLoadTask only the first time a refresh returns records; it attaches the
	 * adapter and switches the frame from its previous state to the list.
	 */
	public void bindAdapter(PointsUseAdapter adapter) {
		refreshList.setAdapter(adapter);
		stateFrame.show(refreshList);
		refreshList.setLastUpdateTime(new Date());
	}

	@Override
	public boolean onRefresh() {
		postTask(new PointsLoadTask(this, 0, true));
		return false;
	}

	@Override
	public boolean onLoadMore() {
		// Mode 0 with refresh false makes the task increment pageIndex, so after a refresh at page
		// 0 the first load-more asks for page 1.
		postTask(new PointsLoadTask(this, 0, false));
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 当进入无网或加载数据为空的界面时，点击重新尝试加载数据
		case R.id.module_nodata_layout:
			// Posts a fresh first-page load. A click arrives here from the empty view because
			// showEmpty sets this fragment as its retry listener.
			onRefresh();
			showLoading();
			break;
		}
	}

}
