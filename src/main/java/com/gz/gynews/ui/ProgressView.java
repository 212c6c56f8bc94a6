/*
 * Loading module for the progress layout. findModuleView finds the progress text, stores it in
 * statusText and returns its parent, or null when the text is missing; createStatusText looks up
 * the same view for LoadingView.
 */
package com.gz.gynews.ui;

import android.view.View;
import android.widget.TextView;

import com.gz.gynews.R;

/**
 * 进度加载类
 */
public class ProgressView extends LoadingView {

    public ProgressView(com.zalvatia.activity.contract.ActivityView activityView) {
        super(activityView);
    }

    @Override
    protected View findModuleView(com.zalvatia.activity.contract.ActivityView activityView) {
        statusText = (TextView) activityView
                .findView(R.id.module_progress_loadinfo);
        return statusText != null ? (View) statusText.getParent()
                : statusText;
    }

    @Override
    protected TextView createStatusText(com.zalvatia.activity.contract.ActivityView view) {
        return (TextView) view.findView(R.id.module_progress_loadinfo);
    }
}
