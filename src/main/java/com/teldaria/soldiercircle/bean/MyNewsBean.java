/*
 * Same pattern as MyJobBean: status plus collected items whose type adds nothing to the type it
 * extends.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 我收藏的资讯
 */
public class MyNewsBean {
    private int status;
    private List<CollectBean> collect;

    public int getStatus() {
        return status;
    }

    public List<CollectBean> getCollect() {
        return collect;
    }

    public static class CollectBean extends NewsOneBean.DataBean.RecommendBean {
    }
}
