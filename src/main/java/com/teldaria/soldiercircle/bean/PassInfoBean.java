/*
 * Holds one level's card under data: its book and category ids, confirm_number, the word with its
 * symbol and translation, an audio string and a state. It repeats the level fields of PassBean's
 * ConfirmlistBean and adds symbol, translation and audio, but the two classes share no type.
 */
package com.teldaria.soldiercircle.bean;

/**
 * 一关的单词卡
 */
public class PassInfoBean {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int books_id;
        private int cate_id;
        private String confirm_number;
        private String word;
        private String symbol;
        private String translation;
        private String audio;
        /**
         * state reads 0 when never set.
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

        public String getSymbol() {
            return symbol;
        }

        public String getTranslation() {
            return translation;
        }

        public String getAudio() {
            return audio;
        }

        /**
         * 1 已经是第一个
         */
        public int getState() {
            return state;
        }
    }
}
