/*
 * Shows one special topic as a pull-to-refresh news list. onCreate needs a News in the intent. It
 * builds the title bar, a state frame and a list with an empty NewsAdapter, then shows the loading
 * view and posts a SpecialTopicTask. A pull-down and a load-more post the same task, after setting
 * refreshing to true or false. bindAdapter switches the frame to the list and showLoadError
 * switches it to the error view. Tapping a list item opens a detail screen chosen by the news
 * type, and sharing waits until topics is non-null.
 */
package com.gz.gynews.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvatia.activity.contract.ListHeaderBuilder;
import com.zalvatia.exception.ErrorHandler;
import com.zalvatia.helper.ContentFrameHelper;
import com.zalvatia.intent.ActivityIntent;
import com.zalvatia.widget.OnRefreshListener;
import com.zalvatia.widget.PullRefreshListView;
import com.gz.gynews.R;
import com.gz.gynews.activity.base.PushActivity;
import com.gz.gynews.adapter.NewsAdapter;
import com.gz.gynews.model.News;
import com.gz.gynews.model.SpecialTopics;
import com.gz.gynews.ui.EmptyView;
import com.gz.gynews.ui.ProgressView;
import com.gz.gynews.ui.SimpleTitleBar;
import com.gz.gynews.view.ShareDialog;

import java.util.ArrayList;

/**
 * 专题详情（包含专题的一系列资讯)
 */
public class SpecialActivity extends PushActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnRefreshListener {

    // 网络错误提示框
    protected EmptyView errorView;

    // 转圈加载在数据的布局
    protected ProgressView loadingView;

    // 内容帧状态切换
    protected ContentFrameHelper stateFrame;
    // 头部视图
    protected View header;
    // 下拉刷新ListView
    protected PullRefreshListView listView;
    // 列表适配器
    protected NewsAdapter adapter;

    ImageView bannerImage;
    TextView bannerDesc;
    // 数据
    protected News news = null;

    /**
     * Topic passed to ShareDialog; while it is null, the share button only shows a waiting toast.
     */
    protected SpecialTopics topics = null;

    // 标题栏
    protected SimpleTitleBar titleBar = null;

    int page = 0;
    int pageSize = 10;
    /**
     * True for a pull-down reload and false for a load-more; onRefresh and onLoadMore set it just
     * before posting the task. It starts as true, so the first load from onCreate counts as a
     * refresh.
     */
    boolean refreshing = true;
    @Override
    protected void onCreate(Bundle savedInstanceState, ActivityIntent intent) throws Exception {
        super.onCreate(savedInstanceState, intent);
        setContentView(R.layout.activity_special);
        // 将传递的数据反序列化为News类的实例
        news = intent.get("EXTRA_DATA", News.class);
        // 空新闻项抛出异常
        if (news == null) {
            // The intent must carry a News under "EXTRA_DATA"; without one, onCreate fails here
            // before any view is built.
            throw new Exception("数据加载失败！");
        }
        // 标题栏
        titleBar = new SimpleTitleBar(this);
        titleBar.setShareVisibility(3);
        titleBar.setShareClickListener(this);
        titleBar.setTitle("专题");
        errorView = new EmptyView(this);
        loadingView = new ProgressView(this);
        // Frame helper over R.id.special_contentframe; showLoading, showLoadError and bindAdapter
        // each call show on it with the view to display.
        stateFrame = new ContentFrameHelper(this, R.id.special_contentframe);
        // 顶部轮播图布局
        bannerImage = findView(R.id.special_banner_img);
        // 轮播图标签
        bannerDesc = findView(R.id.special_banner_desc);
        // 新闻列表局部刷新ListView
        listView = new PullRefreshListView(findView(R.id.special_list, ListView.class));
        // 设置刷新监听
        listView.setOnRefreshListener(this);
        // 设置点击事件
        listView.setOnItemClickListener(this);
        // 列表头部
        header = new ListHeaderBuilder(findView(R.id.special_header)).getHeaderView();
        // A ListView header needs AbsListView.LayoutParams, so the header's existing params are
        // wrapped in that type before addHeaderView.
        header.setLayoutParams(new AbsListView.LayoutParams(header.getLayoutParams()));
        listView.addHeaderView(header);
        // ListView添加了新闻Adapter
        listView.setAdapter(new NewsAdapter(getActivity(), new ArrayList<News>()));
        // The loading view stays shown until bindAdapter or showLoadError replaces it.
        showLoading();
        // 执行加载任务
        postTask(new SpecialTopicTask(this));
    }

