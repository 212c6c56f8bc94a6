// Stand-in for the social share and sign-in SDK of this package, which no registry serves: a web
// page to share. The stand-in shares to no platform, so it keeps nothing.
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
