package com.gz.gynews.model;

import com.zalvatia.n.b.j;

public class QiniuToken {

    public String qiniuToken;
    public String qiniuUrl;
    
	/**
	 * Returns qiniuUrl with exactly one trailing slash added when missing, e.g. "abc" gives "abc/"
	 * and "abc/" stays "abc/". When j.a(qiniuUrl) is true the result is "" and never null.
	 */
	public String getSlashedUrl() {
        if (!j.a(qiniuUrl)) {
            if (qiniuUrl.endsWith("/")) {
                return qiniuUrl;
            } else {
                return qiniuUrl + "/";
            }
        }
        return "";
	}
}
