/*
 * Fetches and merges the column list in the background through ChannelManager.loadColumns. A
 * non-empty result is then handed to the main activity's updateColumns.
 */
package com.gz.gynews.application;

import android.os.Message;

import com.zalvatia.activity.contract.ActivityHost;
import com.zalvatia.task.BaseTask;
import com.zalvatia.util.ListUtil;
import com.gz.gynews.activity.MainActivity;
import com.gz.gynews.model.Column;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;

class ChannelLoadTask extends BaseTask {

    private List<Column> columns;

    @Override
    protected void doInBackground(Message msg) throws IllegalAccessException, InstantiationException, InvocationTargetException, JSONException {

        // loadColumns also rewrites the cached user, other and full column lists, so those caches
        // change even when nothing is delivered below.
        columns = ChannelManager.loadColumns();
    }

    @Override
    protected boolean onPostExecute(Message msg) {

        // Columns go out only when ListUtil.isEmpty(columns) is false, and only if the application's getMainActivity() is a
        // MainActivity.
        if (!ListUtil.isEmpty(columns)) {

            ActivityHost core = MyApplication.getInstance().getMainActivity();
            if (core instanceof MainActivity) {

                MainActivity.class.cast(core).updateColumns(columns);
            }
        }
        return false;
    }
}