    // 新闻列表中Item的点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View v, long id, int index) {
        // 若index为0则表示点击的是列表头部
        if (index != 0) {
            // 根据位置来获取当前的新闻
            News news = adapter.getItemAt(listView.toAdapterPosition(index));
            // 如果是图文新闻
            if ("1".equals(news.nType)) {
                // Index 0 is the one header added in onCreate, and toAdapterPosition maps the
                // list index back to the adapter's own position. Types are compared literal-first,
                // so a null nType just matches nothing.
                ActivityIntent intent = new ActivityIntent(getActivity(), NewsDetailsActivity.class);
                intent.put("EXTRA_DATA", news);
                startActivity(intent);
            }
            // 如果是图组新闻
            else if ("2".equals(news.nType)) {
                ActivityIntent intent = new ActivityIntent(getActivity(), NewsImagesActivity.class);
                intent.put("EXTRA_DATA", news);
                startActivity(intent);
            }
            // 如果是外链新闻
            else if ("3".equals(news.nType)) {
                // External-link news opens the same NewsDetailsActivity as type "1"; any other
                // type does nothing.
                ActivityIntent intent = new ActivityIntent(getActivity(), NewsDetailsActivity.class);
                intent.put("EXTRA_DATA", news);
                startActivity(intent);
            }
        }
    }
    /**
     * 绑定适配器，显示列表
     * @param adapter 新闻适配器
     */
    public void bindAdapter(NewsAdapter adapter) {
        // Replaces whatever adapter the list had, including the empty one from onCreate, then
        // shows the list in place of the loading or error view.
        listView.setAdapter(adapter);
        stateFrame.show(listView);
    }

    /**
     * 若尝试加载失败则提示Error
     * @param e 加载异常
     */
    public void showLoadError(Throwable e) {
        // ErrorHandler.getMessage gets the exception and a fallback text for the description.
        errorView.setDescription(ErrorHandler.getMessage(e, "数据加载出现异常"));
        // A retry tap arrives in this activity's onClick.
        errorView.setRetryListener(this);
        stateFrame.show(errorView);
    }

    /**
     * 下拉重新加载数据
     */
    @Override
    public boolean onRefresh() {
        refreshing = true;
        postTask(new SpecialTopicTask(this));
        return true;
    }

    /**
     * 显示加载进度条
     */
    public void showLoading() {
        loadingView.setStatus("正在加载...");
        stateFrame.show(loadingView);
    }

    @Override
    public boolean onLoadMore() {
        refreshing = false;
        // 执行加载任务
        postTask(new SpecialTopicTask(this));
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            // 点击无数据视图时重新加载
            if (view.getId() == R.id.module_nodata_layout) {
                // onRefresh posts a new task and marks it as a refresh; showLoading then replaces
                // the error view with the spinner while it runs.
                onRefresh();
                showLoading();
            } else if (R.id.titlebar_content_favorite == view.getId()) {// 收藏


            } else if (R.id.titlebar_content_follow == view.getId()) {// 关注


            } else if (R.id.titlebar_content_share == view.getId()) {// 分享
                // Sharing needs the loaded topic, so a tap before it is set only gives a toast.
                if (topics == null) {
                    showToast("在努力加载中..");
                } else {
                    ShareDialog shareDialog = new ShareDialog(SpecialActivity.this, topics);
                    shareDialog.show();
                }
            }
        }
    }
}
