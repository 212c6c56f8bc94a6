/*
 * Holds a picture's id, URL, MD5, status and description; only picUrl has a public getter.
 */
package com.gz.gynews.model;

public class StartPage {

    private String id;

    private String picUrl;

    private String picMd5;

    private String statusId;

    private String picDes;

    public String getPicUrl() {
        return picUrl;
    }
}
