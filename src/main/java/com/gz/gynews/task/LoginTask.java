package com.gz.gynews.task;

import android.os.Message;

import com.zalvatia.m.i;
import com.gz.gynews.api.ServerException;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.User;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;

public class LoginTask extends i {

	public String userName = null;
	
	public String passWord = null;
	
	public User user = null;
	
	public LoginListener listener = null;


	public LoginTask(LoginListener listener1,String userName1, String passWord1) {
		this.userName = userName1;
		this.passWord = passWord1;
		this.listener = listener1;
	}
	
	@Override
	protected void a(Message msg) throws IllegalAccessException,
			InstantiationException, InvocationTargetException, JSONException {
		// The entered name and password are copied onto the returned user before it is stored.
		user = ServiceFactory.getVersionService().login(userName, passWord);
		user.userName = userName;
		user.userPwd = passWord;
	}
	
	@Override
	protected void a(Throwable exception) {
		// l is replaced before super.a(exception) runs, so the super call sees the replacement.
		if (exception instanceof ServerException &&
				l.indexOf("密码错误") < 0) {
			l = "用户名或者密码错误！";
		}
		super.a(exception);
	}
	
	@Override
	protected boolean b(Message msg) {
		// The user is set on MyApplication only when k is 1; listener may be null on either path.
		if (k == 1) {
			MyApplication.getInstance().setUser(user);
			if (listener != null) {
				listener.onLoginSucceeded(this);
			}
		} else {
			if (listener != null) {
				listener.onLoginFailed(this);
			}
		}
		return true;
	}

}
