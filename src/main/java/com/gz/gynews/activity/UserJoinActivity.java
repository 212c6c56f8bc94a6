/*
 * Lists the activities the user has signed up for in a pull-to-refresh list. onCreate posts a
 * UserJoinLoadTask. Pull-down refresh and pull-up load-more each post another one, and the two
 * differ only in the boolean argument. showList, showLoading and showNoData switch the content
 * frame between the list, a loading view and a no-data view. Tapping a row opens
 * PlayActDetailsActivity for that play.
 */
package com.gz.gynews.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalvatia.intent.ActivityIntent;
import com.zalvatia.widget.OnRefreshListener;
import com.zalvatia.helper.ContentFrameHelper;
import com.zalvatia.widget.PullRefreshListView;
import com.gz.gynews.R;
import com.gz.gynews.activity.base.PushActivity;
import com.gz.gynews.adapter.PlayAdapter;
import com.gz.gynews.model.Play;
import com.gz.gynews.ui.EmptyView;
import com.gz.gynews.ui.ProgressView;
import com.gz.gynews.ui.SettingTitleBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 类说明：我报名的活动列表
 */
public class UserJoinActivity extends PushActivity implements View.OnClickListener,AdapterView.OnItemClickListener,OnRefreshListener {

    protected EmptyView nodataHelper;
    protected ProgressView loadingHelper;
    protected ContentFrameHelper frameHelper;

	/**
	 * Backing data for onItemClick. Row positions from the list are converted to indices into this
	 * list before lookup.
	 */
	List<Play> plays;
    PullRefreshListView listView;
    PlayAdapter adapter;
    private SettingTitleBar titleBar = null;
    
    int page = 1;
    int pageSize = 10;
    
    @Override
	protected void onCreate(Bundle savedInstanceState, ActivityIntent getter) throws Exception {
		super.onCreate(savedInstanceState, getter);
		setContentView(R.layout.activity_my_play);
		titleBar = new SettingTitleBar(UserJoinActivity.this);
        titleBar.setTitle("我的报名");
        nodataHelper = new EmptyView(UserJoinActivity.this);
        loadingHelper = new ProgressView(UserJoinActivity.this);
        frameHelper = new ContentFrameHelper(UserJoinActivity.this,R.id.playlist_frame);
		plays = new ArrayList<Play>();
		postTask(new UserJoinLoadTask(this, 0, true));
        // The raw ListView is wrapped so that pull gestures call onRefresh and onLoadMore and item
        // clicks reach onItemClick.
        listView = new PullRefreshListView((ListView)findViewById(R.id.my_play_listview));
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        listView.reset();
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, long id, int position) {
        // The list position counts the pull header; plays does not.
        position = listView.toAdapterPosition(position);
        plays.get(position);
        ActivityIntent setter = new ActivityIntent(getActivity(), PlayActDetailsActivity.class);
        setter.put("EXTRA_DATA", plays.get(position));
        getActivity().startActivity(setter);
    }

    public void showList(PlayAdapter adapter) {
        listView.setAdapter(adapter);
        frameHelper.show(listView);
        // Stamps the pull header with the current time as the last update.
        listView.setLastUpdateTime(new Date());
    }

    @Override
    public boolean onRefresh() {
        postTask(new UserJoinLoadTask(this, 0, true));
        return true;
    }

    @Override
    public boolean onLoadMore() {
        postTask(new UserJoinLoadTask(this, 0, false));
        return true;
    }
    
    @Override
    public void onClick(View v) {
        // The no-data screen's retry view is matched by id. A tap reloads and switches the frame
        // to the loading view.
        if(v.getId() == R.id.module_nodata_layout){
            onRefresh();
            showLoading();
        }
    }

    public void showLoading() {
        loadingHelper.setStatus("正在加载...");
        frameHelper.show(loadingHelper);
    }
    
    public void showNoData() {
        nodataHelper.setDescription("抱歉，暂无数据");
        nodataHelper.setRetryListener(this);
        frameHelper.show(nodataHelper);
    }
}
