package com.teldaria.soldiercircle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我收藏的职位
 */
public class MyJobBean {
    private int status;
    private List<CollectBean> collect;

    public int getStatus() {
        return status;
    }

    public List<CollectBean> getCollect() {
        return collect;
    }

    public static class CollectBean implements Serializable {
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
}
