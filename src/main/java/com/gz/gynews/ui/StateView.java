/*
 * Base for state screens such as no-data views. The constructor gets a root view and a description
 * text from subclass hooks, and when the root itself is a TextView it also serves as the message
 * text with a tap-to-refresh default. setRetryListener ties the root's click handler and
 * visibility together.
 */
package com.gz.gynews.ui;

import android.view.View;
import android.widget.TextView;
import com.zalvatia.view.StateModule;
import com.zalvatia.view.ViewModule;

/**
 * 界面状态类
 */
public abstract class StateView extends ViewModule implements StateModule {

    protected View rootView = null;
    protected TextView messageText = null;
    protected TextView descriptionText = null;

    public StateView(com.zalvatia.activity.contract.ActivityView activityView) {
        super(activityView);
        if (hasView()) {
            rootView = createRootView(activityView);
            descriptionText = createDescriptionText(activityView);
            if (rootView instanceof TextView) {
                messageText = TextView.class.cast(rootView);
                setMessage("点击刷新");
            }
        }
    }

    /**
     * 设置页面状态监听器
     *
     * @param listener 重试监听器
     */
    public void setRetryListener(View.OnClickListener listener) {
        if (hasView()) {
            rootView.setOnClickListener(listener);
            // A non-null listener shows the root view; null clears its click handler and hides it
            // with GONE.
            if (listener != null) {
                rootView.setVisibility(View.VISIBLE);
            } else {
                rootView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置详细描述
     *
     * @param description 详细描述
     */
    public void setDescription(String description) {
        if (hasView()) {
            descriptionText.setText(description);
        }
    }

    /**
     * 设置详细消息
     *
     * @param message 详细消息
     */
    public void setMessage(String message) {
        // messageText stays null unless the root view is a TextView, so setMessage does nothing
        // for other roots.
        if (hasView() && messageText != null) {
            messageText.setText(message);
        }
    }

    /**
     * 创建页面视图
     *
     * @param activityView 界面视图
     * @return view 页面视图
     */
    protected abstract View createRootView(com.zalvatia.activity.contract.ActivityView activityView);

    /**
     * 创建详细文本
     *
     * @param activityView 界面视图
     * @return descriptionText 详细文本视图
     */
    protected abstract TextView createDescriptionText(com.zalvatia.activity.contract.ActivityView activityView);
}
