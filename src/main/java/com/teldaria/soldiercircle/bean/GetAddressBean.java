/*
 * Extends MessageBean with a list of delivery addresses, each with an id, the receiver's name, a
 * phone number and the address text.
 */
package com.teldaria.soldiercircle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表
 */
public class GetAddressBean extends MessageBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, so one address can be passed on through Java serialization.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String receipt_name;
        private String receipt_tel;
        private String receipt_address;
        /**
         * The default marker is an int, not a boolean, and reads as 0 if the field was absent.
         */
        private int if_default;

        public int getId() {
            return id;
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

        public int getIf_default() {
            return if_default;
        }
    }
}
