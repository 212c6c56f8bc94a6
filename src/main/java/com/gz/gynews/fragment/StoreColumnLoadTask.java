package com.gz.gynews.fragment;

import android.os.Message;

import com.zalvatia.n.b.a;
import com.gz.gynews.application.StoreColumnManager;
import com.gz.gynews.model.StoreColumn;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;

/**
 * Shows cached columns at once, then refreshes them. The tabs are rebuilt afterwards only while
 * reload stays true.
 */
class StoreColumnLoadTask extends com.zalvatia.m.i {
	final StoreFragment fragment;
	private boolean reload = true;
	
	StoreColumnLoadTask(StoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void a(Message what) throws IllegalAccessException,
			InstantiationException, InvocationTargetException, JSONException {
		List<StoreColumn> scol = StoreColumnManager.refreshStoreColumns();
		// When a.d(old, new) holds, reload is cleared and the tabs are not rebuilt again.
		if (a.d(fragment.columns, scol)) {
			reload = false;
		}
		fragment.columns = scol;
	}

	@Override
	public boolean a() {
		// 发送任务开始前，初始化列表数据
		fragment.columns = StoreColumnManager.getStoreColumns();
		// When a.a(columns) holds, the loading view is shown. Otherwise tabs are built from the
		// cached columns.
		if (a.a(fragment.columns)) {
			fragment.stateFrame.a(fragment.loadingView);
		} else {
			fragment.updateTabs();
		}
		return super.a();
	}

	@Override
	protected boolean b(Message msg) {
		if (e()) {
			if (reload) {
				fragment.updateTabs();
			}
		} else {
			// On failure the cached columns are used. If there are none, a message is shown and
			// the empty view retries on click.
			fragment.columns = StoreColumnManager.getStoreColumns();
			if (fragment.columns != null && fragment.columns.size() > 0) {
				fragment.updateTabs();
			} else {
				String msgs = a("栏目加载失败！");
				fragment.showToast(msgs);
				fragment.emptyView.setMessage(msgs);
				fragment.emptyView.setRetryListener(fragment);
				fragment.stateFrame.a(fragment.emptyView);
			}
		}
		return false;
	}
}
