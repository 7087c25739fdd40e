/*
 * Holds a status and a list of WeiboListBean rows, returned as stored.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 话题下的帖子列表
 */
public class UserBean {
    private int status;
    private List<WeiboListBean> weibo_list;

    public int getStatus() {
        return status;
    }

    public List<WeiboListBean> getWeibo_list() {
        return weibo_list;
    }
}
