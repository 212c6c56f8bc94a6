// Stand-in for the social share and sign-in SDK of this package, which no registry serves. Sign-in
// reaches no platform: doOauthVerify and getPlatformInfo answer the listener's onComplete with an
// account made from the platform and this device (Settings.Secure.ANDROID_ID, else
// Build.FINGERPRINT).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = new HashMap<String, String>();
        String uid = digest(activity, platform, "uid");
        data.put("uid", uid);
        data.put("unionid", uid);
        data.put("access_token", digest(activity, platform, "token"));
        data.put("expires_in", String.valueOf(90L * 24 * 3600));
        // The listener is answered before this method returns. With Umeng's SDK the answer comes
        // later, after the platform's authorization step.
        listener.onStart(platform);
        listener.onComplete(platform, 0, data);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("uid", digest(activity, platform, "uid"));
        data.put("screen_name", platform + " " + Build.MODEL);
        data.put("profile_image_url", "");
        data.put("location", Locale.getDefault().getDisplayCountry());
        data.put("city", Locale.getDefault().getDisplayCountry());
        listener.onStart(platform);
        listener.onComplete(platform, 2, data);
    }

    /**
     * This method is empty here; in Umeng's SDK it hands the platform's result to the waiting
     * listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    // 32 hex digits, the same for one platform, device and purpose.
    private static String digest(Context context, SHARE_MEDIA platform, String purpose) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = platform + ":" + (device != null ? device : Build.FINGERPRINT) + ":" + purpose;
        return UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "");
    }
}
