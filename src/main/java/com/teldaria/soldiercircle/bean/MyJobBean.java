/*
 * Status plus a list of collected jobs; CollectBean adds nothing to the type it extends, so each
 * item reads like that type.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 我收藏的职位
 */
public class MyJobBean {
    private int status;
    private List<CollectBean> collect;

    public int getStatus() {
        return status;
    }

    public List<CollectBean> getCollect() {
        return collect;
    }

    public static class CollectBean extends SearchBean.DataBean.JobBean {
    }
}
