package com.gz.gynews.activity;

import android.os.Message;

import com.zalvatia.n.b.a;
import com.gz.gynews.application.StoreColumnManager;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;

class StoreChannelLoadTask extends com.zalvatia.m.i {

	final StoreActivity activity;

	/**
	 * Starts true and is cleared only when a.d(old, new) returns true, so b skips showColumns for
	 * that result.
	 */
	private boolean needRefresh;

	StoreChannelLoadTask(StoreActivity storeactivity) {
		super();
		needRefresh = true;
		this.activity = storeactivity;
	}

	protected void a(Message message) throws IllegalAccessException, InstantiationException, InvocationTargetException, JSONException {
		List list = StoreColumnManager.refreshStoreColumns();
		if (a.d(activity.columns, list))
			needRefresh = false;
		activity.columns = list;
	}

	/**
	 * Cached columns are applied before the fetch, so the screen fills at once; progressView goes
	 * to contentFrame only when a.a holds for them.
	 */
	public boolean a() {
		activity.columns = StoreColumnManager.getStoreColumns();
		if (a.a(activity.columns)) {
			activity.contentFrame.a(activity.progressView);
		} else
			activity.showColumns();
		return super.a();
	}

	protected boolean b(Message message) {
		if (e()) {
			if (needRefresh)
				activity.showColumns();
		} else {
			// Falls back to the cache; only a null or empty cache shows the nodata view with the
			// error text.
			activity.columns = StoreColumnManager.getStoreColumns();
			if (activity.columns != null && activity.columns.size() > 0)
				activity.showColumns();
			else {

				String errorMessage = a("栏目加载失败！");
				activity.showToast(errorMessage);
				activity.emptyView.setDescription(errorMessage);
				activity.emptyView.setRetryListener(activity);
				activity.contentFrame.a(activity.emptyView);
			}
		}
		return false;
	}
}
