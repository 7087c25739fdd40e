/*
 * Holds a status and the update data flat at the top level: an int versionCode, release notes, a
 * trackViewUrl string and an int state, with no nested data object.
 */
package com.teldaria.soldiercircle.bean;

public class UpdataAppBean {
    private int status;
    private int versionCode;
    private String releaseNotes;
    private String trackViewUrl;
    private int state;

    public int getStatus() {
        return status;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getReleaseNotes() {
        return releaseNotes;
    }

    public String getTrackViewUrl() {
        return trackViewUrl;
    }

    public int getState() {
        return state;
    }
}
