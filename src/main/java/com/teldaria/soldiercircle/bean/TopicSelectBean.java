/*
 * Holds a status and the relevant topics, each wrapping only a name and no id.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 发布时可选的话题
 */
public class TopicSelectBean {
    private int status;
    private List<RelevantTopicBean> relevant_topic;

    public int getStatus() {
        return status;
    }

    public List<RelevantTopicBean> getRelevant_topic() {
        return relevant_topic;
    }

    public static class RelevantTopicBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
