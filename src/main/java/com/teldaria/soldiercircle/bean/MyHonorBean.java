/*
 * Extends MessageBean with a list of medals reduced to an image and a name, a smaller shape than
 * HonorBean's entries.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 已领取的勋章
 */
public class MyHonorBean extends MessageBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String img;
        private String name;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }
    }
}
