/*
 * Holds the job list response: status, message and a list of jobs, each with a title, category
 * name, place, duty, requirement, salary text and a bookmark flag.
 */
package com.teldaria.soldiercircle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 职位列表
 */
public class JobBean {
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

    /**
     * Serializable, so one job can be passed on through Java serialization with all its text
     * fields.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String title;
        private String job_category_name;
        private String place_name;
        private String job_duty;
        private String job_require;
        /**
         * The salary stays as text, so it is shown as given rather than used in calculations.
         */
        private String job_salary;
        /**
         * An int flag that reads as 0 when the field was absent.
         */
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

        public String getJob_salary() {
            return job_salary;
        }

        public int getBookmark_status() {
            return bookmark_status;
        }
    }
}
