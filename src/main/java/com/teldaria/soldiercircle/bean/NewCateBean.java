/*
 * Holds the news category response: status, message and, under getData(), two lists for the user's
 * own categories and the recommended ones.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 新闻分类：我的分类和推荐分类
 */
public class NewCateBean {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MycateBean> mycate;
        /**
         * Both lists use MycateBean, so an entry can move between them without conversion.
         */
        private List<MycateBean> recommend;

        public List<MycateBean> getMycate() {
            return mycate;
        }

        public List<MycateBean> getRecommend() {
            return recommend;
        }

        public static class MycateBean {
            /**
             * This class uses title for the label, while ChannelEntity uses name, so mapping
             * between the two needs an explicit copy.
             */
            private int cate_id;
            private String title;

            public int getCate_id() {
                return cate_id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
