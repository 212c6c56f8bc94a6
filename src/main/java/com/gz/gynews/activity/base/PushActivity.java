/*
 * Each lifecycle callback runs the superclass method first and then the JPush call inside a try
 * block. An exception from JPush is therefore logged through AfCrashHandler.warn and does not
 * propagate out of onPause or onResume.
 */
package com.gz.gynews.activity.base;

import cn.jpush.android.api.JPushInterface;

import com.zalvatia.activity.BaseActivity;
import com.zalvatia.application.AfCrashHandler;

/**
 * Base activity that reports pause and resume to JPush.
 */
public class PushActivity extends BaseActivity {

    @Override
    protected void onPause() {
        super.onPause();
        try {
            JPushInterface.onPause(PushActivity.this);
        } catch (Exception e) {
            AfCrashHandler.warn(e, "AbActivity.JPushInterface.onPause");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            JPushInterface.onResume(PushActivity.this);
        } catch (Exception e) {
            AfCrashHandler.warn(e, "AbActivity.JPushInterface.onResume");
        }
    }
}
