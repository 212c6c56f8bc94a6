package com.gz.gynews.api;

import com.gz.gynews.application.MyApplication;

/**
 * 用户未登录时调用
 * 1、跳转到登陆界面
 * 2、提示用户先登录
 */
final class NotLoggedInTask extends com.zalvatia.m.a{	    
	@Override
	protected void a() {
	    com.zalvatia.activity.a.a activity = MyApplication.getInstance().l();
	    MyApplication.getInstance().openLogin();
	    if(activity!=null && !activity.l()){
	    	activity.d("您还未登录，请先登录。");
	    }
	}
}
