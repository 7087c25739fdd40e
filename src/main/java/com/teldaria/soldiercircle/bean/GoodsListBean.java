/*
 * Status, message and a list of MoreRecommendBean items, the same shape as the recommendations in
 * a goods detail.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 商品列表（按分类或关键词）
 */
public class GoodsListBean {
    private int status;
    private String message;
    private List<MoreRecommendBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<MoreRecommendBean> getData() {
        return data;
    }
}
