/*
 * Fetches one page of the login user's points records and applies it to the owning fragment. The
 * worker sets or advances owner.pageIndex and calls the points service with the user id and token,
 * both left empty when nobody is logged in. onPostExecute then refills or extends owner.records
 * and, for mode 0, switches between the list, the empty view and the pull indicators.
 */
package com.gz.gynews.fragment;

import android.os.Message;

import com.gz.gynews.adapter.PointsGetAdapter;
import com.gz.gynews.api.PointsService;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.User;
import com.gz.gynews.model.UserPoints;
import com.zalvatia.task.BaseTask;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;

class RecordLoadTask extends BaseTask {
	private boolean refresh = false;
	/**
	 * Only 1 and 2 are special and just notify the adapter; RecordListFragment passes 0 in all
	 * three of its posts.
	 */
	private int mode = 0;
	final RecordListFragment owner;
	/** The page fetched on the worker; onPostExecute(Message) puts it into owner.records on the UI thread. */
	private List<UserPoints> records;

	public RecordLoadTask(RecordListFragment fragment, int mode, boolean refresh) {
		super();
		owner = fragment;
		this.refresh = refresh;
		this.mode = mode;
	}

	@Override
	protected void doInBackground(Message msg) throws IllegalAccessException, InstantiationException, InvocationTargetException, JSONException {
		PointsService service = ServiceFactory.getPointsService();
		String userId = "", token = "";
		User user = MyApplication.getInstance().getLoginUser();
		if (null != user) {
			userId = user.userId;
			token = user.token;
		}
		if (refresh) {
			// Restarts at page 0; the fragment's field also starts at 0, so the first refresh and
			// later ones ask for the same page.
			owner.pageIndex = 0;
			owner.pageSize = 10;
			records = service.getUserPointsRecords(owner.pageIndex, owner.pageSize, userId, token);
		} else {
			owner.pageIndex++;
			records = service.getUserPointsRecords(owner.pageIndex, owner.pageSize, userId, token);
		}
	}

	@Override
	public boolean onPreExecute() {
		owner.showLoading();
		return super.onPreExecute();
	}

	@Override
	protected boolean onPostExecute(Message msg) {
		if (isSuccess()) {
			if (refresh) {
				// refilled in place: the adapter holds this list
				owner.records.clear();
				owner.records.addAll(records);
			} else if (records.size() > 0) {
				owner.records.addAll(records);
			}
		}
		switch (mode) {
		case 1:
		case 2:
			owner.adapter.notifyDataSetChanged();
			break;

		default:
			if (isSuccess()) {
				if (refresh) {
					if (owner.records.size() > 0) {
						// The first non-empty refresh builds the adapter over owner.records and
						// binds it; later refreshes reuse it and only notify.
						if (owner.adapter == null) {
							owner.adapter = new PointsGetAdapter(owner.getActivity(), owner.records);
							owner.bindAdapter(owner.adapter);
						}
						owner.stateFrame.show(owner.refreshList);
						owner.adapter.notifyDataSetChanged();
						owner.refreshList.finishRefresh();
						owner.refreshList.invalidate();
					} else {
						// An empty refresh still ends the pull indicator before the empty view
						// takes over.
						owner.refreshList.finishRefresh();
						owner.showEmpty();
					}
				} else {
					owner.adapter.notifyDataSetChanged();
					owner.refreshList.finishLoadMore();
					owner.refreshList.invalidate();
					owner.listView.setSelection(owner.refreshList.getBottom());
				}
			} else {
				if (refresh) {
					owner.showEmpty();
				} else {
					// A failed load-more shows the list again and ends the footer indicator
					// without notifying the adapter; the next load-more asks for the same page.
					owner.pageIndex--;
					owner.stateFrame.show(owner.refreshList);
					owner.refreshList.finishLoadMore();
				}
			}
			break;
		}
		return false;
	}
}
