package com.gz.gynews.activity;

import android.os.Message;

import com.zalvatia.task.BaseTask;
import com.zalvatia.util.ListUtil;
import com.gz.gynews.application.StoreColumnManager;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;

class StoreChannelLoadTask extends BaseTask {

	final StoreActivity activity;

	/**
	 * Starts true and is cleared only when ListUtil.sameItems(old, new) returns true, so onPostExecute skips showColumns for
	 * that result.
	 */
	private boolean needRefresh;

	StoreChannelLoadTask(StoreActivity activity) {
		super();
		needRefresh = true;
		this.activity = activity;
	}

	protected void doInBackground(Message message) throws IllegalAccessException, InstantiationException, InvocationTargetException, JSONException {
		List list = StoreColumnManager.refreshStoreColumns();
		if (ListUtil.sameItems(activity.columns, list))
			needRefresh = false;
		activity.columns = list;
	}

	/**
	 * Cached columns are applied before the fetch, so the screen fills at once; progressView goes
	 * to contentFrame only when ListUtil.isEmpty holds for them.
	 */
	public boolean onPreExecute() {
		activity.columns = StoreColumnManager.getStoreColumns();
		if (ListUtil.isEmpty(activity.columns)) {
			activity.contentFrame.show(activity.progressView);
		} else
			activity.showColumns();
		return super.onPreExecute();
	}

	protected boolean onPostExecute(Message message) {
		if (isSuccess()) {
			if (needRefresh)
				activity.showColumns();
		} else {
			// Falls back to the cache; only a null or empty cache shows the nodata view with the
			// error text.
			activity.columns = StoreColumnManager.getStoreColumns();
			if (activity.columns != null && activity.columns.size() > 0)
				activity.showColumns();
			else {

				String errorMessage = getErrorMessage("栏目加载失败！");
				activity.showToast(errorMessage);
				activity.emptyView.setDescription(errorMessage);
				activity.emptyView.setRetryListener(activity);
				activity.contentFrame.show(activity.emptyView);
			}
		}
		return false;
	}
}
