/*
 * Loads the news column list for NewsColumnsFragment in three steps. onPreExecute shows the
 * locally stored user columns at once, or a loading view if there are none. doInBackground fetches
 * the column list through ChannelManager and stores it on the host. onPostExecute rebuilds the
 * pager only when the fetched list differs; on failure it falls back to the local columns and
 * shows a retry view if those are empty too.
 */
package com.gz.gynews.fragment;

import android.os.Message;

import com.zalvatia.task.BaseTask;
import com.zalvatia.util.ListUtil;
import com.gz.gynews.application.ChannelManager;
import com.gz.gynews.model.Column;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;

class ColumnLoadTask extends BaseTask {

    final NewsColumnsFragment host;
    /**
     * Starts true and is cleared only when the fetched columns have the same items as those
     * already on the host, so an unchanged list does not trigger a second initPager.
     */
    private boolean shouldRefresh = true;

    ColumnLoadTask(NewsColumnsFragment host) {
        this.host = host;
    }

    @Override
    protected void doInBackground(Message msg) throws IllegalAccessException, InstantiationException, InvocationTargetException, JSONException {
        List<Column> columns = ChannelManager.loadColumns();
        if (ListUtil.sameItems(host.columns, columns)) {
            shouldRefresh = false;
        }
        host.columns = columns;
    }

    @Override
    protected boolean onPostExecute(Message msg) {
        if (isSuccess()) {
            if (shouldRefresh) {
                host.initPager();
            }
        } else {
            //加载失败时改用本地栏目
            host.columns = ChannelManager.getUserColumns();
            // A null local list and an empty one are both treated as a failure, and the host is
            // registered as the status view's retry listener.
            if (host.columns == null || host.columns.size() <= 0) {
                String message = getErrorMessage("栏目加载失败！");
                host.showToast(message);
                host.statusView.setDescription(message);
                host.statusView.setRetryListener(host);
                host.stateFrame.show(host.statusView);
            } else {
                host.initPager();
            }
        }
        return false;
    }

    @Override
    public boolean onPreExecute() {
        host.columns = ChannelManager.getUserColumns();
        if (ListUtil.isEmpty(host.columns)) {
            host.stateFrame.show(host.loadingView);
        } else {
            host.initPager();
        }
        return super.onPreExecute();
    }
}
