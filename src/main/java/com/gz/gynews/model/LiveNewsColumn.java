/*
 * A live news column with id, status, index, name, description and creation date. It has no
 * accessors.
 */
package com.gz.gynews.model;

import java.util.Date;

/**
 * 直播栏目信息类
 * 
 */
public class LiveNewsColumn {

	private String lcId;

	private String lcStatus;

	private Integer lcIndex;

	private String lcName;

	private String lcDescription;

	private Date lcCreateDate;
}
