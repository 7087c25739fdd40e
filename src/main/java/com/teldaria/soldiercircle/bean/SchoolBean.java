/*
 * Holds a status and a school list, each entry with a name and a logo. SearchBean declares its own
 * nested SchoolBean with the same two fields, which is a separate type from this one.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 院校列表
 */
public class SchoolBean {
    private int status;
    private List<SchoolListBean> school_list;

    public int getStatus() {
        return status;
    }

    public List<SchoolListBean> getSchool_list() {
        return school_list;
    }

    public static class SchoolListBean {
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
