/*
 * Turns the UMAuthListener callbacks of a social-platform profile request into state on
 * UserLoginActivity. onComplete fills the shared activity.oauthUser fields before it starts the
 * lookup thread, so FetchUserInfoTask, which is built from this listener, finds them already set.
 * The activity reference is the listener's only state and is how the task reaches that user.
 * Cancel, error and a null result end with a toast and start nothing, and onStart does nothing.
 */
package com.gz.gynews.activity;

import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Receives the social-login result for UserLoginActivity, copies the profile into
 * activity.oauthUser, then starts the app-side user lookup.
 */
class UserLoginPlatformInfoListener implements UMAuthListener {
    /**
     * The login screen whose oauthUser is written here and whose context backs the toasts.
     */
    final UserLoginActivity activity;

    UserLoginPlatformInfoListener(UserLoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        // Cancelling only shows a toast; oauthUser is left as it was and no lookup starts.
        Toast.makeText(this.activity.getApplicationContext(), "get cancel", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // A null map means no profile came back. The user gets a failure toast and no lookup is
        // started.
        if (data != null) {
        	if (SHARE_MEDIA.SINA == platform) {
        		// Nickname and avatar URL come from the same keys on every platform, and the
        		// WeChat branch and the fallback branch read identical keys.
        		this.activity.oauthUser.nickName = data.get("screen_name").toString();
        		this.activity.oauthUser.profileImageUrl = data.get("profile_image_url").toString();
        		// Only Sina is read from "location". WeChat and every other platform are read from
        		// "city".
        		this.activity.oauthUser.location = data.get("location").toString();
        	}
        	else if (SHARE_MEDIA.WEIXIN == platform) {
        		this.activity.oauthUser.nickName = data.get("screen_name").toString();
        		this.activity.oauthUser.profileImageUrl = data.get("profile_image_url").toString();
        		this.activity.oauthUser.location = data.get("city").toString();
        	} else {
        		this.activity.oauthUser.nickName = data.get("screen_name").toString();
        		this.activity.oauthUser.profileImageUrl = data.get("profile_image_url").toString();
        		this.activity.oauthUser.location = data.get("city").toString();
        	}
        	// FetchUserInfoTask runs on a new thread of its own, not on the thread that delivered this
        	// callback.
        	new Thread(new FetchUserInfoTask(this)).start();
        } else {
            Toast.makeText(this.activity, "获取信息失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        Toast.makeText(this.activity.getApplicationContext(), "get fail", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }
}
