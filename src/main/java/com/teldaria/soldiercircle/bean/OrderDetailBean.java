/*
 * Holds one order's detail: status, consignee, phone, address, shipping name, serial, time, totals
 * and the goods. Its goods items are a subclass of OrderBean's GoodsListBean that adds nothing, so
 * they carry the same six fields and are Serializable through that parent.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailBean extends MessageBean {
    /**
     * getOrder_info returns null when no order_info was set.
     */
    private OrderInfoBean order_info;

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public static class OrderInfoBean {
        private int order_status;
        private String consignee;
        private String mobile;
        private String address;
        private int goods_num;
        private String total_amount;
        private String shipping_name;
        private String order_sn;
        /**
         * add_time is a long here, so it can hold values beyond the int range that OrderBean's
         * add_time allows.
         */
        private long add_time;
        private List<GoodsListBean> goods_list;

        public int getOrder_status() {
            return order_status;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getShipping_name() {
            return shipping_name;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public long getAdd_time() {
            return add_time;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        /**
         * 订单里的一件商品，与订单列表的同一种（退款页读它）
         */
        public static class GoodsListBean extends OrderBean.OrderListBean.GoodsListBean {
        }
    }
}
