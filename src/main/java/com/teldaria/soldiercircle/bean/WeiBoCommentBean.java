/*
 * Holds one comment-list response: status, message and comment_list, where each CommentListBean
 * carries its author as a UserInfoBean and a son_comment list of SonCommentBean replies. Only
 * like_num and is_support have setters, so a like or support action updates those two fields on
 * the loaded entry without reloading the list. The nested entry classes implement Serializable
 * while the outer holder does not, so a single comment can be put into an Intent or Bundle but the
 * whole response cannot.
 */
package com.teldaria.soldiercircle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子的评论列表（或一条评论下的回复列表）
 */
public class WeiBoCommentBean {
    private int status;
    private String message;
    private List<CommentListBean> comment_list;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<CommentListBean> getComment_list() {
        return comment_list;
    }

    /**
     * Serializable so one comment can be passed between screens; its fields UserInfoBean and
     * SonCommentBean must stay Serializable too, or writing the comment throws
     * NotSerializableException.
     */
    public static class CommentListBean implements Serializable {
        private int id;
        private String comment;
        private long create_time;
        private int like_num;
        private int is_support;
        /**
         * is_has_son_comment, reply_num and son_comment are filled independently from the
         * response; nothing in this class keeps them in agreement.
         */
        private int is_has_son_comment;
        private int reply_num;
        private UserInfoBean user_info;
        private List<SonCommentBean> son_comment;

        public int getId() {
            return id;
        }

        public String getComment() {
            return comment;
        }

        public long getCreate_time() {
            return create_time;
        }

        public int getLike_num() {
            return like_num;
        }

        public void setLike_num(int like_num) {
            this.like_num = like_num;
        }

        public int getIs_support() {
            return is_support;
        }

        public void setIs_support(int is_support) {
            this.is_support = is_support;
        }

        public int getIs_has_son_comment() {
            return is_has_son_comment;
        }

        public int getReply_num() {
            return reply_num;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public List<SonCommentBean> getSon_comment() {
            return son_comment;
        }

        public static class UserInfoBean implements Serializable {
            private int id;
            private String avatar;
            private String username;
            private int lv;

            public int getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getUsername() {
                return username;
            }

            public int getLv() {
                return lv;
            }
        }

        /**
         * A reply carries only its text and its author, and it reuses the same UserInfoBean type
         * as the parent comment.
         */
        public static class SonCommentBean implements Serializable {
            private String comment;
            private UserInfoBean user_info;

            public String getComment() {
                return comment;
            }

            public UserInfoBean getUser_info() {
                return user_info;
            }
        }
    }
}
