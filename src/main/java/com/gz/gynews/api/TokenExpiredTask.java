package com.gz.gynews.api;

import com.gz.gynews.application.MyApplication;

/**
 * 用户验证过期时调用
 * 1、跳转到登陆界面
 * 2、提示用户token过期
 */
final class TokenExpiredTask extends com.zalvatia.m.a{	    
	@Override
	protected void a() {
	    com.zalvatia.activity.a.a activity = MyApplication.getInstance().l();
	    // the token is gone: without this the login screen sees a user and closes at once
	    MyApplication.getInstance().setUser(null);
	    MyApplication.getInstance().openLogin();
	    if(activity!=null && !activity.l()){
	    	activity.d("用户验证过期，可能是您的账号在其他设备登录，您可以选择重新登录。");
	    }
	}
}
