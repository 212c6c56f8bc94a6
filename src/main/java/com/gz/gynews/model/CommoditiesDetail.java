/*
 * Commodity detail holding type, title, content, points and amount. Only the points and the
 * ComsDescription list can be read.
 */
package com.gz.gynews.model;

import java.util.List;

public class CommoditiesDetail {

    private String commoditiesId;
    private String columnId;
    private String cType;
    private String cTitle;
    private String cContent;
    private Integer cPoints;
    private Integer cAmount;
    private List<ComsDescription> desList;

    public Integer getCPoints() {
        return cPoints;
    }

    public List<ComsDescription> getDesList() {
        return desList;
    }
}
