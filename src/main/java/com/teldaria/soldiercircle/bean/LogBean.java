/*
 * Extends MessageBean with a list of log entries, each a title, a change amount and a raw long
 * time.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 积分明细、兵圈币明细：每条一个标题、变动数（如 "+5"）和时间
 */
public class LogBean extends MessageBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        /**
         * Kept as text with its sign, so summing needs parsing first.
         */
        private String num;
        private long create_time;

        public String getTitle() {
            return title;
        }

        public String getNum() {
            return num;
        }

        public long getCreate_time() {
            return create_time;
        }
    }
}
