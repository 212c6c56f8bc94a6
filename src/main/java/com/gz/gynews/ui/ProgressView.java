package com.gz.gynews.ui;

import android.view.View;
import android.widget.TextView;

import com.gz.gynews.R;

/**
 * 进度加载类
 */
public class ProgressView extends LoadingView {

    public ProgressView(com.zalvatia.activity.a.f activityView) {
        super(activityView);
    }

    @Override
    protected View b(com.zalvatia.activity.a.f activityView) {
        // This also assigns statusText as a side effect. It returns the parent, or null when the
        // text view is absent.
        statusText = (TextView) activityView
                .a(R.id.module_progress_loadinfo);
        return statusText != null ? (View) statusText.getParent()
                : statusText;
    }

    @Override
    protected TextView createStatusText(com.zalvatia.activity.a.f view) {
        return (TextView) view.a(R.id.module_progress_loadinfo);
    }
}
