/*
 * Wraps a status code and the list of collected posts, which stays null if the response omits it.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 我收藏的帖子
 */
public class CollectWeiboBean {
    private int status;
    private List<WeiboListBean> collect;

    public int getStatus() {
        return status;
    }

    public List<WeiboListBean> getCollect() {
        return collect;
    }
}
