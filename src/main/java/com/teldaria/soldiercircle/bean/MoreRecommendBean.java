/*
 * One goods summary with an id, name, price and thumbnail; the price stays as text, so callers
 * show it as given or parse it first.
 */
package com.teldaria.soldiercircle.bean;

/**
 * 推荐商品（商城首页、商品详情、支付完成、商品列表共用）
 */
public class MoreRecommendBean {
    private int goods_id;
    private String goods_name;
    private String shop_price;
    private String goods_thumb;

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }
}
