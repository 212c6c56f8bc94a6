/*
 * Channel subscription editor with two grids: the user's channels at the top and the other
 * channels below. initData loads both lists from ChannelManager, or from ForeignChannelManager
 * when the intent carries a "type" extra, and falls back to the static defaults. Outside editing
 * mode, tapping an item adds its channel to the opposite adapter. After 50 ms a runnable then
 * flies a snapshot of the item across an overlay on the window's decor view through flyTo. onExit
 * saves both lists to the manager they came from and returns the user columns as the result, but
 * only when the user adapter reports a change.
 */
package com.gz.gynews.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvatia.intent.ActivityIntent;
import com.gz.gynews.R;
import com.gz.gynews.activity.base.PushActivity;
import com.gz.gynews.adapter.ChannelAdapter;
import com.gz.gynews.adapter.DragChannelAdapter;
import com.gz.gynews.application.ChannelManager;
import com.gz.gynews.application.ForeignChannelManager;
import com.gz.gynews.model.ChannelItem;
import com.gz.gynews.model.Column;
import com.gz.gynews.util.StatusBarUtil;
import com.gz.gynews.view.SubscribeDragGrid;
import com.gz.gynews.view.SubscribeOtherGrid;

import java.util.ArrayList;
import java.util.List;

public class SubscribeActivity extends PushActivity implements AdapterView.OnItemClickListener {

    private TextView backButton; // 返回按钮
    SubscribeDragGrid userGrid; // 自定义拖拽的GridView
    SubscribeOtherGrid otherGrid; // 自定义其他的GridView
    DragChannelAdapter userAdapter; // 自定义拖拽适配器
    ChannelAdapter otherAdapter; // 自定义其他适配器
    private List<ChannelItem> userChannels = new ArrayList<>(); // 用户列表
    private List<ChannelItem> otherChannels = new ArrayList<>(); // 其他频道
    /**
     * onItemClick handles taps only while this is false.
     */
    boolean editing = false; // 开始为不可编辑状态
    // 默认频道
    public static List<ChannelItem> defaultUserChannels = new ArrayList<>();
    public static List<ChannelItem> defaultOtherChannels = new ArrayList<>();

    /**
     * 将频道项的镜像从起点移动到终点
     * @param v           移动的镜像视图
     * @param moveFrom    起点坐标
     * @param moveTo      终点坐标
     * @param channelItem 移动的频道
     * @param gridView    动画结束后处理的GridView
     */
    final void flyTo(View v, int[] moveFrom, int[] moveTo, ChannelItem channelItem, GridView gridView) {
        // The window position of v becomes the snapshot's margins in the overlay, so the snapshot
        // starts where v is drawn.
        int[] start = new int[2];
        // 获取视图在窗口中的坐标
        v.getLocationInWindow(start);
        // 创建动画层
        ViewGroup moveViewGroup = createOverlay();
        // 将镜像添加到动画层中并返回
        View animationView = addToGroup(moveViewGroup, v, start);
        // 移动距离
        TranslateAnimation flyAnimation = new TranslateAnimation(moveFrom[0], moveTo[0], moveFrom[1], moveTo[1]);
        // 设置持续时间
        flyAnimation.setDuration(300);
        // With fill-after off, the snapshot does not keep its end position;
        // SubscribeAnimationListener gets the overlay, the snapshot and the target grid to finish
        // the move.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(false);
        // 将Animation设置进AnimationSet
        animationSet.addAnimation(flyAnimation);
        animationView.startAnimation(animationSet);
        // 动画结束后的处理
        animationSet.setAnimationListener(new SubscribeAnimationListener(this, moveViewGroup, animationView, gridView));
    }

