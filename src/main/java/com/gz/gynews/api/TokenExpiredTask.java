/*
 * Posted by ApiClient when the server rejects a token that is not yet past its local expiry: it
 * clears the stored user, opens login and shows a tip on a current activity that is not finished.
 */
package com.gz.gynews.api;

import com.gz.gynews.application.MyApplication;
import com.zalvatia.activity.contract.ActivityHost;
import com.zalvatia.task.UiTask;

/**
 * 用户验证过期时调用
 * 1、跳转到登陆界面
 * 2、提示用户token过期
 */
final class TokenExpiredTask extends UiTask{	    
	@Override
	protected void onRun() {
	    // Read before openLogin, so the tip goes to the activity that was current when the task
	    // ran.
	    ActivityHost activity = MyApplication.getInstance().getCurrentActivity();
	    // the token is gone: without this the login screen sees a user and closes at once
	    MyApplication.getInstance().setUser(null);
	    MyApplication.getInstance().openLogin();
	    if(activity!=null && !activity.isFinished()){
	    	activity.showTip("用户验证过期，可能是您的账号在其他设备登录，您可以选择重新登录。");
	    }
	}
}
