// Stand-in for the social share and sign-in SDK of this package, which no registry serves: the
// platforms the app names.
package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

public enum SHARE_MEDIA {
    QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE, GENERIC;

    public SnsPlatform toSnsPlatform() {
        return new SnsPlatform(this);
    }
}
