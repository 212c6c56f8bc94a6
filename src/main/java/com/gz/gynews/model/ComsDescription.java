/*
 * One description entry of a commodity, with an index, a status, an editor and a creation date.
 * Only the picture URL and the three title lines can be read, each through its own getter.
 */
package com.gz.gynews.model;

import java.util.Date;

public class ComsDescription {

    private String commoditiesId;
    private Date createDate;
    private String desId;
    private Integer desIndex;
    private String picUrl;
    private String statusId;
    private String editorId;
    private String title1;
    private String title2;
    private String title3;

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getTitle3() {
        return title3;
    }

}
