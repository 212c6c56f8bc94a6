package com.gz.gynews.activity;

import android.os.Message;

import com.zalvatia.m.i;
import com.gz.gynews.api.ServiceFactory;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;

/**
 * Requests a verification SMS for phone. activity.resetMode chooses a password-reset code over a
 * registration code.
 */
class SendSmsCodeTask extends i
{
	final UserRegisterActivity activity;
	private String phone;
	
	public SendSmsCodeTask(UserRegisterActivity activity, String phone)
	{
		this.activity = activity;
		this.phone = phone;
	}
	
	@Override
	protected void a(Message msg) throws IllegalAccessException, InstantiationException,
			InvocationTargetException, JSONException {
		if (activity.resetMode) {
    		ServiceFactory.getVersionService().getModifyMsg(this.phone);
		} else {
    		ServiceFactory.getVersionService().getRegistMsg(this.phone);
		}
	}

	@Override
	protected boolean b(Message msg) {
    	// There are three outcomes. When m_2 is a com.zalvatia.g.b, its own message goes into an
    	// alert. Any other case goes to showError.
    	if (this.e())  
    	{
			activity.showToast("验证短信已发送，请注意查收");
        } else if (m_2 instanceof com.zalvatia.g.b) 
        {
            activity.showAlert("提示", m_2.getMessage());
        } else 
        {
            activity.showError("验证短信发送失败，", m_2);
        }
    	return true;
	}
	
}