    /**
     * destroyDrawingCache makes getDrawingCache render v's current look, and caching is turned off
     * again after the Bitmap is made from it.
     */
    private ImageView createSnapshot(View v) {
        v.destroyDrawingCache();
        v.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        ImageView img = new ImageView(this);
        img.setImageBitmap(bitmap);
        return img;
    }
    /**
     * 添加到动画层,并且设置了layoutParams,之后返回View.
     * @param overlay       动画层
     * @param view          镜像视图
     * @param startLocation 镜像的起始坐标
     * @return 添加后的视图
     */
    private View addToGroup(ViewGroup overlay, View view, int[] startLocation) {
        // 将该ImageView用LinearLayout.LayoutParams包装
        int leftMargin = startLocation[0];
        // The start point uses window coordinates; the overlay fills the decor view, so margins
        // from its corner land at the same place.
        int topMargin = startLocation[1];
        overlay.addView(view);

        // The overlay is a LinearLayout, so its children need LinearLayout.LayoutParams for the
        // margins to apply.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = leftMargin;
        lp.topMargin = topMargin;
        view.setLayoutParams(lp);
        return view;
    }
    /**
     * 创建移动动画层并且返回,后期所有的镜像都添加到这个布局上面.
     * @return 动画层
     */
    private ViewGroup createOverlay() {
        // Each call adds a new full-size LinearLayout on top of the decor view, so each fly
        // animation gets its own overlay, which is handed on to the animation listener.
        ViewGroup rootContent = (ViewGroup) getWindow().getDecorView();
        LinearLayout animationLayout = new LinearLayout(this);
        animationLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        rootContent.addView(animationLayout);
        return animationLayout;
    }
    /**
     * 初始化传递数据
     * @param intent 启动的Intent
     */
    private void initData(ActivityIntent intent) {
        // 判断当前Activity的频道类型ChannelManager还是ForeignChannelManager
        String type = intent.getStringExtra("type");
        // No "type" extra selects ChannelManager; any value selects ForeignChannelManager.
        if (type == null) {
            // 获取用户频道和其他频道
            List<Column> userColumns = ChannelManager.getUserColumns();
            List<Column> otherColumns = ChannelManager.getOtherColumns();
            // 转换为频道项
            userChannels = ChannelManager.toChannelItems(userColumns);
            otherChannels = ChannelManager.toChannelItems(otherColumns);
        } else {
            // 获取用户频道和其他频道
            List<Column> userColumns = ForeignChannelManager.getUserColumns();
            List<Column> otherColumns = ForeignChannelManager.getOtherColumns();
            // 转换为频道项
            userChannels = ForeignChannelManager.toChannelItems(userColumns);
            otherChannels = ForeignChannelManager.toChannelItems(otherColumns);
        }
        // 取不到时使用默认频道
        if (userChannels == null) {
            // Only userChannels is checked; when it is null, both lists switch to the defaults
            // together.
            userChannels = defaultUserChannels;
            otherChannels = defaultOtherChannels;
        }
        // 初始化拖动适配器（上）
        userAdapter = new DragChannelAdapter(this, userChannels);
        userAdapter.setDragPosition(0);
        userGrid.setAdapter(userAdapter);
        // 初始化其他适配器（下）
        otherAdapter = new ChannelAdapter(this, otherChannels);
        otherGrid.setAdapter(otherAdapter);
        // 为沉浸式状态栏留出标题栏空间
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View titleLayout = findViewById(R.id.subscribe_title);
            int paddingBottom = titleLayout.getPaddingBottom();
            int paddingLeft = titleLayout.getPaddingLeft();
            int paddingTop = titleLayout.getPaddingTop();
            int paddingRight = titleLayout.getPaddingRight();
            int statusHeight = StatusBarUtil.getStatusBarHeight(titleLayout.getContext());
            titleLayout.setPadding(paddingLeft, paddingTop + statusHeight, paddingRight, paddingBottom);
            ViewGroup.LayoutParams layoutParams = titleLayout.getLayoutParams();
            if (layoutParams.height > 0) {
                layoutParams.height += statusHeight;
            }
            titleLayout.setLayoutParams(layoutParams);
        }
    }
    /**
     * 初始化控件
     *
     * @param intent 启动的Intent
     */
    private void initViews(ActivityIntent intent) {
        // initViews must run before initData, which sets the adapters on these grids.
        userGrid = (SubscribeDragGrid) findViewById(R.id.userGridView);
        otherGrid = (SubscribeOtherGrid) findViewById(R.id.otherGridView);
        backButton = findView(R.id.subscribe_back);
        // 设置点击事件
        otherGrid.setOnItemClickListener(this);
        userGrid.setOnItemClickListener(this);
        // 给Back键动态注册OnClickListener事件
        backButton.setOnClickListener(new SubscribeBackClickListener(this));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState, ActivityIntent intent) throws Exception {
        super.onCreate(savedInstanceState, intent);
        setContentView(R.layout.activity_subscribe);
        initViews(intent);
        initData(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, long id, final int position) {
        // 非编辑状态下才处理点击
        if (!editing) {
            switch (parent.getId()) {
                case R.id.userGridView:
                    // 固定的项目不可移动
                    if (!userAdapter.isFixed(position)) {
                        final ImageView moveImageView = createSnapshot(view);
                        if (moveImageView != null) {
                            TextView itemText = (TextView) view.findViewById(R.id.text_item);
                            final int[] startLocation = new int[2];
                            // 获得TextView在窗口中的起始坐标
                            itemText.getLocationInWindow(startLocation);
                            final DragChannelAdapter channelAdapter = (DragChannelAdapter) parent.getAdapter();
                            final ChannelItem channel = channelAdapter.getItemAt(position);
                            otherAdapter.setShowLast(false);
                            // The channel is added to the other adapter first, and the fly step is
                            // posted 50 ms later with the snapshot, start point, channel and
                            // original position.
                            otherAdapter.addItem(channel);
                            new Handler().postDelayed(new SubscribeFlyToMineRunnable(this, moveImageView, startLocation, channel, position), 50L);
                        }
                    }
                    break;
                case R.id.otherGridView:
                    final ImageView moveImageView = createSnapshot(view);
                    if (moveImageView != null) {
                        TextView itemText = (TextView) view.findViewById(R.id.text_item);
                        final int[] startLocation = new int[2];
                        itemText.getLocationInWindow(startLocation);
                        final ChannelAdapter channelAdapter = (ChannelAdapter) parent.getAdapter();
                        final ChannelItem channel = channelAdapter.getItemAt(position);

                        // A tapped other channel is appended to the user adapter before its fly
                        // step is posted.
                        userAdapter.setShowLast(false);
                        userAdapter.addItem(channel);
                        new Handler().postDelayed(new SubscribeFlyToMoreRunnable(this, moveImageView, startLocation, channel, position), 50L);
                    }
                    break;
                default:
                    break;
            }
        }
    }
    @Override
    protected boolean onExit() {
        // Nothing is saved and no result is set unless the user adapter reports a change; the
        // screen closes either way.
        if (userAdapter.hasChanged()) {
            saveColumns();
            ActivityIntent intent = new ActivityIntent();
            // The result carries the user grid's items as Columns, in their current order.
            intent.put("EXTRA_RESULT", ChannelManager.toColumns(userAdapter.getItems()));
            setResult(Activity.RESULT_OK, intent);
        }
        // 界面关闭
        finish();
        // 退出动画
        overridePendingTransition(R.anim.slide_none, R.anim.out_from_top);
        // Returning true after finish and the exit animation tells the caller the exit is handled
        // here.
        return true;
    }

    private void saveColumns() {
        List<ChannelItem> userItems = userAdapter.getItems();
        List<ChannelItem> otherItems = otherAdapter.getItems();
        List<Column> userList = ChannelManager.toColumns(userItems);
        List<Column> otherList = ChannelManager.toColumns(otherItems);
        // 保存
        if (getIntent().getStringExtra("type") == null) {
            ChannelManager.saveUserColumns(userList);
            ChannelManager.saveOtherColumns(otherList);
        } else {
            ForeignChannelManager.saveUserColumns(userList);
            ForeignChannelManager.saveOtherColumns(otherList);
        }
    }
}
