/*
 * Holds search results split into news, job and school lists under data. News items are NewssBean,
 * a subclass of NewsOneBean's RecommendBean that adds nothing, so they share its fields and can be
 * handled wherever a RecommendBean is expected. Each of the three lists is null on its own when it
 * was not set.
 */
package com.teldaria.soldiercircle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索结果：新闻、工作、学校
 */
public class SearchBean {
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
        private List<NewssBean> news;
        private List<JobBean> job;
        private List<SchoolBean> school;

        public List<NewssBean> getNews() {
            return news;
        }

        public List<JobBean> getJob() {
            return job;
        }

        public List<SchoolBean> getSchool() {
            return school;
        }

        public static class NewssBean extends NewsOneBean.DataBean.RecommendBean {
        }

        /**
         * JobBean is Serializable and keeps its bookmark flag as an int like RecommendBean does,
         * but it is not a RecommendBean subtype.
         */
        public static class JobBean implements Serializable {
            private int id;
            private String title;
            private String job_category_name;
            private String place_name;
            private String job_duty;
            private String job_require;
            private int bookmark_status;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getJob_category_name() {
                return job_category_name;
            }

            public String getPlace_name() {
                return place_name;
            }

            public String getJob_duty() {
                return job_duty;
            }

            public String getJob_require() {
                return job_require;
            }

            public int getBookmark_status() {
                return bookmark_status;
            }
        }

        /**
         * Inside SearchBean the name SchoolBean means this nested class, which shadows the
         * top-level SchoolBean; the two share fields but not a type, so one cannot stand in for
         * the other.
         */
        public static class SchoolBean implements Serializable {
            private String name;
            private String logo;

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }
        }
    }
}
