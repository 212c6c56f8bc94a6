/*
 * Drives a horizontally scrolling row of column tabs plus a settings button. setTitles rebuilds
 * one TextView per title inside contentLayout and schedules a ColumnSelectorTask, which after two
 * seconds calls selectTab with the stored selectedIndex to scroll and highlight. A tap on a tab
 * goes through onClick, which deselects the others and asks the ColumnSelectListener whether the
 * tapped one stays selected. A tap on the settings button goes to the SetClickListener or, without
 * one, opens SubscribeActivity.
 */
package com.gz.gynews.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gz.gynews.R;
import com.gz.gynews.activity.SubscribeActivity;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.util.ScreenUtil;
import com.gz.gynews.view.ColumnHorizontalScrollView;
import com.zalvatia.activity.contract.ActivityHost;
import com.zalvatia.util.DisplayHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 栏目选择类
 */
public class ColumnSelector implements View.OnClickListener {
    private ImageView setButton;
    private int screenWidth;
    private ViewGroup titleContainer;
    private LinearLayout contentLayout = null;
    private ColumnHorizontalScrollView scrollView = null;
    private Activity activity;
    private SetClickListener setClickListener;
    public ImageView leftShade;
    public ImageView rightShade;
    private TextView titleView = null;
    private ColumnSelectListener selectListener;
    /**
     * Index last passed to selectTab; only selectTab changes it, and ColumnSelectorTask reads it
     * when its timer fires.
     */
    int selectedIndex = 0;

    /**
     * Copy of the titles given to setTitles; onClick reads it by child index to pass the tapped
     * title to the listener.
     */
    private List<String> titles = new ArrayList<>();

    public ColumnSelector(com.zalvatia.activity.contract.ActivityRouter activity) {
        super();
        this.activity = activity.getActivity();
        screenWidth = ScreenUtil.getScreenWidth(activity.getActivity());
        leftShade = (ImageView) activity.findView(R.id.shade_left);
        rightShade = (ImageView) activity.findView(R.id.shade_right);
        titleContainer = activity.findView(R.id.titlerselector_rl_column,
                ViewGroup.class);
        setButton = (ImageView) activity.findView(R.id.titlerselector_set);
        contentLayout = (LinearLayout) activity
                .findView(R.id.mRadioGroup_content);
        scrollView = activity.findView(R.id.mColumnHorizontalScrollView, ColumnHorizontalScrollView.class);
        titleView = (TextView) activity.findView(R.id.titlerselector_title);
        setButton.setOnClickListener(this);
    }

    public ColumnSelector(com.zalvatia.activity.contract.ActivityRouter activity, ColumnListenerBase listener) {
        this(activity);
        // Both checks run, so one listener object that implements both subinterfaces is registered
        // for both roles.
        if (listener instanceof SetClickListener) {
            setSetListener(SetClickListener.class.cast(listener));
        }
        if (listener instanceof ColumnSelectListener) {
            setColumnSelectListener(ColumnSelectListener.class.cast(listener));
        }
    }

    public int count() {
        return titles.size();
    }

    /**
     * 设定当前选定
     *
     * @param index 切换索引
     */
    public void selectTab(int index) {
        selectedIndex = index;
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View checkView = contentLayout.getChildAt(index);
            if (checkView != null) {
                int itemWidth = checkView.getMeasuredWidth();
                // The offset puts the tab's centre at the screen's centre: a tab at left 600px,
                // 120px wide, on a 720px screen gives 600 + 60 - 360 = 300. Before layout, left
                // and measured width are zero, and the delayed ColumnSelectorTask repeats this
                // call later.
                int offset = checkView.getLeft() + itemWidth / 2 - screenWidth
                        / 2;
                scrollView.smoothScrollTo(offset, 0);
            }
        }
        // Exactly the child at index ends selected; an index outside the children leaves every tab
        // deselected.
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View child = contentLayout.getChildAt(i);
            if (child != null) {
                child.setSelected(i == index);
            }
        }
    }

    public void setSetListener(SetClickListener setListener) {
        this.setClickListener = setListener;

    }

    public void setColumnSelectListener(ColumnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * 设置标题
     *
     * @param titles 标题信息
     */
    @SuppressLint("InflateParams")
    public void setTitles(List<String> titles) {
        // The list is copied, so later changes to the caller's list do not reach the tabs, and all
        // old tab views are removed before the new ones are added.
        this.titles = new ArrayList<>(titles);
        int count = this.titles.size();
        scrollView.setup(activity, screenWidth, contentLayout, leftShade,
                rightShade, setButton, titleContainer);
        contentLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            DisplayHelper measure = new DisplayHelper(contentLayout.getContext());
            LayoutInflater inflater = LayoutInflater.from(contentLayout
                    .getContext());
            TextView button = (TextView) inflater.inflate(
                    R.layout.module_titleselector_item, null);

            int margin = measure.dpToPx(2.0F);
            // The first tab gets an 8dp left margin and focus and the rest get 2dp; every tab has
            // a 2dp right margin, so neighbours sit 4dp apart.
            if (i == 0) {
                params.leftMargin = measure.dpToPx(8.0F);
                button.requestFocus();
            } else {
                params.leftMargin = margin;
            }
            params.rightMargin = margin;
            button.setId(i);
            button.setText(this.titles.get(i));
            button.setOnClickListener(this);
            contentLayout.addView(button, i, params);
        }
        (new Timer()).schedule(new ColumnSelectorTask(this), 2000);
    }

    @Override
    public void onClick(View v) {
        // The settings button is matched by identity first. Without a SetClickListener the current
        // activity host opens SubscribeActivity, and nothing happens when there is no current
        // activity. The listener's return value is ignored.
        if (v == setButton) { // 跳转订阅界面
            if (setClickListener != null) {
                setClickListener.onSetClick(this, setButton);
            } else {
                ActivityHost core = MyApplication.getInstance().getCurrentActivity();
                if (core != null) {
                    core.openActivity(SubscribeActivity.class);
                }
            }
        } else {
            // 标题按钮
            for (int i = 0; i < contentLayout.getChildCount(); i++) {
                View child = contentLayout.getChildAt(i);
                // Tabs are matched by view identity, not by id. Every other tab is deselected, and
                // selectedIndex is left unchanged.
                if (child != v) {
                    child.setSelected(false);
                } else {
                    // With a listener, a false return leaves the tapped tab unselected as well.
                    if (selectListener != null) {
                        child.setSelected(selectListener.onColumnSelected(this,
                                titles.get(i), i));
                    } else {
                        child.setSelected(true);
                    }
                }
            }
        }
    }
}
