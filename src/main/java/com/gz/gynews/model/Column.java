/*
 * A column record whose identity is its columnId: two Column objects are equal when their ids are
 * equal and then hash alike. toString prints the simple class name followed by the Gson JSON of
 * every field.
 */
package com.gz.gynews.model;

import com.google.gson.Gson;

public class Column {

    public String columnId;
    public String columnName;
    public String columnDescription;
    public int index;

    @Override
    public boolean equals(Object o) {
        if (o instanceof Column){
            Column column = Column.class.cast(o);
            return  columnId.equals(column.columnId);
        }
        // A non-Column argument falls back to Object identity, which gives false here.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Equal columns share their id, so they hash alike.
        return columnId != null ? columnId.hashCode() : 0;
    }


    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + new Gson().toJson(this);
    }
}
