/*
 * Holds a status, the topic rows and a user_info with one int flag; the nested UserInfoBean
 * shadows the top-level one within this class.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 话题列表
 */
public class TopicBean {
    private int status;
    private List<TopicListBean> topic_list;
    private UserInfoBean user_info;

    public int getStatus() {
        return status;
    }

    public List<TopicListBean> getTopic_list() {
        return topic_list;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public static class UserInfoBean {
        private int is_exist;

        public int getIs_exist() {
            return is_exist;
        }
    }
}
