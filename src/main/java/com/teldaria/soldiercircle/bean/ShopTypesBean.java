/*
 * Holds a status, a message and one list of categories, each with cate_id, name and image. The
 * list is flat: no entry holds child entries. getData returns the stored list itself, not a copy.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 商品三级分类
 */
public class ShopTypesBean {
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
        private int cate_id;
        private String cate_name;
        private String image;

        public int getCate_id() {
            return cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public String getImage() {
            return image;
        }
    }
}
