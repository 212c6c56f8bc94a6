/*
 * Simple title bar with back, share and title views. Back finishes the weakly held activity, and
 * share is shown only for one visibility code and can take its own click listener.
 */
package com.gz.gynews.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gz.gynews.R;

import java.lang.ref.WeakReference;

public class SimpleTitleBar extends BaseTitleBar implements View.OnClickListener {
    private View goBackView = null;
    private ImageView shareButton = null;
    private TextView titleView = null;
    private WeakReference<Activity> activityRef = null;

    public SimpleTitleBar(com.zalvatia.activity.contract.ActivityRouter activity) {
        super(activity);
        if (hasView()) {
            goBackView = activity.findView(R.id.titlebar_content_goback);
            shareButton = (ImageView) activity.findView(R.id.titlebar_content_share);
            titleView = (TextView) activity.findView(R.id.title_set);
            activityRef = new WeakReference<>(activity.getActivity());
            // The share button starts on onClick, which ignores it, until setShareClickListener
            // replaces the listener.
            shareButton.setOnClickListener(this);
            goBackView.setOnClickListener(this);
        }
    }

    /**
     * Only the value 3 shows the share button; any other value, including View.VISIBLE (0), hides
     * it with GONE.
     */
    public void setShareVisibility(int shareVisibility) {
        switch (shareVisibility) {
            case 3:
                shareButton.setVisibility(View.VISIBLE);
                break;
            default:
                shareButton.setVisibility(View.GONE);
                break;
        }
    }

    public void setShareClickListener(View.OnClickListener clickListener) {
        shareButton.setOnClickListener(clickListener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    protected View createContentView(com.zalvatia.activity.contract.ActivityView activityView) {
        return activityView.findView(R.id.title_bar_simple);
    }

    @Override
    public void onClick(View v) {
        // activityRef is null when hasView() was false, and its target may already be collected,
        // so both are checked before finish.
        if (activityRef != null) {
            final int id = v.getId();
            switch (id) {
                case R.id.titlebar_content_goback:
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
