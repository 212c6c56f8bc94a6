/*
 * A commodity record with creation, offline, delete and modify dates, a status, an editor and an
 * ipv4 field. Only the id, title, content, points, picture URL and amount can be read. The amount
 * is the only field with a setter, so it can be changed after the record is built.
 */
package com.gz.gynews.model;

import java.util.Date;

public class Commodities {

	private Date createDate;
	private String commoditiesId;
	private String columnId;
	private String cType;
	private String cTitle;
	private String cContent;
	private Integer cPoints;
	private String picUrl;
	private Integer cAmount;
	private String statusId;
	private Date offlineDate;
	private Date deleteDate;
	private String editorId;
	private Date modifyDate;
	private String ipv4;
	private Boolean delFlag;

	public String getCommoditiesId() {
		return commoditiesId;
	}

	public void setCAmount(Integer amount) {
		this.cAmount = amount;
	}

	public String getCTitle() {
		return cTitle;
	}

	public String getCContent() {
		return cContent;
	}

	public Integer getCPoints() {
		return cPoints;
	}

	public Integer getCAmount() {
		return cAmount;
	}

	public String getPicUrl() {
		return picUrl;
	}
}
