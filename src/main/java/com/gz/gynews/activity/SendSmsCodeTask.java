/*
 * Asks the server to text a verification code to the given phone. It uses the reset-password
 * request when the activity is in resetMode and the registration request otherwise, then reports
 * the outcome.
 */
package com.gz.gynews.activity;

import android.os.Message;

import com.zalvatia.exception.MessageException;
import com.zalvatia.task.BaseTask;
import com.gz.gynews.api.ServiceFactory;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;

class SendSmsCodeTask extends BaseTask
{
	final UserRegisterActivity activity;
	private String phone;
	
	public SendSmsCodeTask(UserRegisterActivity activity, String phone)
	{
		this.activity = activity;
		this.phone = phone;
	}
	
	@Override
	protected void doInBackground(Message msg) throws IllegalAccessException, InstantiationException,
			InvocationTargetException, JSONException {
		// resetMode is read on the background thread when the task runs, not when the task is
		// created.
		if (activity.resetMode) {
    		ServiceFactory.getUserApi().getModifyMsg(this.phone);
		} else {
    		ServiceFactory.getUserApi().getRegistMsg(this.phone);
		}
	}

	@Override
	protected boolean onPostExecute(Message msg) {
    	// There are three outcomes. When failure is a MessageException, its own message goes into an
    	// alert. Any other case goes to showError.
    	if (this.isSuccess())  
    	{
			// Success only shows a toast; the activity stays as it is.
			activity.showToast("验证短信已发送，请注意查收");
        } else if (failure instanceof MessageException) 
        {
            activity.showAlert("提示", failure.getMessage());
        } else 
        {
            activity.showError("验证短信发送失败，", failure);
        }
    	return true;
	}
	
}
