/*
 * Holds a status, a message and the hot terms as a plain List<String>, with no wrapper object per
 * entry.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 热门搜索
 */
public class SearchHotBean {
    private int status;
    private String message;
    private List<String> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getData() {
        return data;
    }
}
