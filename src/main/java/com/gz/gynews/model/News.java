/*
 * A news record mapped as a table through the @Table annotation, with newsId marked as its id
 * column.
 */
package com.gz.gynews.model;

import com.zalvatia.bean.annotation.Column;
import com.zalvatia.bean.annotation.Table;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Table
public class News {

	@Column(id = true)
	public String newsId;

	public String nTitle;

	public String nSummary;

	public int nClickNum;

	public String nType;

	public  List<String> homePictures = new ArrayList<String>();

	public Date nPublicDate;

	public String nHomeImageUrl;

	public String topicId;

    public boolean topicIsPass;

    public boolean nIsTopicEntrance;

    public String nOriginName;

	public String outLink;


    /**
     * A non-empty topicId and both flags are all needed. TopicConverter and FavoriteNews.toNews
     * set the two flags together.
     */
    public boolean isTopic(){
        return topicId != null && topicId.length() > 0 && topicIsPass && nIsTopicEntrance;
    }


    /**
     * The comparison starts from the literal "2", so a null nType gives false rather than an
     * exception.
     */
    public boolean isSpecialType() {
        return "2".equals(nType);
    }

}
