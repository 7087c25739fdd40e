/*
 * Holds the course category response: status, message and a list of categories, each with an id, a
 * name and an image.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 课程分类（首页宫格）
 */
public class CourseCategoryBean {
    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String img;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Name and image have setters but id does not, so a caller can relabel an entry or change
         * its image while its id stays as loaded.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
