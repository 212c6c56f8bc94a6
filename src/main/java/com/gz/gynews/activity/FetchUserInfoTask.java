package com.gz.gynews.activity;

import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.User;
import com.umeng.socialize.utils.Log;
import com.zalvatia.task.UiTask;

/**
 * Runs on the thread started by UserLoginPlatformInfoListener and hands its result to the main thread
 * through MyApplication.post.
 */
class FetchUserInfoTask implements Runnable {
    final UserLoginPlatformInfoListener listener;

    FetchUserInfoTask(UserLoginPlatformInfoListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() 
    {
    	Log.d("api", listener.activity.oauthUser.toString());
    	try
    	{
    		final User user = ServiceFactory.getUserApi().oauthLogin(listener.activity.oauthUser);
    		if (user == null) {
    			Log.d("api", "user null");
    		}else{
    			Log.d("api", user.toString());
    		}
    		// Posted even when user is null, so the success task receives whatever oauthLogin
    		// returned.
    		MyApplication.post(new UserLoginSuccessTask(this, user));
    	}catch (final Exception e)
    	{
    		e.printStackTrace();
    		// The login screen stays open for another try and says why this one failed.
    		MyApplication.post(new UiTask() {
    			@Override
    			protected void onRun() {
    				listener.activity.hideProgressDialog();
    				listener.activity.showToast(com.zalvatia.exception.ErrorHandler.getMessage(e, "登录失败"));
    			}
    		});
    	}
    }
}
