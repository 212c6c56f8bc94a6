/*
 * Loads one page of the user's point-use records off the UI thread and applies it to
 * PointsFragment. A refresh restarts at page 0 and replaces the list, while a next-page load
 * advances pageIndex and appends. onPostExecute then picks the visible state. It creates and binds
 * the adapter on the first non-empty refresh, shows the empty view for no data or a failed
 * refresh, and closes the pull-to-refresh or load-more indicator.
 */
package com.gz.gynews.fragment;

import android.os.Message;

import com.gz.gynews.adapter.PointsUseAdapter;
import com.gz.gynews.api.PointsService;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.User;
import com.gz.gynews.model.UserPoints;
import com.zalvatia.task.BaseTask;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;

class PointsLoadTask extends BaseTask {
	private boolean refresh = false;
	final PointsFragment fragment;
	/**
	 * The values 1 and 2 only notify the adapter. Every other value, including the 0 that
	 * PointsFragment always passes, runs the full state handling in onPostExecute.
	 */
	private int mode = 0;
	/** The page fetched on the worker; onPostExecute(Message) puts it into fragment.points on the UI thread. */
	private List<UserPoints> page;

	public PointsLoadTask(PointsFragment fragment, int mode, boolean refresh) {
		this.fragment = fragment;
		this.refresh = refresh;
		this.mode = mode;
	}

	@Override
	protected void doInBackground(Message msg) throws IllegalAccessException,
			InstantiationException, InvocationTargetException, JSONException {
		PointsService service = ServiceFactory.getPointsService();
		// When no user is logged in, empty strings are sent as id and token.
		String userId = "";
		String token = "";

		final User user = MyApplication.getInstance().getLoginUser();
		if (user != null) {
			userId = user.userId;
			token = user.token;
		}
		// A refresh forces page 0 with size 10. Otherwise pageIndex is advanced before the
		// request, e.g. from 2 to 3, and the failure branch in onPostExecute undoes it.
		if (refresh) {
			fragment.pageSize = 10;
			fragment.pageIndex = 0;
			page = service.getUserPointsUseRecords(fragment.pageIndex, fragment.pageSize, userId, token);
		} else {
			fragment.pageIndex++;
			page = service.getUserPointsUseRecords(fragment.pageIndex, fragment.pageSize, userId, token);
		}
	}

	@Override
	public boolean onPreExecute() {
		fragment.showLoading();
		return super.onPreExecute();
	}

	@Override
	protected boolean onPostExecute(Message msg) {
		if (isSuccess()) {
			if (refresh) {
				// refilled in place: the adapter holds this list
				fragment.points.clear();
				fragment.points.addAll(page);
			} else if(page.size()>0)
			{
				fragment.points.addAll(page);
			}
		}
		switch (mode) {
		case 1:
		case 2:
			fragment.pointsAdapter.notifyDataSetChanged();
			break;

		default:
			if (isSuccess()) {
				if (refresh) {
					// A successful refresh with no records falls to the else branch and shows the
					// empty view.
					if (fragment.points.size() > 0) {
						// 判断是否已经加载了列表数据
						if (fragment.pointsAdapter == null) {
							// The adapter is created only once and wraps fragment.points, so later
							// clear and addAll calls show up through notifyDataSetChanged.
							fragment.pointsAdapter = new PointsUseAdapter(fragment.getActivity(), fragment.points);
							fragment.bindAdapter(fragment.pointsAdapter);
						}
						fragment.stateFrame.show(fragment.refreshList);
						// 刷新数据
						fragment.pointsAdapter.notifyDataSetChanged();
						fragment.refreshList.finishRefresh();
					} else {
						fragment.refreshList.finishRefresh();
						fragment.showEmpty();
					}
				} else {
					fragment.pointsAdapter.notifyDataSetChanged();
					fragment.refreshList.finishLoadMore();
					fragment.refreshList.invalidate();
					fragment.listView.setSelection(fragment.refreshList.getBottom());
				}

			} else {
				// A failed refresh shows the empty view. A failed next-page load returns to the
				// list and asks for the same page next time.
				if (refresh) {
					fragment.showEmpty();
				} else {
					fragment.pageIndex--;
					fragment.stateFrame.show(fragment.refreshList);
					fragment.refreshList.finishLoadMore();
				}
			}
			break;
		}

		return false;
	}
}
