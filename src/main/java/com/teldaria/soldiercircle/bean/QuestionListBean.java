/*
 * Holds just two Strings per row, title and pic, both read-only to callers.
 */
package com.teldaria.soldiercircle.bean;

/**
 * 问答列表的一行；pic 为空串时不显示图片
 */
public class QuestionListBean {
    private String title;
    private String pic;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }
}
