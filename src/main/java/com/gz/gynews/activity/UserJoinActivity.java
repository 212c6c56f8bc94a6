package com.gz.gynews.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalvatia.intent.ExtraIntent;
import com.zalvatia.layoutbind.FrameSelector;
import com.zalvatia.view.RefreshListView;
import com.zalvatia.view.pulltorefresh.OnRefreshListener;
import com.gz.gynews.R;
import com.gz.gynews.activity.base.PushActivity;
import com.gz.gynews.adapter.PlayAdapter;
import com.gz.gynews.model.Play;
import com.gz.gynews.module.NodataModule;
import com.gz.gynews.module.ProgressModule;
import com.gz.gynews.module.TitleBar;

import java.util.Date;
import java.util.List;

/**
 * 类说明：我报名的活动列表
 */
public class UserJoinActivity extends PushActivity implements View.OnClickListener,AdapterView.OnItemClickListener,OnRefreshListener {

    protected NodataModule nodataHelper;
    protected ProgressModule loadingHelper;
    protected FrameSelector frameHelper;

	List<Play> plays;
    RefreshListView listView;
    PlayAdapter adapter;
    private TitleBar titleBar = null;
    
    int page = 1;
    int pageSize = 10;
    
    @Override
	protected void onCreate(Bundle savedInstanceState, ExtraIntent getter) throws Exception {
		super.onCreate(savedInstanceState, getter);
		setContentView(R.layout.activity_my_play);
		titleBar = new TitleBar(UserJoinActivity.this);
        titleBar.setTitle("我的报名");
        nodataHelper = new NodataModule(UserJoinActivity.this);
        loadingHelper = new ProgressModule(UserJoinActivity.this);
        frameHelper = new FrameSelector(UserJoinActivity.this,R.id.playlist_frame);
		postTask(new UserJoinLoadTask(this, 0, true));
        listView = new RefreshListView((ListView)findViewById(R.id.my_play_listview));
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        listView.refresh();
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, long id, int posotion) {
        plays.get(posotion);
        ExtraIntent setter = new ExtraIntent(getActivity(), PlayActDetailsActivity.class);
        setter.put("EXTRA_DATA", plays.get(posotion));
        getActivity().startActivity(setter);
    }

    /**
     * Expects a filled adapter. It switches the frame to the list and records the refresh time.
     */
    public void showList(PlayAdapter adapter) {
        listView.setAdapter(adapter);
        frameHelper.select(listView);
        listView.setLastUpdateTime(new Date());
    }

    @Override
    public boolean onRefresh() {
        postTask(new UserJoinLoadTask(this, 0, true));
        return true;
    }

    @Override
    public boolean onMore() {
        postTask(new UserJoinLoadTask(this, 0, false));
        return true;
    }
    
    @Override
    public void onClick(View v) {
        // Tapping the no-data view reloads and puts the loading frame in its place.
        if(v.getId() == R.id.module_nodata_layout){
            onRefresh();
            showLoading();
        }
    }

    public void showLoading() {
        loadingHelper.setDescription("正在加载...");
        frameHelper.select(loadingHelper);
    }
    
    public void showNoData() {
        nodataHelper.setDescription("抱歉，暂无数据");
        // Registered here so that a tap on the empty view reaches onClick and reloads.
        nodataHelper.setOnClickListener(this);
        frameHelper.select(nodataHelper);
    }
}
