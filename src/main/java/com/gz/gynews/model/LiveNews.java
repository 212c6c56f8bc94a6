/*
 * A live news entry with publish date, topic, summary, home picture, external link and audit
 * dates. Getters expose only the id, the publish date, the topic, the home picture URL and the
 * external link. The other fields cannot be read here.
 */
package com.gz.gynews.model;

import java.util.Date;

public class LiveNews {
	public Date getPubishDate() {
		return pubishDate;
	}

	public String getLnTopic() {
		return lnTopic;
	}

	public String getLnHomePicUrl() {
		return lnHomePicUrl;
	}

	public String getOutLink() {
		return outLink;
	}

	public String getLiveNewsId() {
		return liveNewsId;
	}

	private String liveNewsId;

	private String liveColumnId;

	private String statusId;

	private Integer tarIndex;

	private Date pubishDate;

	private String lnTopic;

	private String lnSummary;

	private String lnHomePicUrl;
	private String outLink;
	private String topOrFirst;

	private Date createDate;

	private Date modifyDate;

	private Date deleteDate;

	private String editorId;

}
