/*
 * Extends MessageBean with a list of return entries, each with its goods name, thumbnail, count
 * and final price.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 退货/售后列表
 */
public class ExitOrderBean extends MessageBean {
    private List<ReturnListBean> return_list;

    public List<ReturnListBean> getReturn_list() {
        return return_list;
    }

    public static class ReturnListBean {
        private int id;
        /**
         * This per-entry status is separate from the response status inherited from MessageBean,
         * so read it from the entry, not from the wrapper.
         */
        private int status;
        private String goods_name;
        private String goods_thumb;
        private int goods_num;
        /**
         * The price stays as text; any arithmetic needs parsing first.
         */
        private String final_price;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public String getFinal_price() {
            return final_price;
        }
    }
}
