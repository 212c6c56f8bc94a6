/*
 * Drives a horizontally scrolling row of title tabs with no settings button. setTitles rebuilds
 * one TextView per title in contentLayout and schedules a TitleSelectorTask that, after two
 * seconds, runs selectTab with the stored selectedIndex. Taps go through onClick, which deselects
 * the others and lets the ItemSelectListener decide whether the tapped one stays selected.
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
import com.gz.gynews.util.ScreenUtil;
import com.gz.gynews.view.ColumnHorizontalScrollView;
import com.zalvatia.util.DisplayHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 标题选择类，控制标题按钮的选中与滑动
 */
public class TitleSelector implements View.OnClickListener {
    private int screenWidth;
    private ViewGroup titleContainer;
    private LinearLayout contentLayout = null;
    private ColumnHorizontalScrollView scrollView = null;
    private Activity activity;
    public ImageView leftShade;
    public ImageView rightShade;
    private TextView titleView = null;
    private ItemSelectListener selectListener;
    /**
     * Last index passed to selectTab; only selectTab changes it, and TitleSelectorTask reads it
     * when the timer fires.
     */
    int selectedIndex = 0;

    private List<String> titles = new ArrayList<>();

    public TitleSelector(com.zalvatia.activity.contract.ActivityRouter activity) {
        super();
        this.activity = activity.getActivity();
        screenWidth = ScreenUtil.getScreenWidth(activity.getActivity());
        leftShade = (ImageView) activity.findView(R.id.shade_left);
        rightShade = (ImageView) activity.findView(R.id.shade_right);
        titleContainer = activity.findView(R.id.titlerselector_rl_column,
                ViewGroup.class);
        contentLayout = (LinearLayout) activity
                .findView(R.id.mRadioGroup_content);
        scrollView = activity.findView(R.id.mColumnHorizontalScrollView, ColumnHorizontalScrollView.class);
        titleView = (TextView) activity.findView(R.id.titlerselector_title);
    }

    public TitleSelector(com.zalvatia.activity.contract.ActivityRouter activity, SelectListenerBase listener) {
        this(activity);
        // Any other SelectListenerBase leaves no listener, so taps simply select the tapped title.
        if (listener instanceof ItemSelectListener) {
            setSelectListener(ItemSelectListener.class.cast(listener));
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
                // Centres the tab on screen: left 150px and width 100px on a 720px screen gives
                // 150 + 50 - 360 = -160. Before layout, left and measured width are zero, and the
                // delayed TitleSelectorTask repeats the call later.
                int offset = checkView.getLeft() + itemWidth / 2 - screenWidth
                        / 2;
                scrollView.smoothScrollTo(offset, 0);
            }
        }
        // Exactly the child at index ends selected; an index outside the children deselects every
        // tab.
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View child = contentLayout.getChildAt(i);
            if (child != null) {
                child.setSelected(i == index);
            }
        }
    }

    /**
     * 设置选中监听
     *
     * @param selectListener 选中监听器
     */
    public void setSelectListener(ItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * 设置标题
     *
     * @param titles 标题
     */
    @SuppressLint("InflateParams")
    public void setTitles(List<String> titles) {
        // The titles are copied and all old tab views are removed before the new ones are added,
        // so calling this again replaces the whole row.
        this.titles = new ArrayList<>(titles);
        int count = this.titles.size();
        // null is passed where ColumnSelector passes its settings button, since this row has none.
        scrollView.setup(activity, screenWidth, contentLayout, leftShade,
                rightShade, null, titleContainer);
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
            // The first tab gets an 8dp left margin and focus and the others get 2dp; every tab
            // has a 2dp right margin, giving 4dp between neighbours.
            if (i == 0) {
                params.leftMargin = measure.dpToPx(8.0F);
                button.requestFocus();
            } else {
                params.leftMargin = margin;
            }
            params.rightMargin = margin;
            // The id is the tab's index from 0; onClick matches tabs by view identity instead.
            button.setId(i);
            button.setText(this.titles.get(i));
            button.setOnClickListener(this);
            contentLayout.addView(button, i, params);
        }
        (new Timer()).schedule(new TitleSelectorTask(this), 2000);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View child = contentLayout.getChildAt(i);
            // Every other tab is deselected and selectedIndex stays unchanged; a listener that
            // returns false leaves the tapped tab unselected as well.
            if (child != v) {
                child.setSelected(false);
            } else {
                if (selectListener != null) {
                    child.setSelected(selectListener.onTitleSelected(this,
                            titles.get(i), i));
                } else {
                    child.setSelected(true);
                }
            }
        }
    }
}
