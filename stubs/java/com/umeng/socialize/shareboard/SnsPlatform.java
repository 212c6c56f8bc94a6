// Stand-in for the social share and sign-in SDK of this package, which no registry serves: one
// platform of the share board.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {

    public final SHARE_MEDIA platform;

    public SnsPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
    }
}
