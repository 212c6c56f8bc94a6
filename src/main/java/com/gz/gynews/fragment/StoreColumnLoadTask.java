/*
 * Loads the store's column list that drives StoreFragment's tabs. Before the task runs, cached
 * columns from StoreColumnManager either build the tabs at once or, if there are none, the loading
 * view is shown. The worker then fetches fresh columns and replaces fragment.columns. On success
 * the tabs are rebuilt only if the items changed; on failure the cache is used again, or the empty
 * view is shown with a retry.
 */
package com.gz.gynews.fragment;

import android.os.Message;

import com.zalvatia.task.BaseTask;
import com.zalvatia.util.ListUtil;
import com.gz.gynews.application.StoreColumnManager;
import com.gz.gynews.model.StoreColumn;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;

class StoreColumnLoadTask extends BaseTask {
	final StoreFragment fragment;
	/**
	 * True by default, so a successful fetch rebuilds the tabs unless it matches the cached list.
	 */
	private boolean reload = true;
	
	StoreColumnLoadTask(StoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void doInBackground(Message msg) throws IllegalAccessException,
			InstantiationException, InvocationTargetException, JSONException {
		List<StoreColumn> columns = StoreColumnManager.refreshStoreColumns();
		// When ListUtil.sameItems(old, new) holds, reload is cleared and the tabs are not rebuilt again.
		if (ListUtil.sameItems(fragment.columns, columns)) {
			reload = false;
		}
		fragment.columns = columns;
	}

	@Override
	public boolean onPreExecute() {
		// 发送任务开始前，初始化列表数据
		fragment.columns = StoreColumnManager.getStoreColumns();
		// When ListUtil.isEmpty(columns) holds, the loading view is shown. Otherwise tabs are built from the
		// cached columns.
		if (ListUtil.isEmpty(fragment.columns)) {
			fragment.stateFrame.show(fragment.loadingView);
		} else {
			fragment.updateTabs();
		}
		return super.onPreExecute();
	}

	@Override
	protected boolean onPostExecute(Message msg) {
		if (isSuccess()) {
			if (reload) {
				fragment.updateTabs();
			}
		} else {
			// Falls back to the cache. Only when it is null or empty does the user see the error,
			// and clicks on the empty view reach StoreFragment.onClick, which posts a new load.
			fragment.columns = StoreColumnManager.getStoreColumns();
			if (fragment.columns != null && fragment.columns.size() > 0) {
				fragment.updateTabs();
			} else {
				String message = getErrorMessage("栏目加载失败！");
				fragment.showToast(message);
				fragment.emptyView.setMessage(message);
				fragment.emptyView.setRetryListener(fragment);
				fragment.stateFrame.show(fragment.emptyView);
			}
		}
		return false;
	}
}
