/*
 * Title bar for settings screens with back, title and setup controls. The constructor finds them
 * only when hasView() is true and routes both buttons to onClick, which acts only on back by
 * finishing the weakly held activity. setSetupClickListener replaces the setup button's listener,
 * and setSetupText sets its text and makes it visible.
 */
package com.gz.gynews.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.gz.gynews.R;

import java.lang.ref.WeakReference;

/**
 * 栏目设置标题栏
 */
public class SettingTitleBar extends BaseTitleBar implements
        View.OnClickListener {
    private TextView goBackButton = null;
    private TextView titleView = null;
    private TextView setupButton = null;
    private WeakReference<Activity> activityRef = null;

    public SettingTitleBar(com.zalvatia.activity.contract.ActivityRouter activity) {
        super(activity);
        if (hasView()) {
            goBackButton = (TextView) activity.findView(R.id.titlebar_setting_goback);
            titleView = (TextView) activity.findView(R.id.titlebar_setting_title);
            setupButton = (TextView) activity.findView(R.id.titlebar_setting_setup);
            activityRef = new WeakReference<>(activity.getActivity());
            // Until setSetupClickListener is called, setup taps reach onClick's default branch and
            // do nothing.
            setupButton.setOnClickListener(this);
            goBackButton.setOnClickListener(this);
        }
    }

    /**
     * These setters use views found in the constructor, so they rely on hasView() having been
     * true.
     */
    public void setSetupClickListener(View.OnClickListener clickListener) {
        setupButton.setOnClickListener(clickListener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSetupText(String setupText) {
        setupButton.setText(setupText);
        setupButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected View createContentView(com.zalvatia.activity.contract.ActivityView activityView) {
        return activityView.findView(R.id.titlebar_setting_layout);
    }

    @Override
    public void onClick(View v) {
        // activityRef is null when hasView() was false, so clicks do nothing then.
        if (activityRef != null) {
            final int id = v.getId();
            switch (id) {
                case R.id.titlebar_setting_goback:
                    Activity activity = activityRef.get();
                    if (activity != null) {
                        activity.finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
