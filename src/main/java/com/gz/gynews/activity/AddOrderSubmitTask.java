package com.gz.gynews.activity;

import android.os.Message;

import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.User;
import com.zalvatia.task.BaseTask;

import org.json.JSONException;

class AddOrderSubmitTask extends BaseTask {
	final AddOrderActivity activity;
	int result;
	String userId;
	String token;
	String receiverName;
	String receiverPhone;
	String zipCode;
	String city;
	String district;
	String detailAddress;

	AddOrderSubmitTask(AddOrderActivity addorderactivity) {
		super();
		result = 0;
		this.activity = addorderactivity;
	}

	protected void doInBackground(Message message) throws JSONException {
		result = ServiceFactory.getStoreOrderApi().addOrder(activity.commodity.getCommoditiesId(), userId, token,
				receiverName, receiverPhone, zipCode, city, district, detailAddress);
	}

	/**
	 * Fields are read and trimmed before submitting; any empty one shows a prompt and returns
	 * false, so no request is sent. zipCode is not trimmed, so spaces alone pass.
	 */
	public boolean onPreExecute() {
		boolean flag = true;
		User user = MyApplication.getInstance().getLoginUser();
		if (user != null) {
			userId = user.userId;
			token = user.token;
			receiverName = activity.receiverNameInput.getText().toString().trim();
			receiverPhone = activity.receiverPhoneInput.getText().toString().trim();
			zipCode = activity.zipCodeInput.getText().toString();
			city = activity.cityInput.getText().toString().trim();
			district = activity.detailAddressInput.getText().toString().trim();
			detailAddress = activity.extraInput.getText().toString().trim();
			if (receiverName.equals("") || receiverPhone.equals("") || zipCode.equals(""))
			{
				activity.showToast("请填写地址");
				return false;
			} else if (city.equals("") || district.equals("") || detailAddress.equals("")) {
				activity.showToast("请填写地址");
				return false;
			} else {
				flag = true;
			}
		}
		activity.showProgressDialog("正在提交", true);
		return flag;
	}

	protected boolean onPostExecute(Message message) {
		activity.hideProgressDialog();
		// Only a result above 0 counts as placed. 17 is Gravity.CENTER for the popup, and
		// the commodity's stock (cAmount) goes down by one, e.g. 3 gives 2.
		if (result > 0) {
			activity.setWindowAlpha(0.5F);
			activity.popupWindow.showAtLocation(activity.submitButton, 17, 0, 0);
			activity.commodity.setCAmount(Integer.valueOf(activity.commodity.getCAmount().intValue() - 1));
		}
		if (isFailed())
			activity.showToast(errorMessage);
		return false;
	}

}
