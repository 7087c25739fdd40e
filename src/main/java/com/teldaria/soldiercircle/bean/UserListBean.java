/*
 * Plain data row for a user list holding id, avatar, username, motto and is_follow; only is_follow
 * has a setter, so it is the one field a caller changes after the row is filled.
 */
package com.teldaria.soldiercircle.bean;

/**
 * 用户列表的一行
 */
public class UserListBean {
    private int id;
    private String avatar;
    private String username;
    private String motto;
    private int is_follow;

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public String getMotto() {
        return motto;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
