/*
 * Base for title bars that pushes their content below the status bar. findModuleView takes the
 * view from createContentView and, on KitKat or later, adds the status bar height to its top
 * padding and to a fixed positive layout height.
 */
package com.gz.gynews.ui;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.gz.gynews.util.StatusBarUtil;
import com.zalvatia.view.ViewModule;

public abstract class BaseTitleBar extends ViewModule {

    public BaseTitleBar(com.zalvatia.activity.contract.ActivityView activityView) {
        super(activityView);
    }

    @Override
    protected final View findModuleView(com.zalvatia.activity.contract.ActivityView activityView) {
        View view = createContentView(activityView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int bottom = view.getPaddingBottom();
            int left = view.getPaddingLeft();
            int top = view.getPaddingTop();
            int right = view.getPaddingRight();
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(activityView.getContext());
            view.setPadding(left, top + statusBarHeight, right, bottom);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Example: a 48px height with a 24px status bar becomes 72px; MATCH_PARENT and
            // WRAP_CONTENT are negative and stay unchanged.
            if (params.height > 0) {
                params.height += statusBarHeight;
            }
            view.setLayoutParams(params);
        }
        return view;
    }

    protected abstract View createContentView(com.zalvatia.activity.contract.ActivityView activityView);

}
