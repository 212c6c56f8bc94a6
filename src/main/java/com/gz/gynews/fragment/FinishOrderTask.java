/*
 * Marks one store order finished: the worker sends the order id with the login user's id and
 * token, and on success the UI thread sets that order's status to "3" in the owning fragment's
 * list, redraws the list and shows a toast.
 */
package com.gz.gynews.fragment;

import android.os.Message;

import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.api.StoreOrderApi;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.User;
import com.zalvatia.task.BaseTask;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;

class FinishOrderTask extends BaseTask {
	/** 订单的id */
	private String orderId;

	private int position;
	final OrderListFragment owner;

	public FinishOrderTask(OrderListFragment fragment, String orderId, int position) {
		super();
		owner = fragment;
		this.orderId = orderId;
		this.position = position;
	}

	@Override
	protected void doInBackground(Message msg) throws IllegalAccessException, InstantiationException, InvocationTargetException, JSONException {
		StoreOrderApi service = ServiceFactory.getStoreOrderApi();
		// With no logged-in user both values stay empty strings and are still sent.
		String userId = "", token = "";
		User user = MyApplication.getInstance().getLoginUser();
		if (null != user) {
			userId = user.userId;
			token = user.token;
		}
		service.finishOrder(orderId, userId, token);
	}

	@Override
	protected boolean onPostExecute(Message msg) {
		if (isSuccess()) {
			owner.orders.get(position).setStatusId("3");
			owner.adapter.notifyDataSetChanged();
			owner.showToast("已完成");
		}
		return false;
	}
}
