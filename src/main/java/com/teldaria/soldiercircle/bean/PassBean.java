/*
 * Holds a book and its list of levels: englishbook carries the title, cover, percentage and word
 * count, and confirmlist holds one entry per level with its word and state. Each ConfirmlistBean
 * names its book and category by books_id and cate_id, the same pair PassInfoBean carries for a
 * single level. percentage is a String, not a number, so it needs parsing before any arithmetic.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 一本书的关卡（每关一个单词）
 */
public class PassBean {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private EnglishbookBean englishbook;
        private List<ConfirmlistBean> confirmlist;

        public EnglishbookBean getEnglishbook() {
            return englishbook;
        }

        public List<ConfirmlistBean> getConfirmlist() {
            return confirmlist;
        }

        public static class EnglishbookBean {
            private String bookTitle;
            private String cover_photo;
            private String percentage;
            private int word_number;

            public String getBookTitle() {
                return bookTitle;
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
        }

        public static class ConfirmlistBean {
            private int books_id;
            private int cate_id;
            /**
             * confirm_number is a String here and in PassInfoBean, even though it sits beside int
             * ids.
             */
            private String confirm_number;
            private String word;
            /**
             * state is an int that reads 0 when never set.
             */
            private int state;

            public int getBooks_id() {
                return books_id;
            }

            public int getCate_id() {
                return cate_id;
            }

            public String getConfirm_number() {
                return confirm_number;
            }

            public String getWord() {
                return word;
            }

            /**
             * 1 已过关
             */
            public int getState() {
                return state;
            }
        }
    }
}
