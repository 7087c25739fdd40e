/*
 * Holds the mall home page under data as four lists: shuffling entries, shop categories, good
 * things and more recommendations. ShopCateBean and GoodThingsBean both carry cate_id and image,
 * and only ShopCateBean adds a name, so both expose a category id. Each list getter returns the
 * stored list itself and is null when that list was not set.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 商城首页
 */
public class ShopHomeBean {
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
        private List<ShufflingBean> shuffling;
        private List<ShopCateBean> shop_cate;
        private List<GoodThingsBean> good_things;
        private List<MoreRecommendBean> more_recommend;

        public List<ShufflingBean> getShuffling() {
            return shuffling;
        }

        public List<ShopCateBean> getShop_cate() {
            return shop_cate;
        }

        public List<GoodThingsBean> getGood_things() {
            return good_things;
        }

        public List<MoreRecommendBean> getMore_recommend() {
            return more_recommend;
        }

        /**
         * Each shuffling entry pairs an image string with a skip_url string and carries no id.
         */
        public static class ShufflingBean {
            private String image;
            private String skip_url;

            public String getImage() {
                return image;
            }

            public String getSkip_url() {
                return skip_url;
            }
        }

        /**
         * ShopCateBean has the same three fields as ShopTypesBean's DataBean but is a separate
         * type, so one cannot be passed as the other.
         */
        public static class ShopCateBean {
            private int cate_id;
            private String cate_name;
            private String image;

            public int getCate_id() {
                return cate_id;
            }

            public String getCate_name() {
                return cate_name;
            }

            public String getImage() {
                return image;
            }
        }

        public static class GoodThingsBean {
            private int cate_id;
            private String image;

            public int getCate_id() {
                return cate_id;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
