/*
 * Shows a paged, pull-to-refresh list of the login user's points records. onPrepare creates the
 * state views and the shared records list and posts a refreshing RecordLoadTask, which fills
 * records and, on the first non-empty page, builds and binds the adapter, or else shows the empty
 * view. Pull and load-more gestures post further tasks, and the empty view's retry reloads from
 * the start.
 */
package com.gz.gynews.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalvatia.activity.contract.ListHeaderBuilder;
import com.zalvatia.fragment.BaseFragment;
import com.zalvatia.intent.Arguments;
import com.zalvatia.widget.OnRefreshListener;
import com.zalvatia.helper.ContentFrameHelper;
import com.zalvatia.widget.PullRefreshListView;
import com.gz.gynews.R;
import com.gz.gynews.adapter.PointsGetAdapter;
import com.gz.gynews.model.UserPoints;
import com.gz.gynews.ui.EmptyView;
import com.gz.gynews.ui.ProgressView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 
 * 兑换记录 
 */
public class RecordListFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {
	protected EmptyView emptyView;

	protected ProgressView loadingView;

	protected ContentFrameHelper stateFrame;

	PullRefreshListView refreshList;
	ListView listView;
	PointsGetAdapter adapter;
	/**
	 * Filled in place by RecordLoadTask; the adapter wraps this same instance.
	 */
	List<UserPoints> records;
	/**
	 * Page cursor shared by successive tasks: a refresh sets 0, each load-more adds one, and a
	 * failed load-more takes the one back.
	 */
	int pageIndex = 0;
	int pageSize = 10;
	private int pendingCount = 0;
	private String type;

	public RecordListFragment(String type) {
		super();
		this.type = type;
	}
	
	public void showLoading() {
		loadingView.setStatus("正在加载...");
	}

	public void showEmpty() {
		emptyView.setDescription("抱歉，暂无数据");
		emptyView.setRetryListener(this);
		stateFrame.show(emptyView);
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container) {
		// Uses the same layout and ids as OrderListFragment: play_listview for the list and
		// playlist_frame for the state frame.
		View vRoot = inflater.inflate(R.layout.fragment_common_fav, container, false);
		listView = (ListView)vRoot.findViewById(R.id.play_listview);
		refreshList = new PullRefreshListView(listView);
		refreshList.setOnRefreshListener(this);
		refreshList.setOnItemClickListener(this);
		refreshList.reset();
		listView.setDividerHeight(0);
		return vRoot;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, long id, int position) {
		Adapter adapter = parent.getAdapter();
		if (adapter.equals(this.adapter)) {
		}
	}

	@Override
	protected void onPrepare(ListHeaderBuilder header, Arguments bundle) {
		emptyView = new EmptyView(this);
		loadingView = new ProgressView(this);
		stateFrame = new ContentFrameHelper(this, R.id.playlist_frame);
		
		records = new ArrayList<UserPoints>();
		postTask(new RecordLoadTask(this, 0, true));
	}

	/**
	 * Called only when RecordLoadTask creates the adapter; later refreshes just notify it.
	 */
	public void bindAdapter(PointsGetAdapter adapter) {
		this.refreshList.setAdapter(adapter);
		stateFrame.show(refreshList);
		refreshList.setLastUpdateTime(new Date());
	}

	@Override
	public boolean onRefresh() {
		// Both gesture callbacks post a mode 0 task, so results go through the full UI branch of
		// onPostExecute.
		postTask(new RecordLoadTask(this, 0, true));
		return false;
	}

	@Override
	public boolean onLoadMore() {
		postTask(new RecordLoadTask(this, 0, false));
		return false;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.module_nodata_layout:
			this.onRefresh();
			// onRefresh posts the reload before the loading text is set.
			showLoading();
			break;
		default:
			break;
		}
	}
}
