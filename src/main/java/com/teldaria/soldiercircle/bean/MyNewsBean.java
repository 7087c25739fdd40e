package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 我收藏的资讯
 */
public class MyNewsBean {
    private int status;
    private List<CollectBean> collect;

    public int getStatus() {
        return status;
    }

    public List<CollectBean> getCollect() {
        return collect;
    }

    public static class CollectBean {
        private int id;
        private String title;
        private String coverUrl;
        private String details_url;
        private String add_time;
        private int bookmark_status;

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

        public String getAdd_time() {
            return add_time;
        }

        public int getBookmark_status() {
            return bookmark_status;
        }
    }
}
