/*
 * Extends MessageBean with a list of rank rows, each holding nickname, avatar and money. money is
 * a String, so sorting or comparing amounts needs parsing first; the rows keep whatever order they
 * were stored in.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 兵圈币排行
 */
public class RankBean extends MessageBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String avatar;
        private String money;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMoney() {
            return money;
        }
    }
}
