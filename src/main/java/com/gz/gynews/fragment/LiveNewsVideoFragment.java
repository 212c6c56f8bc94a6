/*
 * Shows the content stream of one live-news item in a pull-to-refresh list, with a VideoView for
 * items that carry a video. onPrepare restores the item from the "EXTRA_DATA" JSON argument,
 * creates contents and posts a LiveNewsLoadTask. That task fills contents, builds the adapter on
 * the first refresh that returns items, and calls bindAdapter, showLoading and showEmpty. Tapping
 * a row with a video URL plays it, and the back key stops and hides the player first.
 */
package com.gz.gynews.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.zalvatia.fragment.BaseFragment;
import com.zalvatia.intent.Arguments;
import com.zalvatia.widget.OnRefreshListener;
import com.gz.gynews.R;
import com.gz.gynews.adapter.LiveNewsContentAdapter;
import com.gz.gynews.model.LiveNews;
import com.gz.gynews.model.LiveNewsContent;
import com.gz.gynews.ui.EmptyView;
import com.gz.gynews.ui.ProgressView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LiveNewsVideoFragment extends BaseFragment implements View.OnClickListener,
		OnRefreshListener {

	protected EmptyView statusView;
	protected ProgressView loadingView;
	protected com.zalvatia.helper.ContentFrameHelper stateFrame;

	/**
	 * Shared with LiveNewsLoadTask, which adds new items at the front on refresh and at the end on
	 * load-more; the adapter reads this same list.
	 */
	List<LiveNewsContent> contents;
	com.zalvatia.widget.PullRefreshListView refreshList;
	LiveNewsContentAdapter adapter;
	ListView listView;

	// 视频
	private VideoView videoView;
	int pageIndex = 1;
	int pageSize = 10;
	private int startIndex = 0;
	/**
	 * Cursor the task sends: the newest item's id on refresh, the oldest on load-more; it is null
	 * until a refresh finds items.
	 */
	String lastContentId = null;
	LiveNews liveNews;

	/** The system rebuilds the fragment with this; liveNews then comes from the arguments. */
	public LiveNewsVideoFragment() {
	}

	/**
	 * liveNews is also written as JSON into the arguments, and onPrepare rebuilds the field from
	 * them, so a recreated fragment keeps its item.
	 */
	public LiveNewsVideoFragment(LiveNews liveNews) {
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

	/**
	 * Builds the task with refresh false, which needs at least one item already in contents; an
	 * empty list is loaded from the newest item instead.
	 */
	public void loadMore() {
		postTask(new LiveNewsLoadTask(this, 0, contents.isEmpty()));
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

		// 视频
		videoView = (VideoView) view.findViewById(R.id.videoView1);
		// The MediaController gives the player its on-screen play, pause and seek controls.
		MediaController mc = new MediaController(getContext());
		videoView.setMediaController(mc);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, long id,
			int position) {
		// Only rows from this fragment's own adapter that carry a video start playback; the list's
		// header rows are taken off the position to index contents.
		if (((android.widget.HeaderViewListAdapter) parent.getAdapter()).getWrappedAdapter().equals(adapter)
				&& contents.get(refreshList.toAdapterPosition(position)).getVideoUrl() != null) {
			// The player is made visible before the URI is set and playback starts; in this class,
			// only onKeyDown hides it again.
			videoView.setVisibility(View.VISIBLE);
			videoView.setVideoURI(Uri.parse(contents.get(refreshList.toAdapterPosition(position))
					.getVideoUrl()));
			videoView.start();
		}
	}

	@Override
	protected void onPrepare(com.zalvatia.activity.contract.ListHeaderBuilder header, Arguments arguments) {
		// The views, frame and contents are created before the task is posted, because its
		// onPreExecute calls showLoading and its background step reads contents.
		statusView = new EmptyView(this);
		loadingView = new ProgressView(this);
		stateFrame = new com.zalvatia.helper.ContentFrameHelper(this, R.id.playlist_frame);
		contents = new ArrayList<LiveNewsContent>();
		liveNews = new Gson().fromJson(arguments.getBundle().getString("EXTRA_DATA"), LiveNews.class);
		postTask(new LiveNewsLoadTask(this, 0, true));
	}

	public void bindAdapter(LiveNewsContentAdapter adapter) {
		// The task calls this when it first creates the adapter; it swaps the frame to the list
		// and stamps the pull header's update time.
		refreshList.setAdapter(adapter);
		stateFrame.show(refreshList);
		refreshList.setLastUpdateTime(new Date());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// While the player is showing, back pauses it, stops playback, hides it and returns
			// true so the key is used up; while it is hidden, false lets the host handle back.
			if (videoView.getVisibility() == View.VISIBLE) {
				videoView.pause();
				videoView.stopPlayback();
				videoView.setVisibility(View.GONE);
				return true;
			}
			return false;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onRefresh() {
		postTask(new LiveNewsLoadTask(this, 0, true));
		return false;
	}

	@Override
	public boolean onLoadMore() {
		// With refresh false, the task reads the last element of contents as its cursor.
		postTask(new LiveNewsLoadTask(this, 0, false));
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
