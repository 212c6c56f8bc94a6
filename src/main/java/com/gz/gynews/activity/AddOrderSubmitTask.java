/*
 * Places an order for the activity's commodity in three steps. onPreExecute reads the logged-in
 * user's id and token and six address inputs into fields. doInBackground sends them to the store
 * order API and keeps the returned number in result. onPostExecute hides the progress dialog and
 * acts on result. The fields carry data between the steps, so onPreExecute has to run first. A
 * blank address field ends the task before the request is sent.
 */
package com.gz.gynews.activity;

import android.os.Message;
import android.view.Gravity;

import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.User;
import com.zalvatia.task.BaseTask;

import org.json.JSONException;

class AddOrderSubmitTask extends BaseTask {
	final AddOrderActivity activity;
	/**
	 * Returned by addOrder; it stays 0 until doInBackground sets it.
	 */
	int result;
	String userId;
	String token;
	String receiverName;
	String receiverPhone;
	String zipCode;
	String city;
	String district;
	String detailAddress;

	AddOrderSubmitTask(AddOrderActivity activity) {
		super();
		result = 0;
		this.activity = activity;
	}

	protected void doInBackground(Message message) throws JSONException {
		result = ServiceFactory.getStoreOrderApi().addOrder(activity.commodity.getCommoditiesId(), userId, token,
				receiverName, receiverPhone, zipCode, city, district, detailAddress);
	}

	public boolean onPreExecute() {
		boolean proceed = true;
		User user = MyApplication.getInstance().getLoginUser();
		// With no logged-in user, nothing is read or checked: the fields stay null, the progress
		// dialog still opens, and true is returned.
		if (user != null) {
			userId = user.userId;
			token = user.token;
			receiverName = activity.receiverNameInput.getText().toString().trim();
			receiverPhone = activity.receiverPhoneInput.getText().toString().trim();
			// This is the only input not trimmed, so text made only of spaces passes the empty
			// check below.
			zipCode = activity.zipCodeInput.getText().toString();
			city = activity.cityInput.getText().toString().trim();
			district = activity.detailAddressInput.getText().toString().trim();
			detailAddress = activity.extraInput.getText().toString().trim();
			// Any of the six fields being empty shows the same toast and returns false before the
			// progress dialog opens.
			if (receiverName.equals("") || receiverPhone.equals("") || zipCode.equals(""))
			{
				activity.showToast("请填写地址");
				return false;
			} else if (city.equals("") || district.equals("") || detailAddress.equals("")) {
				activity.showToast("请填写地址");
				return false;
			} else {
				proceed = true;
			}
		}
		activity.showProgressDialog("正在提交", true);
		return proceed;
	}

	protected boolean onPostExecute(Message message) {
		activity.hideProgressDialog();
		// Only a result above 0 counts as placed. The popup shows centred, and
		// the commodity's stock (cAmount) goes down by one, e.g. 3 gives 2.
		if (result > 0) {
			activity.setWindowAlpha(0.5F);
			activity.popupWindow.showAtLocation(activity.submitButton, Gravity.CENTER, 0, 0);
			activity.commodity.setCAmount(activity.commodity.getCAmount() - 1);
		}
		// This is checked apart from result, so a failure shows errorMessage even when result was
		// set.
		if (isFailed())
			activity.showToast(errorMessage);
		return false;
	}

}
