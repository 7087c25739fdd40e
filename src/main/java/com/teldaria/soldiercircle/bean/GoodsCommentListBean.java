/*
 * Status, message and a list of GoodsCommentBean items, the same item type the goods detail uses
 * for its single review.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 商品的全部评价
 */
public class GoodsCommentListBean {
    private int status;
    private String message;
    private List<GoodsCommentBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<GoodsCommentBean> getData() {
        return data;
    }
}
