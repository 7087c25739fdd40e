/*
 * Holds a status, a message and the cart rows. Each row holds two distinct int ids, id and
 * goods_id, plus a name, a price, a quantity and a thumbnail.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 购物车列表
 */
public class ShopCartBean {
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
        private int goods_id;
        private String goods_name;
        /**
         * shop_price is a String and goods_number is an int, so a line total needs the price
         * parsed before it is multiplied by the count; for example "12.50" and 3 give 37.50.
         */
        private String shop_price;
        private int goods_number;
        private String goods_thumb;

        public int getId() {
            return id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getShop_price() {
            return shop_price;
        }

        public int getGoods_number() {
            return goods_number;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }
    }
}
