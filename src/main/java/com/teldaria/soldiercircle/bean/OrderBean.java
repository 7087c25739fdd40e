package com.teldaria.soldiercircle.bean;

import java.io.Serializable;

/**
 * 商城订单；这里只有退款申请用到的订单商品
 */
public class OrderBean {

    public static class OrderListBean {

        public static class GoodsListBean implements Serializable {
            private int order_goods_id;
            private String goods_name;
            private String goods_thumb;
            private String goods_price;
            private int goods_num;

            public int getOrder_goods_id() {
                return order_goods_id;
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
