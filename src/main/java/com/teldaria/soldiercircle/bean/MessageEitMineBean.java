/*
 * Status plus a notification list in which each entry is only an avatar and text, so the three
 * kinds are not told apart by any field here. The list stays null if absent.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 消息通知：@我的、评论我的、赞我的
 */
public class MessageEitMineBean {
    private int status;
    private List<NotificationBean> notification;

    public int getStatus() {
        return status;
    }

    public List<NotificationBean> getNotification() {
        return notification;
    }

    public static class NotificationBean {
        private String avatar;
        private String content;

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }
    }
}
