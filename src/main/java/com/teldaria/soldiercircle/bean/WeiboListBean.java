/*
 * One feed post, in which type selects which parts apply (class comment: 1 text, 2 image, 3
 * video); media is a String list and video_info holds the video details. like_num, repost_num,
 * is_like, is_collect and the author's is_follow have setters, so a screen can reflect an action
 * on a loaded post without fetching it again. The post and every nested bean implement
 * Serializable, so a whole post can be handed to another screen through an Intent.
 */
package com.teldaria.soldiercircle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 兵圈一条帖子（微博）：type 1 文字，2 图片，3 视频
 */
public class WeiboListBean implements Serializable {
    private int weibo_id;
    private int type;
    private String content;
    /**
     * create_time is a String here but a long in WeiBoCommentBean, so any time-formatting code
     * shared by posts and comments has to convert one of them first.
     */
    private String create_time;
    private int like_num;
    private int comment_num;
    private int repost_num;
    private int is_like;
    private int is_collect;
    private int is_question;
    private List<String> media;
    private UserInfoBean user_info;
    private QuestionInfoBean question_info;
    private VideoInfoBean video_info;

    public int getWeibo_id() {
        return weibo_id;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public int getRepost_num() {
        return repost_num;
    }

    public void setRepost_num(int repost_num) {
        this.repost_num = repost_num;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getIs_question() {
        return is_question;
    }

    public List<String> getMedia() {
        return media;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public QuestionInfoBean getQuestion_info() {
        return question_info;
    }

    public VideoInfoBean getVideo_info() {
        return video_info;
    }

    /**
     * Post author; unlike the comment UserInfoBean it adds is_follow with a setter, so following a
     * user can be reflected on the posts already loaded.
     */
    public static class UserInfoBean implements Serializable {
        private int id;
        private String avatar;
        private String username;
        private int lv;
        private int is_follow;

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

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }
    }

    public static class QuestionInfoBean implements Serializable {
        private String pic;
        private String title;
        private int follow_num;

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public int getFollow_num() {
            return follow_num;
        }
    }

    /**
     * width and height arrive as Strings, so code that sizes a player from them must parse them
     * first, e.g. "1280" and "720" into a 1280/720 ratio.
     */
    public static class VideoInfoBean implements Serializable {
        private String title;
        private long duration;
        private String video_cover;
        private String url;
        private String width;
        private String height;

        public String getTitle() {
            return title;
        }

        public long getDuration() {
            return duration;
        }

        public String getVideo_cover() {
            return video_cover;
        }

        public String getUrl() {
            return url;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }
    }
}
