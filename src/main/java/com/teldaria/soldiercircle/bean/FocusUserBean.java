/*
 * Wraps a status code and one list of user entries, which stays null when the response omits it.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 关注的用户（或粉丝）列表
 */
public class FocusUserBean {
    private int status;
    private List<UserListBean> user_list;

    public int getStatus() {
        return status;
    }

    public List<UserListBean> getUser_list() {
        return user_list;
    }
}
