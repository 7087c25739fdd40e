/*
 * Holds only a list of items, each carrying a single int id, with no status or message field.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 下单的商品（由提交的 goods_info 构造）
 */
public class PayListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
