/*
 * No-data state module. The module view is the parent of the no-data button, the root view is the
 * no-data layout, and the description comes from its own text view. StateView picks these up
 * through the create hooks.
 */
package com.gz.gynews.ui;

import android.view.View;
import android.widget.TextView;

import com.gz.gynews.R;

/**
 * 无数据的展示类
 */
public class EmptyView extends StateView {
    private TextView textView;

    /**
     * 无数据的展示类
     *
     * @param activity 界面
     */
    public EmptyView(com.zalvatia.activity.contract.ActivityRouter activity) {
        super(activity);
        textView = (TextView) activity.findView(R.id.module_nodata_text);
    }

    @Override
    protected View findModuleView(com.zalvatia.activity.contract.ActivityView activityView) {
        View view = activityView.findView(R.id.module_nodata_button);
        // Null when the button is not in the layout, so no parent is read.
        return view != null ? (View) view.getParent() : view;
    }

    @Override
    protected View createRootView(com.zalvatia.activity.contract.ActivityView activityView) {
        return activityView.findView(R.id.module_nodata_layout);
    }

    @Override
    protected TextView createDescriptionText(com.zalvatia.activity.contract.ActivityView activityView) {
        return (TextView) activityView.findView(R.id.module_nodata_description);
    }
}
