/*
 * Adds user_money, kept as a String, and an order wrapper holding only order_id to MessageBean;
 * getOrder returns null when no order was set.
 */
package com.teldaria.soldiercircle.bean;

/**
 * 生成订单：账户余额和新订单号
 */
public class Pay2Bean extends MessageBean {
    private String user_money;
    private OrderIdBean order;

    public String getUser_money() {
        return user_money;
    }

    public OrderIdBean getOrder() {
        return order;
    }

    public static class OrderIdBean {
        private int order_id;

        public int getOrder_id() {
            return order_id;
        }
    }
}
