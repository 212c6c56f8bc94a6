/*
 * Loads the user's foreign-news columns for ForeignNewsFragment. onPreExecute shows cached columns
 * at once or shows the loading view. doInBackground refreshes the columns through
 * ForeignChannelManager and notes whether they differ. onPostExecute rebuilds the pager only when
 * needed, or falls back to the cache on failure. Every step writes the fragment's shared columns
 * field.
 */
package com.gz.gynews.fragment;

import android.os.Message;

import com.zalvatia.task.BaseTask;
import com.zalvatia.util.ListUtil;
import com.gz.gynews.application.ForeignChannelManager;
import com.gz.gynews.model.Column;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;

class ForeignColumnLoadTask extends BaseTask {

    ForeignColumnLoadTask(ForeignNewsFragment fragment) {
        owner = fragment;
    }

    /**
     * The fragment whose columns, views and initPager every step uses.
     */
    final ForeignNewsFragment owner;
    /**
     * Starts true and is cleared only when ListUtil.sameItems accepts the old and refreshed lists, so any other
     * outcome rebuilds the pager.
     */
    private boolean hasChanged = true;

    @Override
    protected void doInBackground(Message msg) throws IllegalAccessException, InstantiationException, InvocationTargetException, JSONException {
        List<Column> columns = ForeignChannelManager.refreshColumns();
        if (ListUtil.sameItems(owner.columns, columns)) {
            hasChanged = false;
        }
        // Stored even when unchanged, so the fragment always holds the newest list.
        owner.columns = columns;
    }

    @Override
    public boolean onPreExecute() {
        // Cached columns are used first. The loading view shows when ListUtil.isEmpty holds for them; otherwise
        // the pager is built from cache right away.
        owner.columns = ForeignChannelManager.getUserColumns();
        if (ListUtil.isEmpty(owner.columns)) {
            owner.stateFrame.show(owner.loadingView);
        } else {
            // Once the pager is built here, it is rebuilt later only when the refreshed list
            // differs.
            owner.initPager();
        }
        return super.onPreExecute();
    }

    @Override
    protected boolean onPostExecute(Message msg) {
        if (isSuccess()) {
            if (hasChanged) {
                owner.initPager();
            }
        } else {
            // On failure it falls back to cached columns; only when there are none does the empty
            // view with retry show.
            owner.columns = ForeignChannelManager.getUserColumns();
            if (owner.columns != null && owner.columns.size() > 0) {
                owner.initPager();
            } else {
                // The same message goes to the toast and to the empty view.
                String msgStr = getErrorMessage("栏目加载失败！");
                owner.showToast(msgStr);
                owner.emptyView.setDescription(msgStr);
                owner.emptyView.setRetryListener(owner);
                owner.stateFrame.show(owner.emptyView);
            }
        }
        return false;
    }
}
