/*
 * Holds the update text, version name and version code, all as strings, each readable through a
 * getter and none settable here.
 */
package com.gz.gynews.model;

public class AppVersion {

    private String updateContent;

    private String versionName;
    
    private String versionCode;

    public String getUpdateContent() {
        return updateContent;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }
}
