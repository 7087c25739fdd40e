/*
 * Holds the full book list response: a status code and a list of book items, each with its
 * category id, text, cover, word count and a collection flag.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 所有图书
 */
public class BookTypeBean {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int cate_id;
        private String bookTitle;
        private String bookDescription;
        private String cover_photo;
        private int word_number;
        /**
         * An int flag rather than a boolean; this item type differs from BookBean's collection
         * item, so the two cannot be swapped.
         */
        private int is_collection;

        public int getCate_id() {
            return cate_id;
        }

        public String getBookTitle() {
            return bookTitle;
        }

        public String getBookDescription() {
            return bookDescription;
        }

        public String getCover_photo() {
            return cover_photo;
        }

        public int getWord_number() {
            return word_number;
        }

        public int getIs_collection() {
            return is_collection;
        }
    }
}
