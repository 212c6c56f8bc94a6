/*
 * Places store orders, lists a user's orders page by page and finishes an order. Each method
 * builds a JSON body for ApiClient's postRequest or getList.
 */
package com.gz.gynews.api;

import com.gz.gynews.model.StoreOrder;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreOrderApi extends ApiClient {
	public int addOrder(String goodsId, String uid, String token, String name,
			String mobile, String province, String city, String area,
			String address) throws JSONException {
		JSONObject msg = new JSONObject();
		// Argument names differ from the keys sent: goodsId goes as comId, name as userName,
		// mobile as userTel, area as addrDetail and address as postalcode.
		msg.put("comId", goodsId);
		msg.put("uid", uid);
		msg.put("token", token);
		msg.put("userName", name);
		msg.put("userTel", mobile);
		msg.put("province", province);
		msg.put("city", city);
		msg.put("addrDetail", area);
		msg.put("postalcode", address);
		// The reply must be an Integer. A null reply throws NullPointerException on unboxing, and
		// any other type throws ClassCastException.
		return (Integer) postRequest("/storeOrder/addOrder", msg);
	}

	public List<StoreOrder> getOrderList(String uid, int current, int pageSize,
			String token, String status) throws IllegalAccessException,
			InstantiationException, InvocationTargetException, JSONException {
		JSONObject msg = new JSONObject();
		// status is sent as columnId and current as pageNo, unlike the currentPage key the other
		// list calls use.
		msg.put("columnId", status);
		msg.put("pageNo", current);
		msg.put("pageSize", pageSize);
		msg.put("uid", uid);
		msg.put("token", token);
		return getList("/storeOrder/getOrderList", StoreOrder.class, msg);

	}

	public List<StoreOrder> finishOrder(String orderId, String uid, String token)
			throws IllegalAccessException, InstantiationException,
			InvocationTargetException, JSONException {
		JSONObject msg = new JSONObject();
		msg.put("orderId", orderId);
		msg.put("uid", uid);
		msg.put("token", token);
		// Finishing an order returns a StoreOrder list parsed from the reply, not a single result.
		return getList("/storeOrder/finishOrder", StoreOrder.class, msg);
	}
}
