/*
 * Clears the app cache off the UI thread for the settings screen. The constructor shows a progress
 * dialog, the background step empties the cache through AppPaths, and the post step hides the
 * dialog, confirms with a toast and re-reads the size. Only task type 0 does any of this; any
 * other type does nothing at each step.
 */
package com.gz.gynews.activity;

import android.os.Message;

import com.zalvatia.cache.AppPaths;
import com.zalvatia.task.BaseTask;

public class ClearCacheTask extends BaseTask {

    final SettingActivity activity;

    public String localAddress = "0.0.0.0";

    public ClearCacheTask(SettingActivity activity, int taskType) {
        super(taskType);
        this.activity = activity;

        switch (taskType) {
            case 0:
                activity.showProgressDialog("正在清除缓存...", true);
                break;
            default:
                break;
        }

    }

    @Override
    protected void doInBackground(Message msg) {
        switch (taskType) {
            case 0:
                AppPaths.getInstance().clearCache();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean onPostExecute(Message msg) {
        switch (taskType) {
            case 0:
                activity.hideProgressDialog();
                activity.showToast("清除缓存成功");
                // Re-reading the size updates SettingActivity's cacheSize field, so the zero check
                // on the next tap uses the new value.
                activity.refreshCacheSize();
                break;
            default:
                break;
        }
        return false;
    }
}
