/*
 * Models a three-level category tree: each top-level DataBean holds named second-level groups, and
 * each group holds leaf categories with an id and a name. Callers walk getData(), then
 * getSecond_types(), then getCategorys(), checking each list for null.
 */
package com.teldaria.soldiercircle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分类：一级分类，其下的二级分类，再下的三级分类
 */
public class CategoryBean {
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
        private List<SecondTypesBean> second_types;

        public int getId() {
            return id;
        }

        /**
         * Only the top level has setters, so its id and name can be changed after loading; the
         * deeper levels cannot be changed from outside.
         */
        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SecondTypesBean> getSecond_types() {
            return second_types;
        }

        public static class SecondTypesBean {
            private String name;
            private List<CategorysBean> categorys;

            public String getName() {
                return name;
            }

            public List<CategorysBean> getCategorys() {
                return categorys;
            }

            /**
             * Only the leaf type is Serializable, so a single leaf can be passed on through Java
             * serialization, but its parent group cannot.
             */
            public static class CategorysBean implements Serializable {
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
    }
}
