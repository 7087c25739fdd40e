/*
 * Reuses the comment list screen as is, changing only the notification type, to "3", and the
 * title.
 */
package com.teldaria.soldiercircle.ui.mine;

/**
 * 赞我的：别人对我的帖子的点赞（消息通知 type 3），页面同评论我的
 */
public class LikeMineActivity extends CommentMineActivity {

    @Override
    public String getNoticeType() {
        return "3";
    }

    @Override
    public String getNoticeTitle() {
        return "赞我的";
    }
}
