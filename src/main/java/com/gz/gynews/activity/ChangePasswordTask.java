package com.gz.gynews.activity;

import android.os.Message;

import com.zalvatia.c.a;
import com.zalvatia.m.i;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.User;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;

class ChangePasswordTask extends i
{
	final ChangePasswordActivity activity;
	
    private String oldPassword;
    private String newPassword;
    
    public ChangePasswordTask(ChangePasswordActivity view ,String oldPassword, String newPassword)
    {
    	this.activity = view;
    	this.oldPassword = oldPassword;
    	this.newPassword = newPassword;
    }
    
	@Override
	protected void a(Message msg) throws IllegalAccessException, InstantiationException,
			InvocationTargetException, JSONException
	{
		// Both passwords are encrypted before the request. The plain values are not sent.
		String en_new = MyApplication.getInstance().encrypt(this.newPassword);
		String en_old = MyApplication.getInstance().encrypt(this.oldPassword);
        // Re-read from the application first, so the userId and token used belong to the current
        // session.
        activity.currentUser = MyApplication.getInstance().getLoginUser();
        User user = ServiceFactory.getVersionService().updateKeys(activity.currentUser.userId, 
        		activity.currentUser.token, en_old, en_new);
        // Replaced by the User the server returns. b(Message) then fills in the new password.
        activity.currentUser = user;
	}

	@Override
	protected boolean b(Message msg) {
		if (e())
    	{
			activity.showToast("修改密码成功");
			// The in-memory user keeps the password as typed, while the settings receive the
			// encrypted form.
			activity.currentUser.userPwd = this.newPassword;
			MyApplication.getInstance().setUser(activity.currentUser);
        	a.getInstance().b(MyApplication.getInstance().encrypt(this.newPassword));
        	MyApplication.getInstance().getSettings().save();
			// -1 is Activity.RESULT_OK, which tells the caller the change went through.
			activity.setResult(-1);
			activity.finish();
        } else if (m_2 instanceof com.zalvatia.g.b)
        {
        	activity.showAlert("提示", m_2.getMessage());
        } else
        {
        	activity.showError("修过失败，请稍后再试", m_2);
        }
    	return true;
	}

}
