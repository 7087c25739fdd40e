/*
 * Holds a status, a message and a MineInfoBean with one user's full profile: name, avatar and
 * motto, money and score, bind flags, status flags and counts. Other classes in this package
 * declare nested types also named UserInfoBean. Inside those classes the short name means the
 * nested type, so this class needs its full name there.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

public class UserInfoBean {
    private int status;
    private String message;
    private MineInfoBean user_info;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public MineInfoBean getUser_info() {
        return user_info;
    }

    public static class MineInfoBean {
        private String nickname;
        private String avatar;
        private String motto;
        private int sex;
        private int score;
        /**
         * money and lv are Strings while score and the counts are ints, so lv here cannot be
         * compared with the int lv of TopicDetailBean or UserDetailsBean without parsing.
         */
        private String money;
        private String lv;
        private String mobile;
        /**
         * Each bind field is a separate int, with Weibo split into an ios and an android field;
         * all read 0 when never set.
         */
        private int mobile_bind;
        private int wechat_bind;
        private int qq_bind;
        private int ios_weibo_bind;
        private int android_weibo_bind;
        private int safe_status;
        private int certification_status;
        private int is_signed;
        /**
         * next_reward_points is an int beside is_signed, and this class does not derive either one
         * from the other.
         */
        private int next_reward_points;
        private String promo;
        private int identity;
        private int is_news;
        private int weibo_num;
        private int follow_num;
        private int fans_num;
        /**
         * my_medals is returned as stored and is null when not set.
         */
        private List<String> my_medals;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMotto() {
            return motto;
        }

        public int getSex() {
            return sex;
        }

        public int getScore() {
            return score;
        }

        public String getMoney() {
            return money;
        }

        public String getLv() {
            return lv;
        }

        public String getMobile() {
            return mobile;
        }

        public int getMobile_bind() {
            return mobile_bind;
        }

        public int getWechat_bind() {
            return wechat_bind;
        }

        public int getQq_bind() {
            return qq_bind;
        }

        public int getIos_weibo_bind() {
            return ios_weibo_bind;
        }

        public int getAndroid_weibo_bind() {
            return android_weibo_bind;
        }

        public int getSafe_status() {
            return safe_status;
        }

        public int getCertification_status() {
            return certification_status;
        }

        public int getIs_signed() {
            return is_signed;
        }

        public int getNext_reward_points() {
            return next_reward_points;
        }

        public String getPromo() {
            return promo;
        }

        public int getIdentity() {
            return identity;
        }

        public int getIs_news() {
            return is_news;
        }

        public int getWeibo_num() {
            return weibo_num;
        }

        public int getFollow_num() {
            return follow_num;
        }

        public int getFans_num() {
            return fans_num;
        }

        public List<String> getMy_medals() {
            return my_medals;
        }
    }
}
