/*
 * Points store screen: a title selector of store columns over a ViewPager of StorePageFragment
 * pages. onCreate builds the views and the pager adapter, then posts StoreChannelLoadTask.
 * showColumns later fills the titles from columns, shows the pager, notifies the adapter and
 * attaches the page listener. Pages are created lazily by getPage, each with its index as an
 * argument. Every onResume posts StoreCountTask for the points.
 */
package com.gz.gynews.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvatia.helper.ContentFrameHelper;
import com.zalvatia.intent.ActivityIntent;
import com.zalvatia.intent.Arguments;
import com.gz.gynews.R;
import com.gz.gynews.activity.base.PushActivity;
import com.gz.gynews.fragment.StorePageFragment;
import com.gz.gynews.model.StoreColumn;
import com.gz.gynews.ui.EmptyView;
import com.gz.gynews.ui.ItemSelectListener;
import com.gz.gynews.ui.ProgressView;
import com.gz.gynews.ui.SettingTitleBar;
import com.gz.gynews.ui.TitleSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城界面
 */
public class StoreActivity extends PushActivity implements View.OnClickListener, ItemSelectListener {

    // 错误信息顯示视圖
    EmptyView emptyView;
    // 加載進度條顯示視圖
    ProgressView progressView;
    // 調配狀態顯示
    ContentFrameHelper contentFrame;
    // 標題導航
    TitleSelector titleSelector;
    // ViewPager
    ViewPager viewPager;
    // 導航欄左右滑動的適配器
    private StorePagerAdapter pagerAdapter;
    // 碎片管理對象
    private android.support.v4.app.FragmentManager fragmentManager;
    // 積分商城欄目信息
    List<StoreColumn> columns;
    // 積分
    TextView pointsText;
    // 訂單按鈕
    private ImageView orderButton;
    // 積分商城碎片列表
    private List<StorePageFragment> pages = new ArrayList<>();

    // 設置標題欄
    private SettingTitleBar titleBar = null;

    /**
     * 獲取Page，若沒有則新建
     * @param position 頁面位置
     * @return 對應的頁面
     */
    StorePageFragment getPage(int position) {
        // Creates each missing page up to position, each with its own index under
        // EXTRA_INDE_STORE, so pages.get(n) is always page n. Example: size 1 and position 3
        // create pages 1, 2 and 3, then return pages.get(3).
        int i = pages.size();
        if (i <= position) {
            for (; i <= position; i++) {
                StorePageFragment page = new StorePageFragment();
                Arguments extras = new Arguments(new Bundle());
                extras.put("EXTRA_INDE_STORE", i);
                page.setArguments(extras.getBundle());
                pages.add(page);
            }
        }
        return pages.get(position);
    }

    private void initViews() {
        titleBar = new SettingTitleBar(this);
        titleBar.setTitle("积分商城");
        pointsText = (TextView) findViewById(R.id.textView2);
        orderButton = (ImageView) findViewById(R.id.imageView2);
        orderButton.setOnClickListener(this);
        emptyView = new EmptyView(this);
        progressView = new ProgressView(this);
        contentFrame = new ContentFrameHelper(this, R.id.storelist_frame);
        titleSelector = new TitleSelector(this, this);
        viewPager = (ViewPager) findView(R.id.storelist_viewpager);
        fragmentManager = getSupportFragmentManager();
        // The pager adapter is set before the columns load, so showColumns has to notify it later.
        pagerAdapter = new StorePagerAdapter(this, fragmentManager);
        // Until showColumns runs, the pager shows whatever the adapter reports for an empty column
        // set.
        viewPager.setAdapter(pagerAdapter);
    }
    /**
     * 加载积分商城栏目信息
     */
    private void loadChannels() {
        postTask(new StoreChannelLoadTask(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState, ActivityIntent intent)
            throws Exception {
        super.onCreate(savedInstanceState, intent);
        setContentView(R.layout.activity_store);
        initViews();
        loadChannels();
    }

    @Override
    public boolean onTitleSelected(TitleSelector selector, String title, int position) {
        // A title tap moves the pager to the same index, so the title order must match the page
        // order.
        viewPager.setCurrentItem(position);
        return true;
    }

    /**
     * columns must be set before this runs; one title is added per column, in list order.
     */
    protected void showColumns() {
        List<String> titles = new ArrayList<>();
        // 获得积分商城栏目名字
        for (StoreColumn column : columns) {
            titles.add(column.getColumnName());
        }
        titleSelector.setTitles(titles);
        contentFrame.show(viewPager);
        // Tells the pager to recount its pages now that the columns exist.
        pagerAdapter.notifyDataSetChanged();
        // The page listener is attached only after the titles exist; a second call replaces the
        // earlier listener.
        viewPager.setOnPageChangeListener(new StorePageChangeListener(this));
    }

    /**
     * 重写方法——实现OnClickListener
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imageView2) {
            // The order button opens the user's order list.
            openActivity(MyOrderActivity.class);
        }
        if (v != null) {
            // 若点击了没有数据的加载视图，重新加载
            if (v.getId() == R.id.module_nodata_layout) {
                // A retry tap reposts the column load; the progress view is not shown again here.
                postTask(new StoreChannelLoadTask(this));
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onCreate and every return to this screen, so the points are fetched
        // each time it becomes visible.
        postTask(new StoreCountTask(this));// 获取积分
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
