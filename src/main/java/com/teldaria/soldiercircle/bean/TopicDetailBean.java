/*
 * Holds one topic's detail: its id, follow flag, counts, description and the creator under
 * user_info. Two is_follow flags exist, one on the topic and one on the creator, and the code
 * keeps them apart with no link between them.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 话题详情：话题信息和创建者
 */
public class TopicDetailBean {
    private int status;
    private String message;
    private TopicInfoBean topic_info;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public TopicInfoBean getTopic_info() {
        return topic_info;
    }

    public static class TopicInfoBean {
        private int id;
        private int is_follow;
        private int weibo_num;
        private int follow_num;
        private String description;
        private UserInfoBean user_info;

        public int getId() {
            return id;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public int getWeibo_num() {
            return weibo_num;
        }

        public int getFollow_num() {
            return follow_num;
        }

        public String getDescription() {
            return description;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        /**
         * This nested UserInfoBean shadows the top-level UserInfoBean inside TopicDetailBean; it
         * names the user with username and keeps lv as an int, whereas the top-level class uses
         * nickname and a String lv.
         */
        public static class UserInfoBean {
            private int id;
            private String avatar;
            private String username;
            private int lv;
            private int is_follow;
            /**
             * user_medals is a list of strings returned as stored, and null when not set.
             */
            private List<String> user_medals;

            public int getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getUsername() {
                return username;
            }

            public int getLv() {
                return lv;
            }

            public int getIs_follow() {
                return is_follow;
            }

            public List<String> getUser_medals() {
                return user_medals;
            }
        }
    }
}
