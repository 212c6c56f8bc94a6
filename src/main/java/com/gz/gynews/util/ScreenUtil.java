/*
 * Reads the width in pixels of the activity's default display, filling a fresh DisplayMetrics on
 * each call.
 */
package com.gz.gynews.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenUtil {

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
