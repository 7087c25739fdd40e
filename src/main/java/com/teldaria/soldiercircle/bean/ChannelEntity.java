/*
 * A plain channel record with a category id and a name; setters for both let callers build or edit
 * entries without a server response.
 */
package com.teldaria.soldiercircle.bean;

/**
 * 频道（新闻分类）
 */
public class ChannelEntity {
    private int cate_id;
    private String name;

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
