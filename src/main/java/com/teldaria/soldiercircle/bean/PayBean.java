/*
 * Holds one DataBean whose fields cover both payment paths at once. The path a response does not
 * use leaves its Strings null and timestamp at 0.
 */
package com.teldaria.soldiercircle.bean;

/**
 * 商城支付：支付宝的订单串，或微信支付的参数
 */
public class PayBean extends MessageBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String signature;
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * timestamp is a long and is the only numeric field in DataBean; every other payment field
         * is a String.
         */
        private long timestamp;
        private String sign;

        public String getSignature() {
            return signature;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
