/*
 * Holds one goods detail: id, name, price text, a list of banner images, recommended goods, a
 * review count, one review and a collect flag. The recommended items share MoreRecommendBean with
 * the goods list, so one list binding can show both.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 商品详情（Shop/push_goods 也用它读 push_goods）
 */
public class GoodsDetailBean {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int goods_id;
        private String goods_name;
        private String shop_price;
        private List<String> banners;
        private List<MoreRecommendBean> push_goods;
        /**
         * The count and the single review below are filled independently, and nothing in this
         * class links them.
         */
        private int comments_num;
        private GoodsCommentBean comment;
        /**
         * An int flag that reads as 0 if the field was absent.
         */
        private int collect_status;

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getShop_price() {
            return shop_price;
        }

        public List<String> getBanners() {
            return banners;
        }

        public List<MoreRecommendBean> getPush_goods() {
            return push_goods;
        }

        public int getComments_num() {
            return comments_num;
        }

        public GoodsCommentBean getComment() {
            return comment;
        }

        public int getCollect_status() {
            return collect_status;
        }
    }
}
