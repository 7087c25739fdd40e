/*
 * Holds the course list response: status, message and a list of courses, each with a title, image,
 * info, a join flag and its directory of video entries. Course items and their entries are
 * Serializable, so one course can be passed on with its entries through Java serialization.
 */
package com.teldaria.soldiercircle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程列表
 */
public class CourseBean {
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

    public static class DataBean implements Serializable {
        private int id;
        private String title;
        private String img;
        private String info;
        private int is_join;
        private List<DirsBean> dirs;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getInfo() {
            return info;
        }

        public int getIs_join() {
            return is_join;
        }

        /**
         * The only setter in the class, so a caller can change the join flag on a loaded item
         * without fetching the list again.
         */
        public void setIs_join(int is_join) {
            this.is_join = is_join;
        }

        public List<DirsBean> getDirs() {
            return dirs;
        }

        /**
         * 课程目录：一节视频
         */
        public static class DirsBean implements Serializable {
            private int id;
            private String title;
            private String video;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getVideo() {
                return video;
            }
        }
    }
}
