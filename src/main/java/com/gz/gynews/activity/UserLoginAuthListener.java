/*
 * Handles the result of social-platform authorization during login. On completion with data, it
 * fills the activity's oauthUser with terminal and platform codes, token, platform uid and expiry.
 * It then asks the share API for the user's platform info through the activity's
 * platformInfoListener. Cancel, error and null data each show a toast instead.
 */
package com.gz.gynews.activity;

import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class UserLoginAuthListener implements UMAuthListener
{

    final UserLoginActivity activity;

    UserLoginAuthListener(UserLoginActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onCancel(SHARE_MEDIA platform, int action)
    {
        Toast.makeText(activity.getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
    }

    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data)
    {
        // Null data counts as failure, even though the platform reported completion.
        if(data != null)
        {
            Toast.makeText(activity.getApplicationContext(), "Authorize succeed", Toast.LENGTH_SHORT).show();
            activity.showProgressDialog("正在获取登录信息");
            // Each branch sets fixed codes: SINA uses terminal "2" and platform "1", WEIXIN uses
            // "3" and "3", and any other platform uses "2" and "2".
            if(SHARE_MEDIA.SINA == platform)
            {
                activity.oauthUser.terminalID = "2";
                activity.oauthUser.platformID = "1";
                activity.oauthUser.token = data.get("access_token").toString();
                activity.oauthUser.platformUid = data.get("uid").toString();
                // If expires_in is missing or not a number, an exception is thrown here and the
                // platform info call is not made.
                activity.oauthUser.expiresTime = Long.parseLong(data.get("expires_in").toString());
                activity.oauthUser.locationID = "0";
            } else
            if(SHARE_MEDIA.WEIXIN == platform)
            {
                activity.oauthUser.terminalID = "3";
                activity.oauthUser.platformID = "3";
                // WEIXIN is identified by unionid rather than uid.
                activity.oauthUser.platformUid = data.get("unionid").toString();
                // Only the first 32 characters of the token are kept; a shorter token makes
                // substring throw.
                activity.oauthUser.token = data.get("access_token").toString().substring(0, 32);
                activity.oauthUser.expiresTime = Long.parseLong(data.get("expires_in").toString());
                activity.oauthUser.locationID = "0";
            } else
            {
                activity.oauthUser.terminalID = "2";
                activity.oauthUser.platformID = "2";
                activity.oauthUser.platformUid = data.get("uid").toString();
                activity.oauthUser.token = data.get("access_token").toString();
                activity.oauthUser.expiresTime = Long.parseLong(data.get("expires_in").toString());
                activity.oauthUser.locationID = "0";
            }
            // Runs only after oauthUser is filled, so activity.platformInfoListener sees the platform
            // fields already set.
            activity.shareApi.getPlatformInfo(activity, platform, activity.platformInfoListener);
        } else
        {
            Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
        }
    }

    public void onError(SHARE_MEDIA platform, int action, Throwable t)
    {
        Toast.makeText(activity.getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
    }

    public void onStart(SHARE_MEDIA platform)
    {
    }
}
