/*
 * Holds a column's id, name, status, index, description and creation date; only id and name can be
 * read through getters.
 */
package com.gz.gynews.model;

import java.util.Date;

public class StoreColumn {

	private String id;

    private String columnName;

    private String columnStatus;

    private Integer columnIndex;
    
    private String columnDescription;
    
    private Date createDate;

    public String getId() {
        return id;
    }

    public String getColumnName() {
        return columnName;
    }
}
