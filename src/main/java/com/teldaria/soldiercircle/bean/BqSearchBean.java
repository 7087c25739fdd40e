/*
 * Holds one search response with three separate result lists (posts, users and topics) next to a
 * status code; a list the response does not fill stays null, so callers check each one before use.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 兵圈搜索结果：帖子、话题或用户
 */
public class BqSearchBean {
    private int status;
    private List<WeiboListBean> weibo_list;
    private List<UserListBean> user_list;
    private List<TopicListBean> topic_list;

    public int getStatus() {
        return status;
    }

    public List<WeiboListBean> getWeibo_list() {
        return weibo_list;
    }

    public List<UserListBean> getUser_list() {
        return user_list;
    }

    public List<TopicListBean> getTopic_list() {
        return topic_list;
    }
}
