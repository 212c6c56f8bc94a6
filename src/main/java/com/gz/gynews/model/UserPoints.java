/*
 * Holds one points record plus a total in amount; getters expose the three record fields but not
 * amount.
 */
package com.gz.gynews.model;

import java.util.Date;

public class UserPoints {

	private String recordName;//积分规则名称
    private int recordPoints;//积分变动值
    private Date recordDate;//积分记录日期
    
    private int amount;//积分总额

    public String getRecordName() {
        return recordName;
    }

    public int getRecordPoints() {
        return recordPoints;
    }

    public Date getRecordDate() {
        return recordDate;
    }
}
