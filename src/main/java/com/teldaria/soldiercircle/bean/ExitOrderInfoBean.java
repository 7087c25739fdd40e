/*
 * Extends MessageBean with one return order detail nested two levels deep, so callers reach it as
 * getOrder_info().getData(), and either level may be null if absent. The detail carries a status,
 * prices as text, goods info, an order number, two timestamps and a reason.
 */
package com.teldaria.soldiercircle.bean;

/**
 * 退货单详情
 */
public class ExitOrderInfoBean extends MessageBean {
    private OrderInfoBean order_info;

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public static class OrderInfoBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            /**
             * The return's own status, distinct from the response status inherited from
             * MessageBean.
             */
            private int status;
            private String final_price;
            /**
             * Held as a long, like add_time; both are raw numbers, so callers must format them,
             * and a missing value reads as 0.
             */
            private long refund_time;
            private int goods_num;
            private String goods_total;
            private String goods_thumb;
            private String goods_name;
            private String order_sn;
            private long add_time;
            private String reason;

            public int getStatus() {
                return status;
            }

            public String getFinal_price() {
                return final_price;
            }

            public long getRefund_time() {
                return refund_time;
            }

            public int getGoods_num() {
                return goods_num;
            }

            public String getGoods_total() {
                return goods_total;
            }

            public String getGoods_thumb() {
                return goods_thumb;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public long getAdd_time() {
                return add_time;
            }

            public String getReason() {
                return reason;
            }
        }
    }
}
