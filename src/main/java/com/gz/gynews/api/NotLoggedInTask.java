/*
 * Posted by ApiClient when the token is invalid and no user is stored: it opens login and shows a
 * tip only on a current activity that is not finished.
 */
package com.gz.gynews.api;

import com.gz.gynews.application.MyApplication;
import com.zalvatia.activity.contract.ActivityHost;
import com.zalvatia.task.UiTask;

/**
 * 用户未登录时调用
 * 1、跳转到登陆界面
 * 2、提示用户先登录
 */
final class NotLoggedInTask extends UiTask{	    
	@Override
	protected void onRun() {
	    ActivityHost activity = MyApplication.getInstance().getCurrentActivity();
	    MyApplication.getInstance().openLogin();
	    if(activity!=null && !activity.isFinished()){
	    	activity.showTip("您还未登录，请先登录。");
	    }
	}
}
