/*
 * Holds the job filter options under getData(): four lists for search type, place, salary and
 * size.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 招聘筛选项：推荐、地区、薪资、规模（每项第一行为“不限”）
 */
public class JobCategoryBean {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Each list stays null if absent, so check it before binding.
     */
    public static class DataBean {
        private List<SearchTypeBean> search_type;
        private List<PlaceBean> place;
        private List<SalaryBean> salary;
        private List<SizeBean> size;

        public List<SearchTypeBean> getSearch_type() {
            return search_type;
        }

        public List<PlaceBean> getPlace() {
            return place;
        }

        public List<SalaryBean> getSalary() {
            return salary;
        }

        public List<SizeBean> getSize() {
            return size;
        }

        /**
         * The base item with an id and a name; the other three option types extend it without
         * adding members.
         */
        public static class SearchTypeBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * These empty subclasses exist only as element types, so code that takes SearchTypeBean
         * can bind any of the four lists.
         */
        public static class PlaceBean extends SearchTypeBean {
        }

        public static class SalaryBean extends SearchTypeBean {
        }

        public static class SizeBean extends SearchTypeBean {
        }
    }
}
