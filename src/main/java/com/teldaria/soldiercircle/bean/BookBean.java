/*
 * Holds one book response: a status code and a data block with the user's collected books as a
 * list plus one recent book, all read through getters only. Callers go through getData() first,
 * then getMycollection() or getRecent_books(), and any level may be null when it was not filled.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 我收藏的图书，和最近的一本
 */
public class BookBean {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MycollectionBean> mycollection;
        /**
         * A single item, not a list, and of the same type as the collection entries, so one
         * binding can show both.
         */
        private MycollectionBean recent_books;

        public List<MycollectionBean> getMycollection() {
            return mycollection;
        }

        public MycollectionBean getRecent_books() {
            return recent_books;
        }

        public static class MycollectionBean {
            private int cate_id;
            private String bookTitle;
            private String bookDescription;
            private String cover_photo;
            /**
             * Kept as text, so any numeric use needs parsing first.
             */
            private String percentage;
            private int word_number;
            private String confirm_num;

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

            public String getPercentage() {
                return percentage;
            }

            public int getWord_number() {
                return word_number;
            }

            public String getConfirm_num() {
                return confirm_num;
            }
        }
    }
}
