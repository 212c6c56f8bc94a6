/*
 * Submits a phone, password and verification code, either to reset the password (resetMode) or to
 * register a new account; the password first goes through MyApplication.encrypt. On success it
 * shows verifyCodeHelper with the matching texts, and a new registration also sets RESULT_OK with
 * the account for the caller. A MessageException failure becomes an alert, and anything else goes
 * to showError.
 */
package com.gz.gynews.activity;

import android.app.Activity;
import android.os.Message;

import com.zalvatia.exception.MessageException;
import com.zalvatia.intent.ActivityIntent;
import com.zalvatia.task.BaseTask;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.application.MyApplication;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;

class SubmitRegisterTask extends BaseTask {
    final UserRegisterActivity activity;
    private String phone;
    private String password;
    private String verifyCode;
    
    public SubmitRegisterTask(UserRegisterActivity activity, String phone, String password, String verifyCode)
    {
    	this.activity = activity;
    	this.phone = phone;
    	this.password = password;
    	this.verifyCode = verifyCode;
    }

	@Override
	protected void doInBackground(Message msg)
			throws IllegalAccessException, InstantiationException,
			InvocationTargetException, JSONException {
		// resetMode is read here on the background thread and again in onPostExecute, so both
		// steps follow the same mode only if it doesn't change in between.
		if (this.activity.resetMode) 
		{
			ServiceFactory.getUserApi().resetPassword(this.phone, MyApplication.getInstance().encrypt(this.password),
					this.verifyCode);
		} else 
		{
			ServiceFactory.getUserApi().addKey(this.phone, MyApplication.getInstance().encrypt(this.password),
					this.verifyCode, "");
		}
	}
   
    @Override
	public boolean onPreExecute() 
    {
		// The progress dialog opens before super.onPreExecute(). onPostExecute(Message) hides it as its first step,
		// whatever the outcome.
		this.activity.showProgressDialog("正在验证...");
		return super.onPreExecute();
	}

	@Override
	protected boolean onPostExecute(Message msg) {
    	this.activity.hideProgressDialog();
    	if (isSuccess()) 
    	{
    		// A reset sets no activity result here.
    		if (activity.resetMode) 
    		{
        		activity.verifyCodeHelper.setTexts("重置成功", "重置密码成功，马上进入体验APP");
    			activity.verifyCodeHelper.show();
			} else 
			{
				activity.verifyCodeHelper.setTexts("注册成功", "恭喜您注册成功，马上进入体验APP");
    			activity.verifyCodeHelper.show();
				// The login screen that asked for this registration saves the new account.
				ActivityIntent data = new ActivityIntent();
				data.put("userName", this.phone);
				// The password is encrypted again here from the plain field kept by the task.
				data.put("userPwd", MyApplication.getInstance().encrypt(this.password));
				// The activity is not finished here, so verifyCodeHelper stays on screen.
				activity.setResult(Activity.RESULT_OK, data);
			}
        } else if (failure instanceof MessageException) {
        	activity.showAlert("提示", failure.getMessage());
        } else 
        {
        	activity.showError("提交失败", failure);
        }
        return true;
	}
}
