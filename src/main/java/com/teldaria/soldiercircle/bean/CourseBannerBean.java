/*
 * Holds the banner list response; each banner carries its id, title, image and a nested course
 * with info and a list of video directory entries.
 */
package com.teldaria.soldiercircle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程轮播图，每张图带它的课程
 */
public class CourseBannerBean {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable along with the nested course and its directory entries, so a whole banner can
     * be passed on through Java serialization.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String title;
        private String img;
        private CourseBean course;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public CourseBean getCourse() {
            return course;
        }

        public static class CourseBean implements Serializable {
            private String info;
            private List<DirsBean> dirs;

            public String getInfo() {
                return info;
            }

            public List<DirsBean> getDirs() {
                return dirs;
            }

            /**
             * The fully qualified name is needed because, inside this class, the simple name
             * CourseBean means the nested class. This subclass adds nothing, so its entries read
             * like the course list's entries.
             */
            public static class DirsBean extends com.teldaria.soldiercircle.bean.CourseBean.DataBean.DirsBean {
            }
        }
    }
}
