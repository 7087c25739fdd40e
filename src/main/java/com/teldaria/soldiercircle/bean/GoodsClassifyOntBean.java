/*
 * Holds the top-level goods category response: status, message and a list of entries, each with a
 * category id and a name; the list stays null if absent.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 商品一级分类
 */
public class GoodsClassifyOntBean {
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

        public int getCate_id() {
            return cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }
    }
}
