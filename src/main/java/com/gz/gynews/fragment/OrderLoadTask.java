/*
 * Loads one page of the owner's orders for its status and the login user, then updates the shared
 * list and the screen. A refresh restarts paging at index 0 and refills owner.orders; a load-more
 * bumps owner.pageIndex and appends, and a failed load-more takes the bump back. The UI outcome
 * depends on mode: 1 and 2 only notify the adapter, and any other value switches between the list,
 * the empty view and the pull indicators.
 */
package com.gz.gynews.fragment;

import android.os.Message;

import com.gz.gynews.adapter.StoreOrderAdapter;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.api.StoreOrderApi;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.StoreOrder;
import com.gz.gynews.model.User;
import com.zalvatia.task.BaseTask;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;

class OrderLoadTask extends BaseTask {
	private boolean refresh = false;
	/**
	 * Every post in OrderListFragment passes 0, which takes the default branch of onPostExecute.
	 */
	private int mode = 0;
	final OrderListFragment owner;
	/** The page fetched on the worker; onPostExecute(Message) puts it into owner.orders on the UI thread. */
	private List<StoreOrder> orders;

	public OrderLoadTask(OrderListFragment fragment, int mode, boolean refresh) {
		super();
		owner = fragment;
		this.refresh = refresh;
		this.mode = mode;
	}

	@Override
	protected void doInBackground(Message msg) throws IllegalAccessException, InstantiationException, InvocationTargetException, JSONException {
		StoreOrderApi service = ServiceFactory.getStoreOrderApi();
		String userId = "", token = "";
		User user = MyApplication.getInstance().getLoginUser();
		if (null != user) {
			userId = user.userId;
			token = user.token;
		}
		if (refresh) {
			// pageIndex and pageSize live on the fragment so later load-more tasks continue from
			// here; they are written on the worker thread.
			owner.pageIndex = 0;
			owner.pageSize = 10;
			orders = service.getOrderList(userId, owner.pageIndex, owner.pageSize, token, owner.status);
		} else {
			owner.pageIndex++;
			orders = service.getOrderList(userId, owner.pageIndex, owner.pageSize, token, owner.status);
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
				owner.orders.clear();
				owner.orders.addAll(orders);
			} else if (orders.size() > 0) {
				owner.orders.addAll(orders);
			}
		}
		// Runs even when the request failed, so modes 1 and 2 redraw from the unchanged list.
		switch (mode) {
		case 1:
		case 2:
			owner.adapter.notifyDataSetChanged();
			break;

		default:
			if (isSuccess()) {
				if (refresh) {
					if (owner.orders.size() > 0) {
						// The adapter is created over owner.orders on the first non-empty refresh
						// and bound once; later refreshes only notify it.
						if (owner.adapter == null) {
							owner.adapter = new StoreOrderAdapter(owner.getActivity(), owner.orders, owner);
							owner.bindAdapter(owner.adapter);
						}
						owner.stateFrame.show(owner.refreshList);
						owner.adapter.notifyDataSetChanged();
						owner.refreshList.finishRefresh();
						owner.refreshList.invalidate();
					} else {
						owner.refreshList.finishRefresh();
						owner.showEmpty();
					}
				} else {
					owner.adapter.notifyDataSetChanged();
					owner.refreshList.finishLoadMore();
					owner.refreshList.invalidate();
					owner.listView.setSelection(owner.refreshList.getBottom());
					owner.stateFrame.show(owner.refreshList);
				}
			} else {
				// A failed refresh shows the empty view, while a failed load-more keeps the list
				// showing and asks for the same page next time.
				if (refresh) {
					owner.showEmpty();
				} else {
					owner.pageIndex--;
					owner.stateFrame.show(owner.refreshList);
					owner.refreshList.finishLoadMore();
					owner.adapter.notifyDataSetChanged();
				}
			}
			break;
		}
		return false;
	}
}
