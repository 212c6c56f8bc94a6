// Stand-in for the social share and sign-in SDK of this package, which no registry serves: takes
// the platform keys and keeps nothing, since the stand-in signs in and shares without the
// platforms.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
