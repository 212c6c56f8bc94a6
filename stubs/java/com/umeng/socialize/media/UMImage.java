// Stand-in for the social share and sign-in SDK of this package, which no registry serves: a share
// thumbnail, from a resource or a URL. The stand-in shares to no platform, so it keeps nothing.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
