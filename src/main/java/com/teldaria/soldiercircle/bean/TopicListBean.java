/*
 * Holds one topic row: name, pic and two int counts, weibo_num and follow_num, each 0 when never
 * set.
 */
package com.teldaria.soldiercircle.bean;

/**
 * 话题列表的一行
 */
public class TopicListBean {
    private String name;
    private String pic;
    private int weibo_num;
    private int follow_num;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getWeibo_num() {
        return weibo_num;
    }

    public int getFollow_num() {
        return follow_num;
    }
}
