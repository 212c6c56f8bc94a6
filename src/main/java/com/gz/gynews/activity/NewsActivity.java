/*
 * Shows the news list for one column, whose id and name arrive as intent extras. initViews builds
 * the title bar, an empty view, a loading view and a pull-to-refresh list, then puts a 16:9 banner
 * header above the list. When a column id is present it posts a NewsListTask; otherwise it shows
 * the empty view. The task calls back into bindNewsAdapter, showNoData and onTaskFinished.
 * Pull-to-refresh, load-more and the empty view's retry all post new NewsListTask instances, and
 * item clicks open the chosen news item through MyApplication.
 */
package com.gz.gynews.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.gz.gynews.R;
import com.gz.gynews.activity.base.PushActivity;
import com.gz.gynews.adapter.NewsAdapter;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.callback.TaskCallback;
import com.gz.gynews.model.Column;
import com.gz.gynews.model.News;
import com.gz.gynews.ui.EmptyView;
import com.gz.gynews.ui.NewsBannerView;
import com.gz.gynews.ui.ProgressView;
import com.gz.gynews.ui.SettingTitleBar;
import com.zalvatia.util.DisplayHelper;
import com.zalvatia.widget.OnRefreshListener;

import java.util.Date;

/**
 * 新闻列表
 */
public class NewsActivity extends PushActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshListener, TaskCallback {

	/**
	 * Swaps the content frame between the list, the loading view and the empty view, so only one
	 * of them shows at a time.
	 */
	private com.zalvatia.helper.ContentFrameHelper stateLayout;
	private EmptyView noDataView;
	private ProgressView loadingView;
	protected com.zalvatia.widget.PullRefreshListView listView;
	protected NewsBannerView columnHeader;
	private String columnId;
	private String columnName;
	private SettingTitleBar titleBar = null;

	/**
	 * Paging state starts at page 1 with 10 items per page. Both fields are package-visible, so
	 * the list task can reach them.
	 */
	int currentPage = 1;
	int pageSize = 10;

	NewsAdapter adapter;
	protected Column column;
	protected View headerView;

	/**
	 * Reads columnId and columnName, so onCreate must read the intent extras before calling this.
	 * A null name becomes an empty title.
	 */
	private void initViews() {
		titleBar = new SettingTitleBar(this);
		titleBar.setTitle(columnName != null ? columnName : "");
		noDataView = new EmptyView(this);
		loadingView = new ProgressView(this);

		stateLayout = new com.zalvatia.helper.ContentFrameHelper(this,
				R.id.modulelistview_contentframe);

		listView = new com.zalvatia.widget.PullRefreshListView((ListView)findView(R.id.modulelistview_listview));
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		
		listView.reset();
		column = new Column();
		column.index = 1;
		column.columnId = columnId;
		column.columnName = columnName != null ? columnName : "";
		// The banner gets its own Column model at index 1, built from the same id and name as the
		// list.
		columnHeader = new NewsBannerView(this, column,this);

		// 横幅高度按屏幕宽度 16:9 计算
		DisplayHelper displayHelper = new DisplayHelper(getActivity());
		// Example: a screen 1080 px wide gives a banner of 1080 * 9 / 16 = 607 px, because integer
		// division drops the .5.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, displayHelper.getScreenWidth() * 9 / 16);
		columnHeader.adjustHeight(layoutParams);
		
		headerView = new com.zalvatia.activity.contract.ListHeaderBuilder(columnHeader.getView()).getHeaderView();
		// Rewraps the header's existing layout params as AbsListView params, because ListView
		// header views need that type.
		headerView.setLayoutParams(new AbsListView.LayoutParams(headerView.getLayoutParams()));
		listView.addHeaderView(headerView);
		
		// With no column id there is nothing to request, so the empty view shows at once and no
		// task is posted.
		if(columnId != null) {
			postTask(new NewsListTask(this, true));			
		}else {
			stateLayout.show(noDataView);
		}
	}
	
	private void initData() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState, com.zalvatia.intent.ActivityIntent intent)
			throws Exception {
		super.onCreate(savedInstanceState, intent);
		columnId = intent.getStringExtra("columnId");
		columnName = intent.getStringExtra("columnName");
		setContentView(R.layout.activity_news2);
		initViews();
 		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The empty view registers this activity as its retry listener in showNoData, so this
		// branch is the retry path: it starts a full reload and shows the spinner.
		case R.id.module_nodata_layout:
			onRefresh();
			showLoading();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, long id, int index) {
		// The list position counts the header row, so it is mapped to an adapter position before
		// the item is looked up.
		News news = adapter.getItemAt(listView.toAdapterPosition(index));
		MyApplication.getInstance().openNews(getActivity(), news);
	}

	/**
	 * Called once data is ready. It attaches the adapter, makes the list the visible frame content
	 * and stamps the refresh time shown by the pull header.
	 */
	public void bindNewsAdapter(NewsAdapter adapter) {
		listView.setAdapter(adapter);
		stateLayout.show(listView);
		listView.setLastUpdateTime(new Date());
	}

	@Override
	public boolean onRefresh() {
		// true starts a full reload, used here and for the first load; onLoadMore passes false to
		// request the next page.
		postTask(new NewsListTask(this, true));
		return true;
	}

	/**
	 * Drops the banner header from the list when the task reports it has finished.
	 */
	@Override
	public void onTaskFinished() {
		listView.removeHeaderView(headerView);
	}
	
	public void showLoading() {
		loadingView.setStatus("正在加载...");
		stateLayout.show(loadingView);
	}

	@Override
	public boolean onLoadMore() {
		postTask(new NewsListTask(this, false));
		return true;
	}
	
	/**
	 * Sets this activity as the retry listener, so a tap comes back through onClick and reloads
	 * the list.
	 */
	public void showNoData() {
		noDataView.setMessage("抱歉，暂无数据");
		noDataView.setRetryListener(this);
		stateLayout.show(noDataView);
	}
}
