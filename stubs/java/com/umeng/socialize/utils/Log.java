// Stand-in for the social share and sign-in SDK of this package, which no registry serves: its
// logger, writing to android.util.Log.
package com.umeng.socialize.utils;

public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
