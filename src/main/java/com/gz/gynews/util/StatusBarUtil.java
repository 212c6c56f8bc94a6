/*
 * Status bar helpers. getStatusBarHeight looks up the platform status_bar_height dimension.
 * setStatusBarColor colours a view of that height inside the activity's content area on KitKat and
 * later. A first child of that height is recoloured; otherwise a new view is added.
 */
package com.gz.gynews.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public class StatusBarUtil{
    /**
     * The default colour: black with alpha 0x20, about 12.5% opaque.
     */
    private static final int statusBarColor = Color.parseColor("#20000000");

    public static int getStatusBarHeight(Context context){
        int id =context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the resource is missing, and the height then stays 0.
        if (id > 0){
            statusBarHeight = context.getResources().getDimensionPixelSize(id);
        }
        return statusBarHeight;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setStatusBarColor(Activity activity, int statusColor){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            int color = statusBarColor;
            ViewGroup decorViewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
            // Passing -1, which as an ARGB int is opaque white, selects the default colour
            // instead.
            if (statusColor != -1){
                color = statusColor;
            }
            View statusBarView = decorViewGroup.getChildAt(0);
            // Before layout, every measured height is 0. A call made then adds a new view unless
            // the status bar height is also 0.
            if (statusBarView != null && statusBarView.getMeasuredHeight() == getStatusBarHeight(activity)){
                statusBarView.setBackgroundColor(color);
            }else {
                statusBarView = new View(activity);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        getStatusBarHeight(activity));
                statusBarView.setBackgroundColor(color);
                // addView without an index puts the new view after any existing children of the
                // content view.
                decorViewGroup.addView(statusBarView,layoutParams);
            }
        }
    }


}
