/*
 * Holds a status, a message and data carrying a version string and an int type; getData returns
 * null when no data was set, so callers check it before reading either field.
 */
package com.teldaria.soldiercircle.bean;

public class NewsShowHiddenBean {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String version;
        private int type;

        public String getVersion() {
            return version;
        }

        public int getType() {
            return type;
        }
    }
}
