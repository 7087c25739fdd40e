/*
 * Extends MessageBean with the confirm-order data: one address and the goods to buy. Reading any
 * AddressBean field without checking getAddress first throws a NullPointerException in the
 * no-address case. The goods list is returned as stored.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 确认订单：默认收货地址（没有时为 null）和要买的商品
 */
public class SureOrderFormBean extends MessageBean {
    private AddressBean address;
    private List<GoodsInfoBean> goods_info;

    public AddressBean getAddress() {
        return address;
    }

    public List<GoodsInfoBean> getGoods_info() {
        return goods_info;
    }

    public static class AddressBean {
        private int address_id;
        private String receipt_name;
        private String receipt_tel;
        private String receipt_address;

        public int getAddress_id() {
            return address_id;
        }

        public String getReceipt_name() {
            return receipt_name;
        }

        public String getReceipt_tel() {
            return receipt_tel;
        }

        public String getReceipt_address() {
            return receipt_address;
        }
    }

    public static class GoodsInfoBean {
        /**
         * GoodsInfoBean keeps goods_num as an int and shop_price as a String, so a row total needs
         * parsing, as in "9.90" times 2 giving 19.80.
         */
        private int goods_num;
        private String shop_price;
        private String goods_name;
        private String goods_thumb;

        public int getGoods_num() {
            return goods_num;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }
    }
}
