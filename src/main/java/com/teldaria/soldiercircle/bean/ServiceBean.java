/*
 * Holds a status, a message and a list of service contacts, each with a name and a mobile. Both
 * contact fields are Strings, so a phone number keeps any leading zeros or symbols exactly as
 * stored.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 客服列表
 */
public class ServiceBean {
    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String mobile;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
