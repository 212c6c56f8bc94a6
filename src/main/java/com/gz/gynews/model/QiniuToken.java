package com.gz.gynews.model;

import com.zalvatia.util.StringUtil;

public class QiniuToken {

    public String qiniuToken;
    public String qiniuUrl;
    
	/**
	 * Returns qiniuUrl with exactly one trailing slash added when missing, e.g. "abc" gives "abc/"
	 * and "abc/" stays "abc/". When StringUtil.isEmpty(qiniuUrl) is true the result is "" and never null.
	 */
	public String getSlashedUrl() {
        if (!StringUtil.isEmpty(qiniuUrl)) {
            if (qiniuUrl.endsWith("/")) {
                return qiniuUrl;
            } else {
                return qiniuUrl + "/";
            }
        }
        return "";
	}
}
