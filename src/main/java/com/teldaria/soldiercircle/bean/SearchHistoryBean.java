/*
 * Holds a status, a message and a list of history entries, each wrapping one name string, unlike
 * SearchHotBean whose data is plain strings.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 历史搜索记录
 */
public class SearchHistoryBean {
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

        public String getName() {
            return name;
        }
    }
}
