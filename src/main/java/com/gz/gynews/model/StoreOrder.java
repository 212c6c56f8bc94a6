/*
 * Holds one order's ids, point cost, amount, status, creation date, delete flag, contact, picture,
 * title, content and express details. Outside code reads a few of them through getters and can
 * write only statusId.
 */
package com.gz.gynews.model;

import java.util.Date;

public class StoreOrder {

	private String orderId;

    private String commoditiesId;

    private Integer costPoints;

    private Integer amount;

    private String statusId;

    private Date createDate;

    private Boolean delFlag;

    private String contactId;

    private String picUrl;

    private String cTitle;

    private String cContent;

    private String expressName;

    private String expressNum;

    public String getOrderId() {
        return orderId;
    }

    public Integer getCostPoints() {
        return costPoints;
    }

    public String getStatusId() {
        return statusId;
    }

    /**
     * Trims surrounding whitespace before storing, so " 1 " is kept as "1"; null is stored as null
     * instead of throwing.
     */
    public void setStatusId(String statusId) {
        this.statusId = statusId == null ? null : statusId.trim();
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getCTitle() {
        return cTitle;
    }

    public String getCContent() {
        return cContent;
    }
}
