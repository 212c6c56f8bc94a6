/*
 * An event record with time, location, content, department, title and home image, plus the current
 * user's join and favorite state. The descriptive fields are read through getters. The join and
 * favorite ids and flags have setters as well as getters, so that state can be updated on an
 * existing object.
 */
package com.gz.gynews.model;

import java.util.Date;

public class Play {


    private String playId;

    private Date pTime;

    private String pLocation;

    private String pContent;

    private String pDepartment;

    private String pTitle;

    private String pHomeImageUrl;

    private String joinId;

    private String favId;

    /**
     * Has only a getter, so it keeps whatever value the record was built with.
     */
    private boolean canJoin;

    /**
     * Set apart from joinId by its own setter. Nothing here keeps the flag and the id consistent,
     * so a caller changing join state sets both.
     */
    private boolean userJoin;

    /**
     * Like userJoin, this flag and favId have separate setters, and a caller updates them
     * together.
     */
    private boolean userFav;

    public String getPlayId() {
        return playId;
    }

    /**
     * The home image URL and the title are the descriptive fields with a setter.
     */
    public void setPHomeImageUrl(String pHomeImageUrl) {
        this.pHomeImageUrl = pHomeImageUrl;
    }

    public void setUserJoin(boolean userJoin) {
        this.userJoin = userJoin;
    }

    public String getPTitle() {
        return pTitle;
    }

    public void setPTitle(String pTitle) {
        this.pTitle = pTitle;
    }

    public void setFavId(String favId) {
        this.favId = favId;
    }

    public void setUserFav(boolean userFav) {
        this.userFav = userFav;
    }

    public Date getPTime() {
        return pTime;
    }

    public void setJoinId(String joinId) {
        this.joinId = joinId;
    }

    public String getPDepartment() {
        return pDepartment;
    }

    public String getPHomeImageUrl() {
        return pHomeImageUrl;
    }

    public boolean isUserJoin() {
        return userJoin;
    }

    public boolean isUserFav() {
        return userFav;
    }

    public boolean isCanJoin() {
        return canJoin;
    }

    public String getFavId() {
        return favId;
    }

    public String getJoinId() {
        return joinId;
    }

    public String getPLocation() {
        return pLocation;
    }

    public String getPContent() {
        return pContent;
    }
}
