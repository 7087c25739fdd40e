/*
 * Status plus a list of job types, each an id and a name; the list stays null if absent.
 */
package com.teldaria.soldiercircle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 职位类型
 */
public class JobTypeBean {
    private int status;
    private List<TypeBean> type;

    public int getStatus() {
        return status;
    }

    public List<TypeBean> getType() {
        return type;
    }

    /**
     * Serializable, so one type can be passed on through Java serialization.
     */
    public static class TypeBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
