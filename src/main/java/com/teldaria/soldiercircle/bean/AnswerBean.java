/*
 * Holds the job assessment response: a status and a data block with four question titles and their
 * option lists. Every option type has an id and a name inherited from SalaryBean, so code can
 * handle all four lists alike.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 岗位评测的题目和选项
 */
public class AnswerBean {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Each title pairs with the list that has the same prefix, e.g. salary_title with salary.
     */
    public static class DataBean {
        private String salary_title;
        private String industry_title;
        private String place_title;
        private String work_experience_title;
        private List<SalaryBean> salary;
        private List<IndustryBean> industry;
        private List<PlaceBean> place;
        private List<WorkExperienceBean> work_experience;

        public String getSalary_title() {
            return salary_title;
        }

        public String getIndustry_title() {
            return industry_title;
        }

        public String getPlace_title() {
            return place_title;
        }

        public String getWork_experience_title() {
            return work_experience_title;
        }

        public List<SalaryBean> getSalary() {
            return salary;
        }

        public List<IndustryBean> getIndustry() {
            return industry;
        }

        public List<PlaceBean> getPlace() {
            return place;
        }

        public List<WorkExperienceBean> getWork_experience() {
            return work_experience;
        }

        /**
         * Base option type; elements of every option list carry only an id and a name.
         */
        public static class SalaryBean {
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
         * Adds no members, so the industry list keeps its own element type while sharing
         * SalaryBean's fields.
         */
        public static class IndustryBean extends SalaryBean {
        }

        public static class PlaceBean extends SalaryBean {
        }

        public static class WorkExperienceBean extends SalaryBean {
        }
    }
}
