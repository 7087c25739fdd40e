/*
 * Holds a status, a message and data carrying one rong_token string; getData returns null when no
 * data was set, so reading the token needs a null check.
 */
package com.teldaria.soldiercircle.bean;

public class RongTokenBean {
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
        private String rong_token;

        public String getRong_token() {
            return rong_token;
        }
    }
}
