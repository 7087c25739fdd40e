/*
 * Holds the mall order list on top of MessageBean: each order carries its id, serial, status,
 * time, total and the goods in it. The order-level goods_num sits beside a separate goods_num in
 * each GoodsListBean, and nothing here ties the two together. OrderDetailBean reuses GoodsListBean
 * by subclassing it, so a change to its fields changes order detail items too.
 */
package com.teldaria.soldiercircle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商城订单列表
 */
public class OrderBean extends MessageBean {
    private List<OrderListBean> order_list;

    public List<OrderListBean> getOrder_list() {
        return order_list;
    }

    public static class OrderListBean {
        private int order_id;
        private String order_sn;
        private int order_status;
        /**
         * add_time is an int here but a long in OrderDetailBean, so the same value is read through
         * two different types.
         */
        private int add_time;
        /**
         * Amounts and prices are Strings, so any sum must parse them first.
         */
        private String total_amount;
        private int goods_num;
        private List<GoodsListBean> goods_list;

        public int getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getOrder_status() {
            return order_status;
        }

        public int getAdd_time() {
            return add_time;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public static class GoodsListBean implements Serializable {
            private int order_goods_id;
            private int goods_id;
            private String goods_name;
            private String goods_thumb;
            private String goods_price;
            private int goods_num;

            public int getOrder_goods_id() {
                return order_goods_id;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_thumb() {
                return goods_thumb;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public int getGoods_num() {
                return goods_num;
            }
        }
    }
}
