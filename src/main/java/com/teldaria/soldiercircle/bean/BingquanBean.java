/*
 * Holds a post list response: a status, the posts, and user info that carries an is_exist flag.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 帖子列表（兵圈、个人主页的帖子）
 */
public class BingquanBean {
    private int status;
    private List<WeiboListBean> weibo_list;
    private UserInfoBean user_info;

    public int getStatus() {
        return status;
    }

    public List<WeiboListBean> getWeibo_list() {
        return weibo_list;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    /**
     * Carries only the is_exist integer.
     */
    public static class UserInfoBean {
        private int is_exist;

        public int getIs_exist() {
            return is_exist;
        }
    }
}
