/*
 * Holds one news list response whose data splits into three lists: project_news, normal_news and
 * recommend. All three element types share one field set, because ProjectNewsBean and
 * NormalNewsBean extend RecommendBean and add nothing. Code written against RecommendBean can
 * therefore read an item from any of the three lists.
 */
package com.teldaria.soldiercircle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻列表：专题新闻、普通新闻和轮播推荐
 */
public class NewsOneBean {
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
        private List<ProjectNewsBean> project_news;
        private List<NormalNewsBean> normal_news;
        private List<RecommendBean> recommend;

        public List<ProjectNewsBean> getProject_news() {
            return project_news;
        }

        public List<NormalNewsBean> getNormal_news() {
            return normal_news;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        /**
         * RecommendBean is Serializable, and so are both subclasses through inheritance, so any
         * item can be passed where a Serializable is required. add_time is kept as a String here,
         * unlike the numeric add_time in the order beans.
         */
        public static class RecommendBean implements Serializable {
            private int id;
            private String title;
            private String coverUrl;
            private String details_url;
            /**
             * bookmark_status is an int that reads 0 when never set.
             */
            private int bookmark_status;
            private String add_time;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getDetails_url() {
                return details_url;
            }

            public int getBookmark_status() {
                return bookmark_status;
            }

            public String getAdd_time() {
                return add_time;
            }
        }

        public static class ProjectNewsBean extends RecommendBean {
        }

        public static class NormalNewsBean extends RecommendBean {
        }
    }
}
