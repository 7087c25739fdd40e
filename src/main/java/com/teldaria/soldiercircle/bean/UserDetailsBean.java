/*
 * Holds a status, a message and one user_info with the profile: id, nickname, avatar, lv, follow
 * flag, motto, four counts and medals. is_exist sits inside the same object as the profile fields,
 * so it is read from user_info, not from the top level.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 兵圈用户主页的资料
 */
public class UserDetailsBean {
    private int status;
    private String message;
    private UserInfoBean user_info;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    /**
     * This nested UserInfoBean shadows the top-level UserInfoBean within UserDetailsBean; its lv
     * is an int, while the top-level class keeps lv as a String.
     */
    public static class UserInfoBean {
        private int is_exist;
        private int id;
        private String nickname;
        private String avatar;
        private int lv;
        private int is_follow;
        private String motto;
        private int weibo_num;
        private int collect_num;
        private int idol_num;
        private int fans_num;
        /**
         * user_medals is returned as stored and is null when not set.
         */
        private List<String> user_medals;

        public int getIs_exist() {
            return is_exist;
        }

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getLv() {
            return lv;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public String getMotto() {
            return motto;
        }

        public int getWeibo_num() {
            return weibo_num;
        }

        public int getCollect_num() {
            return collect_num;
        }

        public int getIdol_num() {
            return idol_num;
        }

        public int getFans_num() {
            return fans_num;
        }

        public List<String> getUser_medals() {
            return user_medals;
        }
    }
}
