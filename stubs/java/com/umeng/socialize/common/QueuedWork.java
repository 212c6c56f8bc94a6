// Stand-in for the social share and sign-in SDK of this package, which no registry serves: the
// switch the app sets; the stand-in runs no queued work.
package com.umeng.socialize.common;

public class QueuedWork {

    public static boolean isUseThreadPool = true;
}
