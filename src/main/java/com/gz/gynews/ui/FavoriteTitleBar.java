/*
 * Title bar for content pages with back, favorite, follow and share icons, which also serves as a
 * FavoriteView. createContentView tints the status bar before BaseTitleBar pads the returned
 * layout. The show methods switch the favorite icon's image and visibility, and only the back
 * button acts on clicks here, by finishing the activity held in activityRef.
 */
package com.gz.gynews.ui;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gz.gynews.R;
import com.gz.gynews.callback.FavoriteView;
import com.gz.gynews.util.StatusBarUtil;

import java.lang.ref.WeakReference;

/**
 * 收藏标题栏
 */
public class FavoriteTitleBar extends BaseTitleBar implements
        View.OnClickListener, FavoriteView {
    private TextView goBackButton = null;
    private ImageView favoriteIcon = null;
    private ImageView followIcon = null;
    private ImageView shareIcon = null;
    /**
     * Held weakly so the title bar does not keep a finished activity reachable; onClick checks
     * both the reference and its target.
     */
    private WeakReference<Activity> activityRef = null;

    public FavoriteTitleBar(com.zalvatia.activity.contract.ActivityRouter activity) {
        super(activity);
        // When hasView() is false, no views are looked up and activityRef stays null.
        if (hasView()) {
            goBackButton = (TextView) activity.findView(R.id.titlebar_content_goback);
            favoriteIcon = (ImageView) activity.findView(R.id.titlebar_content_favorite);
            followIcon = (ImageView) activity.findView(R.id.titlebar_content_follow);
            shareIcon = (ImageView) activity.findView(R.id.titlebar_content_share);
            activityRef = new WeakReference<>(activity.getActivity());
            // The share icon is routed to onClick, whose default branch ignores it; the follow
            // icon gets no click listener here.
            shareIcon.setOnClickListener(this);
            goBackButton.setOnClickListener(this);
        }
    }

    @Override
    protected View createContentView(com.zalvatia.activity.contract.ActivityView activityView) {
        // The tint needs KitKat or later and a context that is an Activity; otherwise the status
        // bar is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && activityView.getContext() instanceof Activity) {
            StatusBarUtil.setStatusBarColor((Activity) activityView.getContext(), 0x55000000);
        }
        return activityView.findView(R.id.titlebar_content_layout);
    }

    @Override
    public void showUnfavorited() {
        favoriteIcon.setImageResource(R.drawable.icon_unfavorited);
    }

    @Override
    public void onClick(View v) {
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

    @Override
    public void showFavorited() {
        favoriteIcon.setImageResource(R.drawable.icon_favorited);
    }

    /**
     * Image and visibility are set independently. Logged-out shows the icon and logged-in hides
     * it, while showFavorited and showUnfavorited only swap its drawable.
     */
    @Override
    public void showLoggedOut() {
        favoriteIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoggedIn() {
        favoriteIcon.setVisibility(View.GONE);
    }

}
