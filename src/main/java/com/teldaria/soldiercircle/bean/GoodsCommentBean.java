/*
 * One review with an avatar, a user name, the text and a creation time held as a raw long that
 * callers format themselves.
 */
package com.teldaria.soldiercircle.bean;

/**
 * 商品评价
 */
public class GoodsCommentBean {
    private String avatar;
    private String username;
    private String content;
    private long create_time;

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public String getContent() {
        return content;
    }

    public long getCreate_time() {
        return create_time;
    }
}
