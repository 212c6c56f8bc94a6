/*
 * Loading-state module holding one status text. The constructor gets it from createStatusText and
 * sets a default loading message, and setStatus changes it later. Both steps are skipped when
 * hasView() is false.
 */
package com.gz.gynews.ui;

import android.widget.TextView;
import com.zalvatia.view.ViewModule;

/**
 * 界面加载类
 */
public abstract class LoadingView extends ViewModule {
    public TextView statusText = null;

    /**
     * 界面加载类构造函数
     *
     * @param activityView 界面视图
     */
    public LoadingView(com.zalvatia.activity.contract.ActivityView activityView) {
        super(activityView);
        if (hasView()) {
            statusText = createStatusText(activityView);
            statusText.setText("正在加载...");
        }
    }

    /**
     * 设置加载状态
     *
     * @param status 状态描述
     */
    public void setStatus(String status) {
        if (hasView()) {
            statusText.setText(status);
        }
    }

    /**
     * 创建加载状态视图
     *
     * @param activityView 界面视图
     * @return statusText 内容信息文本
     */
    protected abstract TextView createStatusText(com.zalvatia.activity.contract.ActivityView activityView);
}
