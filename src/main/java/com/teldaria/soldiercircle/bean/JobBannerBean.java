/*
 * Holds the job banner response with its list one level down, as getData().getBanners(); each
 * banner is a title and an image. Either level may be null when absent.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 招聘轮播图
 */
public class JobBannerBean {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BannersBean> banners;

        public List<BannersBean> getBanners() {
            return banners;
        }

        public static class BannersBean {
            private String title;
            private String img;

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
