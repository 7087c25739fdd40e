/*
 * Holds one news comment list: a status, a message, then comments, each with its own list of
 * replies in child. Nesting goes only one level deep, because CommentsBean carries a
 * List<ChildBean> and ChildBean holds no further list. Every getter returns the stored field
 * itself, not a copy, so a caller that edits a returned list edits the bean.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 新闻评论列表，每条评论带它的回复
 */
public class NewsCommentBean {
    private int status;
    private String message;
    private List<CommentsBean> comments;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public static class CommentsBean {
        private int id;
        private int comuser_id;
        private String commentsname;
        private String avatar;
        private String content;
        private String time;
        private int like_num;
        private int is_like;
        private List<ChildBean> child;

        public int getId() {
            return id;
        }

        public int getComuser_id() {
            return comuser_id;
        }

        public String getCommentsname() {
            return commentsname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public int getLike_num() {
            return like_num;
        }

        /**
         * Only like_num and is_like have setters, so after the bean is built these two are the
         * only comment fields a caller can change in place.
         */
        public void setLike_num(int like_num) {
            this.like_num = like_num;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        /**
         * A reply names both ends only as strings, from_user and to_user, and carries no ids.
         */
        public static class ChildBean {
            private String to_user;
            private String from_user;
            private String content;

            public String getTo_user() {
                return to_user;
            }

            public String getFrom_user() {
                return from_user;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
