/*
 * Robolectric tests of the community tab driven against the test `server`: the feeds, a post with
 * its comments and replies, profiles, following and chat, topics, questions, search and the
 * publish composers. Helpers host fragments in a plain FragmentActivity, find fragments by class
 * and "position" argument, lay lists out 480 by 9000 so every row exists, send drag gestures to
 * refresh or load more, and read or edit server.db to check what the app sent. Blocks synchronized
 * on `server` hold its answers back, letting a test change the screen before a response lands.
 * Many tests call signIn first and rely on its session in the "user_id" preferences.
 */
package com.teldaria.soldiercircle;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teldaria.soldiercircle.fragment.bingquan.FocusFragment;
import com.teldaria.soldiercircle.fragment.bingquan.HotFragment;
import com.teldaria.soldiercircle.fragment.bingquan.OthersDetailsHotFragment;
import com.teldaria.soldiercircle.fragment.bingquan.PostsFragment;
import com.teldaria.soldiercircle.fragment.bingquan.QuestionFragment;
import com.teldaria.soldiercircle.fragment.bingquan.SearchAllFragment;
import com.teldaria.soldiercircle.fragment.bingquan.SearchTopicFragment;
import com.teldaria.soldiercircle.fragment.bingquan.SearchUserFragment;
import com.teldaria.soldiercircle.fragment.bingquan.SoldierFragment;
import com.teldaria.soldiercircle.fragment.bingquan.TopicFragment;
import com.teldaria.soldiercircle.fragment.bingquan.UserFragment;
import com.teldaria.soldiercircle.rongim.ConversationActivity;
import com.teldaria.soldiercircle.rongim.ConversationListActivity;
import com.teldaria.soldiercircle.ui.LoginActivity;
import com.teldaria.soldiercircle.ui.bingquan.BqAllCommentActivity;
import com.teldaria.soldiercircle.ui.bingquan.CustomRecordActivity;
import com.teldaria.soldiercircle.ui.bingquan.EitFriendActivity;
import com.teldaria.soldiercircle.ui.bingquan.OthersDetailsActivity;
import com.teldaria.soldiercircle.ui.bingquan.PublishQuestionActivity;
import com.teldaria.soldiercircle.ui.bingquan.PublishTextActivity;
import com.teldaria.soldiercircle.ui.bingquan.PublishTopicActivity;
import com.teldaria.soldiercircle.ui.bingquan.ReplyDetailsActivity;
import com.teldaria.soldiercircle.ui.bingquan.SearchActivity;
import com.teldaria.soldiercircle.ui.bingquan.TopicDetailsActivity;
import com.teldaria.soldiercircle.ui.bingquan.ViewPageAvtivity;
import com.teldaria.soldiercircle.ui.bingquan.WeiBoDetailsActivity;
import com.teldaria.soldiercircle.upload.ImageGridActivity;
import com.teldaria.standin.StandInServer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community tab's jobs: the feeds, a post and its comments, profiles and chat, topics, questions, search. */
public class BingquanTest extends StandInTest {

    static SharedPreferences prefs() {
        // Read through the application context, so it works without an activity and sees what any
        // screen wrote.
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_id", 0);
    }

    /** SoldierFragment's real host is MainActivity, which comes later: a plain FragmentActivity here. */
    FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its view exists when host returns;
        // settle() then lets its first loads finish.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return activity;
    }

    /** The fragment of a class (and "position" argument) among a manager's fragments. */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F page(FragmentManager fm, Class<F> type, int position) {
        for (Fragment f : fm.getFragments()) {
            // A fragment with no arguments matches any position; getInt returns 0 for a missing
            // key, so a bundle without "position" matches position 0.
            if (type.isInstance(f) && (f.getArguments() == null || f.getArguments().getInt("position") == position)) {
                return (F) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " " + position);
    }

    static HotFragment feed(FragmentActivity activity, Class<? extends Fragment> tab) {
        // Two levels: the tab fragment at position 0 in the activity's manager, then the
        // HotFragment at position 0 in that tab's child manager.
        return page(page(activity.getSupportFragmentManager(), tab, 0).getChildFragmentManager(), HotFragment.class, 0);
    }

    /** A list laid out tall enough to show all its rows. */
    static ViewGroup rows(View root, int id) {
        ViewGroup list = root.findViewById(id);
        // Exactly 480 wide and at most 9000 high, so a list creates a child for every row rather
        // than only for those a phone screen would fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 9000);
        return list;
    }

    static ViewGroup rows(Activity activity, int id) {
        return rows(activity.getWindow().getDecorView(), id);
    }

    /** The row showing the item at the position (a RecyclerView keeps its children in no order). */
    static View item(ViewGroup list, int position) {
        // After a layout from the top a ListView's child index equals the item position; a
        // RecyclerView is asked through its layout manager instead.
        return list instanceof RecyclerView ? ((RecyclerView) list).getLayoutManager().findViewByPosition(position) : list.getChildAt(position);
    }

    /** A fragment's list (a feed's RecyclerView or a ListView), laid out. */
    static ViewGroup rows(Fragment fragment) {
        // Uses the feed's rv_hot when the fragment has one, otherwise its lv_user ListView.
        return rows(fragment.getView(), fragment.getView().findViewById(R.id.rv_hot) != null ? R.id.rv_hot : R.id.lv_user);
    }

    static View row(Fragment fragment, int position) {
        return item(rows(fragment), position);
    }

    static int count(Fragment fragment) {
        // Counts children after a fresh layout, so the result equals the number of rows the
        // adapter holds, up to what 9000px fits.
        return rows(fragment).getChildCount();
    }

    /** The rows a fragment's ListView shows now, without laying it out again. */
    static int shown(Fragment fragment) {
        // No measure or layout here, so the count reflects the last layout pass; tests use it
        // inside held-back blocks to see the list emptied before an answer arrives.
        return ((ViewGroup) fragment.getView().findViewById(R.id.lv_user)).getChildCount();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void tap(Fragment fragment, int position) {
        ListView list = (ListView) rows(fragment);
        // Item clicks on a ListView may post work, so the main looper is idled before the caller
        // checks what was started.
        list.performItemClick(list.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a refresh layout by dy: down refreshes, up loads more. */
    static void drag(View layout, float dy) {
        long t = SystemClock.uptimeMillis();
        // All three events share one timestamp; they start at y 1000 and end at 1000 + dy, so a
        // positive dy pulls down and a negative one pushes up.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 1000, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 1000 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 1000 + dy, 0));
    }

    static Intent next(Activity activity) {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call yields
        // the next started activity once, or null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String nextClass(Activity activity) {
        return next(activity).getComponent().getClassName();
    }

    JsonArray ids(String table, String id, String field) {
        // Returns the named array field of a table row by id; a missing row makes this throw.
        return server.find(table, "id", id).getAsJsonArray(field);
    }

    JsonObject user(int id) {
        return server.find("users", "id", "" + id);
    }

    boolean follows(int a, int b) {
        // Follows are stored as [follower, followed] pairs, and JsonArray.contains compares by
        // value, so follows(1, 3) is true once user 1 follows user 3.
        return server.db.getAsJsonArray("follows").contains(JsonParser.parseString("[" + a + "," + b + "]"));
    }

    /** Acts as another device would, through the stand-in: signs in and calls with user_id and token. */
    void callAs(String mobile, String pwd, String path, String... params) throws IOException {
        // Logs in through the endpoint directly, leaving the app's own session in preferences
        // untouched.
        JsonObject u = call("user/login", "mobile", mobile, "pwd", pwd).getAsJsonObject("user");
        // Prepends user_id and token to the caller's pairs: six params give an array of ten, with
        // the caller's at index 4 onward.
        String[] all = new String[params.length + 4];
        all[0] = "user_id";
        all[1] = u.get("id").getAsString();
        all[2] = "token";
        all[3] = u.get("token").getAsString();
        System.arraycopy(params, 0, all, 4, params.length);
        call(path, all);
    }

    /**
     * As a guest: the focus tab is refused and the pager stays on page 0, search stays open,
     * publishing and liking send to login, and the like count keeps its seeded "1".
     */
    @Test
    public void guestIsSentToLoginFromTheFocusTabPublishAndLike() {
        FragmentActivity activity = host(new SoldierFragment());
        click(activity, R.id.top_tab_focus);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.bingquan_vp)).getCurrentItem());
        // The focus label keeps the white_01 colour, showing the tab was not selected.
        assertEquals(activity.getColor(R.color.white_01), ((TextView) activity.findViewById(R.id.tv_top_focus)).getCurrentTextColor());
        assertEquals(LoginActivity.class.getName(), nextClass(activity));
        click(activity, R.id.bingquan_search);
        assertEquals(SearchActivity.class.getName(), nextClass(activity));
        click(activity, R.id.bingquan_edit);
        assertEquals(LoginActivity.class.getName(), nextClass(activity));

        HotFragment hot = feed(activity, PostsFragment.class);
        // Follow buttons are hidden in the feed when nobody is signed in.
        assertEquals(View.GONE, row(hot, 2).findViewById(R.id.user_focus).getVisibility());
        click(row(hot, 2).findViewById(R.id.id_btn_nice));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextClass(activity));
        assertEquals("1", text(row(hot, 2), R.id.tv_item_nice));
    }

    /**
     * User 1 sees three seeded posts, newest first, likes and collects, opens an image, switches
     * to the followed feed, then refreshes and loads more after eleven new posts.
     */
    @Test
    public void browseTheFeedsRefreshLoadMoreLikeCollectAndSeeImages() throws IOException {
        signIn("13800000001", "123456");
        FragmentActivity activity = host(new SoldierFragment());
        HotFragment hot = feed(activity, PostsFragment.class);
        assertEquals(3, count(hot));
        assertEquals("#中国陆军# 训练场上的一天", text(row(hot, 0), R.id.video_ftv));
        assertEquals("李娜", text(row(hot, 1), R.id.uesr_name));
        assertEquals("L2", text(row(hot, 1), R.id.user_lv));
        assertEquals("退伍后如何选择职业？", text(row(hot, 1), R.id.question_name));

        row(hot, 0).findViewById(R.id.id_btn_nice).performClick();
        // The count changes before settle(), as soon as the button is pressed, and the server's
        // answer keeps it.
        assertEquals("1", text(row(hot, 0), R.id.tv_item_nice));
        row(hot, 1).findViewById(R.id.id_btn_transmit).performClick();
        assertEquals("1", text(row(hot, 1), R.id.tv_item_transmit));
        settle();
        assertEquals("1", text(row(hot, 0), R.id.tv_item_nice));
        assertEquals("1", text(row(hot, 1), R.id.tv_item_transmit));
        // Row 0 is post 3 and row 1 post 2; the transmit button records a collect on the server.
        assertTrue(ids("weibos", "3", "likes").contains(user(1).get("id")));
        assertTrue(ids("weibos", "2", "collects").contains(user(1).get("id")));

        // Tapping the second picture of the grid opens the viewer on index 1 of the post's two
        // pictures.
        click(((ViewGroup) row(hot, 1).findViewById(R.id.nine_grid)).getChildAt(1));
        Intent viewer = next(activity);
        assertEquals(ViewPageAvtivity.class.getName(), viewer.getComponent().getClassName());
        ViewPager pager = open(ViewPageAvtivity.class, viewer).findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());

        click(activity, R.id.top_tab_focus);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.bingquan_vp)).getCurrentItem());
        HotFragment followed = feed(activity, FocusFragment.class);
        assertEquals(1, count(followed));
        assertEquals("李娜", text(row(followed, 0), R.id.uesr_name));

        // Eleven posts by user 2, added the way another device would add them.
        for (int i = 1; i <= 11; i++) {
            callAs("13800000002", "654321", "Community/send", "type", "1", "content", "第" + i + "次训练打卡", "coins", "");
        }
        drag(hot.getView(), 300);
        settle();
        // A refresh returns the first page of 10, newest first; loading more then adds the
        // remaining 1 + 3 seeded posts, 14 in all.
        assertEquals(10, count(hot));
        assertEquals("第11次训练打卡", text(row(hot, 0), R.id.ftv));
        drag(hot.getView(), -300);
        settle();
        assertEquals(14, count(hot));
    }

    @Test
    public void aLikeLostOnTheNetworkIsTakenBack() throws IOException {
        signIn("13800000001", "123456");
        HotFragment hot = feed(host(new SoldierFragment()), PostsFragment.class);
        // With the server stopped the like still shows at once, then is taken back with a toast
        // when the request fails.
        server.stop();
        row(hot, 0).findViewById(R.id.id_btn_nice).performClick();
        assertEquals("1", text(row(hot, 0), R.id.tv_item_nice));
        settle();
        assertEquals("点赞失败", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(row(hot, 0), R.id.tv_item_nice));
    }

    @Test
    public void aLikeAnsweredAfterARefreshAndAFollowAfterLoggingOut() throws IOException {
        signIn("13800000001", "123456");
        FragmentActivity activity = host(new SoldierFragment());
        HotFragment hot = feed(activity, PostsFragment.class);
        CompletableFuture<Void> sent = new CompletableFuture<>();
        CompletableFuture<JsonObject> reply = new CompletableFuture<>();
        server.on("Community/support", r -> { sent.complete(null); return reply.join(); });
        row(hot, 0).findViewById(R.id.id_btn_nice).performClick();
        sent.join();
        drag(hot.getView(), 300); // the refresh is answered after the like
        reply.complete(StandInServer.reply(200, "点赞成功"));
        settle();
        // After both answers the feed still holds the three posts, none lost or doubled by the
        // late like.
        assertEquals(3, count(hot));

        prefs().edit().clear().commit();
        // Logging out clears the preferences and posts "exitLogin" with 0 on the default EventBus,
        // the way the app signals it.
        EventBus.getDefault().post(0, "exitLogin");
        settle();
        assertEquals(View.VISIBLE, row(hot, 1).findViewById(R.id.user_focus).getVisibility()); // shown as before
        click(row(hot, 1).findViewById(R.id.user_focus));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextClass(activity));
    }

    /** Opens post 1 (张伟's text post, the feed's last row) from the feed, as 李娜. */
    WeiBoDetailsActivity openPostOne() throws IOException {
        // Row 2 of the feed is post 1; the details intent carries "activity" 0.
        signIn("13800000002", "654321");
        FragmentActivity activity = host(new SoldierFragment());
        click(row(feed(activity, PostsFragment.class), 2));
        Intent intent = next(activity);
        assertEquals(0, intent.getIntExtra("activity", -1));
        return open(WeiBoDetailsActivity.class, intent);
    }

    /**
     * Opening post 1 as user 2: its body and author, three comments with the last collapsed,
     * sharing to WeChat, a trimmed comment and a comment like.
     */
    @Test
    public void viewAPostShareItCommentAndLikeAComment() throws IOException {
        WeiBoDetailsActivity details = openPostOne();
        assertEquals("帖子正文", text(details, R.id.tv_title));
        assertEquals("张伟", text(details, R.id.uesr_name));
        // The follow button is hidden here; user 2 already follows the author.
        assertEquals(View.GONE, details.findViewById(R.id.user_focus).getVisibility());
        assertEquals(3, rows(details, R.id.comment_details_rv).getChildCount());
        assertEquals("向老兵致敬", text(item(rows(details, R.id.comment_details_rv), 0), R.id.tv_comment_content));
        assertEquals("查看全部内容～", text(item(rows(details, R.id.comment_details_rv), 2), R.id.tv_all));

        click(details, R.id.iv_add);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        ShareAction.Share share = ShareAction.shares.get(ShareAction.shares.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, share.platform);
        assertEquals("http://test.app.example/index.php/api/community/index?id=1", share.url);
        assertEquals("成功了", ShadowToast.getTextOfLatestToast());

        click(details, R.id.tv_send_comment);
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        type(details, R.id.edit_comment, "  老班长辛苦了  ");
        // Opening the emoji panel must not clear the typed draft.
        click(details, R.id.iv_emoji); // opening the emoji panel keeps the draft
        click(details, R.id.tv_send_comment);
        settle();
        // The field is cleared after sending, and the comment is stored with its outer spaces
        // trimmed.
        assertEquals("", text(details, R.id.edit_comment));
        View mine = item(rows(details, R.id.comment_details_rv), 0);
        assertEquals("老班长辛苦了", text(mine, R.id.tv_comment_content));
        assertEquals("李娜", text(mine, R.id.tv_comment_username));

        item(rows(details, R.id.comment_details_rv), 1).findViewById(R.id.like_click).performClick();
        assertEquals("1", text(item(rows(details, R.id.comment_details_rv), 1), R.id.live_num));
        settle();
        assertEquals("1", text(item(rows(details, R.id.comment_details_rv), 1), R.id.live_num));
        // Row 1 is comment 3, and the like is recorded for user 2 on the server.
        assertTrue(ids("comments", "3", "likes").contains(user(2).get("id")));
    }

    @Test
    public void readAllCommentsReplyToOneThenReadItsRepliesAndReply() throws IOException {
        for (int i = 1; i <= 12; i++) {
            callAs("13800000001", "123456", "Community/addComment", "weibo_id", "1", "comment", "第" + i + "条留言");
        }
        WeiBoDetailsActivity details = openPostOne();
        // Tapping a comment row in the details opens the all-comments screen with weibo_id 1.
        click(item(rows(details, R.id.comment_details_rv), 5));
        Intent intent = next(details);
        assertEquals(1, intent.getIntExtra("weibo_id", -1));
        BqAllCommentActivity all = open(BqAllCommentActivity.class, intent);
        assertEquals("全部评论", text(all, R.id.tv_title));
        assertEquals(10, rows(all, R.id.rv_all_comment).getChildCount());
        drag(all.findViewById(R.id.user_refreshLayout), -300);
        settle();
        // Loading more brings the list from 10 to 14 rows, with the oldest seeded comment last.
        assertEquals(14, rows(all, R.id.rv_all_comment).getChildCount());
        assertEquals("老班长好！想念那时候的日子", text(item(rows(all, R.id.rv_all_comment), 13), R.id.tv_comment_content));

        item(rows(all, R.id.rv_all_comment), 1).findViewById(R.id.like_click).performClick();
        assertEquals("1", text(item(rows(all, R.id.rv_all_comment), 1), R.id.live_num));
        settle();
        assertEquals("1", text(item(rows(all, R.id.rv_all_comment), 1), R.id.live_num));

        click(item(rows(all, R.id.rv_all_comment), 0));
        // Tapping a comment targets its author, and the reply hint survives opening the emoji
        // panel.
        assertEquals("回复:张伟", ((EditText) all.findViewById(R.id.edit_comment)).getHint().toString());
        type(all, R.id.edit_comment, "谢谢支持");
        click(all, R.id.iv_emoji);
        assertEquals("回复:张伟", ((EditText) all.findViewById(R.id.edit_comment)).getHint().toString());
        click(all, R.id.tv_send_comment);
        settle();
        // Row 0 is the newest comment, "第12条留言", id 16, so the reply's root is 16.
        assertEquals("16", server.find("comments", "comment", "谢谢支持").get("root").getAsString());
        ListView replies = item(rows(all, R.id.rv_all_comment), 0).findViewById(R.id.list_reply);
        assertEquals("李娜:谢谢支持", ((TextView) replies.getAdapter().getView(0, null, replies).findViewById(R.id.comment_replay)).getText().toString());
        // Adapter position 0 is the reply and position 1 a footer giving the reply count.
        assertEquals("共1条回复 >", ((TextView) replies.getAdapter().getView(1, null, replies).findViewById(R.id.all_replay)).getText().toString());

        replies.performItemClick(null, 0, 0);
        // The intent is taken before ten more replies to comment 16 are added, so the reply screen
        // opens with eleven.
        Intent replyIntent = next(all);
        for (int i = 2; i <= 11; i++) {
            callAs("13800000001", "123456", "Community/addComment", "weibo_id", "1", "comment", "回复" + i, "to_comment_id", "16");
        }
        ReplyDetailsActivity reply = open(ReplyDetailsActivity.class, replyIntent);
        assertEquals("全部回复", text(reply, R.id.tv_title));
        assertEquals("第12条留言", text(reply.findViewById(R.id.replay_item), R.id.tv_comment_content));
        assertEquals(10, rows(reply, R.id.reply_details_rv).getChildCount());
        drag(reply.findViewById(R.id.user_refreshLayout), -300);
        settle();
        // Ten replies on the first page, the eleventh after loading more; replies run oldest
        // first.
        assertEquals(11, rows(reply, R.id.reply_details_rv).getChildCount());
        assertEquals("谢谢支持", text(item(rows(reply, R.id.reply_details_rv), 0), R.id.tv_comment_content));
        click(item(rows(reply, R.id.reply_details_rv), 0));
        assertEquals("回复:李娜", ((EditText) reply.findViewById(R.id.edit_comment)).getHint().toString());
        type(reply, R.id.edit_comment, "不客气");
        click(reply, R.id.iv_emoji);
        click(reply, R.id.tv_send_comment);
        settle();
        // A reply to a reply keeps the top comment, 16, as its root; after sending, the list shows
        // 10 rows again.
        assertEquals("16", server.find("comments", "comment", "不客气").get("root").getAsString());
        assertEquals(10, rows(reply, R.id.reply_details_rv).getChildCount());
    }

    OthersDetailsActivity profile(String name) {
        // The profile screen is chosen by the "userName" extra.
        return open(OthersDetailsActivity.class, new Intent().putExtra("userName", name));
    }

    /**
     * User 1 follows user 3, checks both counters on the server, opens a private chat and the chat
     * list, then opens a name no user has.
     */
    @Test
    public void followAUserFromTheProfileAndChatPrivately() throws IOException {
        signIn("13800000001", "123456");
        OthersDetailsActivity profile = profile("王强");
        assertEquals("这个人很懒什么都没有留下", text(profile, R.id.tv_signature));
        assertEquals("0", text(profile, R.id.tv_fans_num));
        click(profile, R.id.img_focus);
        settle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, profile.findViewById(R.id.img_focus).getVisibility());
        assertTrue(follows(1, 3));
        // User 1's follow count goes from 1 to 2 and user 3's fans from 0 to 1.
        assertEquals(2, user(1).get("follow_num").getAsInt());
        assertEquals(1, user(3).get("fans_num").getAsInt());

        click(profile, R.id.tv_send_msg);
        Intent chat = next(profile);
        // The chat intent's data URI carries the target user's id in the targetId query parameter.
        assertEquals("3", chat.getData().getQueryParameter("targetId"));
        assertEquals("王强", text(open(ConversationActivity.class, chat), R.id.tv_title));
        ConversationListActivity list = open(ConversationListActivity.class, new Intent());
        assertEquals("私信列表", text(list, R.id.tv_title));
        ListView chats = (ListView) list.getSupportFragmentManager().findFragmentById(R.id.conversationlist).getView();
        assertEquals("王强", chats.getAdapter().getItem(chats.getCount() - 1));

        OthersDetailsActivity nobody = profile("无名氏");
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        // For an unknown name a toast is shown, and tapping the empty-state image closes the
        // screen.
        click(nobody, R.id.img_no_data);
        assertTrue(nobody.isFinishing());
    }

    /**
     * User 1's own profile: no message button, two posts with the first a video, one topic, then a
     * delete and a refresh.
     */
    @Test
    public void myProfileShowsMyPostsVideosAndTopicsAndDeletesAPost() throws IOException {
        signIn("13800000001", "123456");
        OthersDetailsActivity profile = profile("张伟");
        assertEquals("退伍不褪色", text(profile, R.id.tv_signature));
        assertEquals("1", text(profile, R.id.tv_focus_num));
        assertEquals(View.GONE, profile.findViewById(R.id.tv_send_msg).getVisibility());
        OthersDetailsHotFragment posts = page(profile.getSupportFragmentManager(), OthersDetailsHotFragment.class, 0);
        assertEquals(2, count(posts));
        assertEquals(View.VISIBLE, row(posts, 0).findViewById(R.id.nice_video_player).getVisibility());
        TopicFragment topics = page(profile.getSupportFragmentManager(), TopicFragment.class, 0);
        assertEquals(1, count(topics));
        assertEquals("#中国陆军#", text(row(topics, 0), R.id.topic_name));

        click(row(posts, 1).findViewById(R.id.btn_delete));
        settle();
        assertEquals(1, count(posts));
        assertEquals(null, server.find("weibos", "id", "1"));
        // Deleting post 1 removes its row and lowers weibo_num from 2 to 1 both on the server and
        // in preferences.
        assertEquals(1, user(1).get("weibo_num").getAsInt());
        assertEquals(1, prefs().getInt("weibo_num", 0));

        synchronized (server) { // laid out before the refresh is answered
            drag(posts.getView(), 300);
            // The held-back block shows the list emptied while the refresh is waiting for its
            // answer.
            assertEquals(0, count(posts));
        }
        settle();
        assertEquals(1, count(posts));
    }

    /**
     * The topics page at pager index 2, a topic page with its follow and publish buttons, a
     * missing topic, the questions page at index 5, and unfollowing from the followed users.
     */
    @Test
    public void topicsTopicPageQuestionsAndTheFollowedUsers() throws IOException {
        signIn("13800000001", "123456");
        FragmentActivity activity = host(new SoldierFragment());
        PostsFragment posts = page(activity.getSupportFragmentManager(), PostsFragment.class, 0);
        ViewPager tabs = posts.getView().findViewById(R.id.vp);
        tabs.setCurrentItem(2);
        settle();
        TopicFragment topics = page(posts.getChildFragmentManager(), TopicFragment.class, 2);
        assertEquals(3, count(topics));
        // Row 2 is "#中国陆军#" with two posts; tapping it opens its page with those two.
        assertEquals("2帖子", text(row(topics, 2), R.id.posts_num));
        tap(topics, 2);
        TopicDetailsActivity topic = open(TopicDetailsActivity.class, next(activity));
        assertEquals("#中国陆军#", text(topic, R.id.topic_name));
        assertEquals("1粉丝", text(topic, R.id.fans_num));
        assertEquals(2, rows(topic, R.id.topic_details_rv).getChildCount());
        assertEquals("关注", text(topic, R.id.focus_topic));
        click(topic, R.id.focus_topic);
        settle();
        assertEquals("已关注", text(topic, R.id.focus_topic));
        assertTrue(ids("topics", "1", "followers").contains(user(1).get("id")));
        click(topic, R.id.publish_topic);
        PublishTextActivity compose = open(PublishTextActivity.class, next(topic));
        // Publishing from a topic page opens the composer with the topic already typed in.
        assertEquals("#中国陆军#", text(compose, R.id.edit_publish_content));

        TopicDetailsActivity missing = open(TopicDetailsActivity.class, new Intent().putExtra("topicname", "#不存在#"));
        assertEquals("话题不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, missing.findViewById(R.id.no_message).getVisibility());

        tabs.setCurrentItem(5);
        settle();
        QuestionFragment questions = page(posts.getChildFragmentManager(), QuestionFragment.class, 5);
        assertEquals(2, count(questions));
        assertEquals("新兵体能训练有哪些技巧？", text(row(questions, 0), R.id.question_title));
        // A question without a picture hides its image view.
        assertEquals(View.GONE, row(questions, 0).findViewById(R.id.question_img).getVisibility());

        click(activity, R.id.top_tab_focus);
        UserFragment users = page(page(activity.getSupportFragmentManager(), FocusFragment.class, 0).getChildFragmentManager(), UserFragment.class, 0);
        assertEquals(1, count(users));
        assertEquals("李娜", text(row(users, 0), R.id.uesr_name));
        click(row(users, 0).findViewById(R.id.user_focus));
        settle();
        // Unfollowing user 2 removes the pair and brings both counters to 0.
        assertFalse(follows(1, 2));
        assertEquals(0, user(1).get("follow_num").getAsInt());
        assertEquals(0, user(2).get("fans_num").getAsInt());
    }

    /**
     * A user's questions emptied by a rename seen on refresh, then a load-more lost while the
     * server is down and repeated once it is back.
     */
    @Test
    public void questionsOfAUserGoneWhenRefreshedAndALoadMoreLostOnTheNetwork() throws IOException {
        signIn("13800000001", "123456");
        QuestionFragment mine = new QuestionFragment();
        mine.setArguments(new Bundle());
        mine.getArguments().putString("userName", "张伟");
        host(mine);
        assertEquals(1, count(mine));
        // Renaming user 1 on the server means the refreshed list, filtered by "张伟", comes back
        // empty.
        user(1).addProperty("nickname", "张伟伟");
        synchronized (server) { // the list is shown again before the refresh is answered
            drag(mine.getView(), 300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, shown(mine));
        }
        settle();
        // translationY back at 0 shows the refresh layout has stopped pulling.
        assertEquals(0f, rows(mine).getTranslationY(), 0); // the refresh has stopped

        for (int id = 3; id <= 11; id++) {
            // Copies of question 1 with ids 3 to 11 give enough questions for a second page.
            JsonObject question = server.find("questions", "id", "1").deepCopy();
            question.addProperty("id", id);
            server.table("questions").add(question);
        }
        QuestionFragment all = new QuestionFragment();
        all.setArguments(new Bundle());
        all.getArguments().putInt("range", 0);
        host(all);
        assertEquals(10, count(all));
        // The database and port are kept before stopping, so a new server can take over the same
        // address with the same questions.
        JsonObject db = server.db;
        int port = HttpUrl.get(server.url()).port();
        server.stop();
        drag(all.getView(), -300);
        settle();
        server = new StandInServer(port); // back with the same questions
        server.db.add("questions", db.get("questions"));
        // The failed load-more leaves the 10 rows as they were; a second try then adds the
        // eleventh.
        assertEquals(10, count(all));
        drag(all.getView(), -300);
        settle();
        assertEquals(11, count(all));
    }

    /**
     * Ten copies of user 3 followed by user 1 make a second page of followed users; a recreated
     * view starts again from page one, then answers arrive after the list is gone.
     */
    @Test
    public void theFollowedUsersPageByPageAndAnswersAfterTheListIsGone() throws IOException {
        signIn("13800000001", "123456");
        for (int id = 4; id <= 13; id++) {
            JsonObject u = user(3).deepCopy();
            u.addProperty("id", id);
            server.table("users").add(u);
            server.table("follows").add(JsonParser.parseString("[1," + id + "]"));
        }
        UserFragment users = new UserFragment();
        FragmentActivity activity = host(users);
        assertEquals(10, count(users));
        drag(users.getView(), -300);
        settle();
        assertEquals(11, count(users));
        FragmentManager fm = activity.getSupportFragmentManager();
        fm.beginTransaction().detach(users).commitNow();
        // Detach and attach rebuild the fragment's view, which reloads only the first page of 10.
        fm.beginTransaction().attach(users).commitNow(); // its view made again starts over
        settle();
        assertEquals(10, count(users));

        ListView list = users.getView().findViewById(R.id.lv_user);
        // A 300px-high list keeps only a few rows laid out.
        list.layout(0, 0, 480, 300);
        followThenScrollAway(list, 9);
        assertFalse(follows(1, 2));

        UserFragment left = new UserFragment();
        synchronized (server) { // a follow and a list answered once their views are gone
            // The follow and the new fragment's load are both held back until the two fragments
            // have been removed.
            click(list.getChildAt(0).findViewById(R.id.user_focus));
            fm.beginTransaction().remove(users).add(android.R.id.content, left).commitNow();
            fm.beginTransaction().remove(left).commitNow();
        }
        // Nothing is asserted here: the answers land on fragments whose views are gone, and the
        // test passes if that throws nothing.
        settle();
    }

    /**
     * A topic page destroyed while its loads are held back, then reopened, a follow tapped, a post
     * deleted from elsewhere and the list refreshed.
     */
    @Test
    public void aTopicPageLeftOrRefreshedBeforeItsAnswersArrive() throws IOException {
        callAs("13800000002", "654321", "Community/dofollow", "operate", "0", "operate_user_id", "1");
        signIn("13800000002", "654321");
        Intent intent = new Intent().putExtra("topicname", "#中国陆军#");
        synchronized (server) { // the stand-in answers only once the page is gone
            // setup() starts the loads and destroy() ends the page before the server, held here,
            // can answer.
            Robolectric.buildActivity(TopicDetailsActivity.class, intent).setup().destroy();
        }
        settle();
        TopicDetailsActivity topic = open(TopicDetailsActivity.class, intent);
        item(rows(topic, R.id.topic_details_rv), 1).findViewById(R.id.user_focus).performClick();
        callAs("13800000001", "123456", "Community/delWeibo", "weibo_id", "3");
        drag(topic.findViewById(R.id.refreshLayout), 300);
        settle();
        assertTrue(follows(2, 1));
        // The refresh drops the post deleted by user 1, leaving one row, and user 2 still follows
        // user 1.
        assertEquals(1, rows(topic, R.id.topic_details_rv).getChildCount());
    }

    /**
     * Searching: an empty query is refused, then results on the all, topic and image pages, and a
     * user found by a second search and followed.
     */
    @Test
    public void searchPostsTopicsAndUsers() throws IOException {
        signIn("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        SearchActivity search = open(SearchActivity.class, new Intent());
        ViewPager vp = search.findViewById(R.id.vp);
        click(search, R.id.img_search);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        type(search, R.id.news_edit_comment, "陆军");
        click(search, R.id.img_search);
        settle();
        // A search hides the search panel and shows the results pager.
        assertEquals(View.GONE, search.findViewById(R.id.ll_search).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_content).getVisibility());
        assertEquals(2, count(page(search.getSupportFragmentManager(), SearchAllFragment.class, 0)));
        SearchTopicFragment topics = page(search.getSupportFragmentManager(), SearchTopicFragment.class, 1);
        assertEquals(1, count(topics));
        tap(topics, 0);
        assertEquals("#中国陆军#", next(search).getStringExtra("topicname"));

        vp.setCurrentItem(2);
        settle();
        SearchAllFragment images = page(search.getSupportFragmentManager(), SearchAllFragment.class, 2);
        assertEquals(1, count(images));
        assertEquals("#中国陆军# 今天和老战友聚会，回忆起新兵连的日子，感慨万千！", text(row(images, 0), R.id.ftv));

        // Page 3 is the video page; the new search starts while page 4 is not attached, and
        // switching to it afterwards still shows the user found.
        vp.setCurrentItem(3); // from 视频 a new search drops the 用户 page while its search is under way
        settle();
        type(search, R.id.news_edit_comment, "王");
        click(search, R.id.img_search);
        settle();
        vp.setCurrentItem(4);
        settle();
        SearchUserFragment users = page(search.getSupportFragmentManager(), SearchUserFragment.class, 4);
        assertEquals(1, count(users));
        assertEquals("王强", text(row(users, 0), R.id.uesr_name));
        click(row(users, 0).findViewById(R.id.user_focus));
        settle();
        assertTrue(follows(1, 3));
    }

    /**
     * Search paging with refresh, sign-in reloads, and a follow answered after leaving its page.
     */
    @Test
    public void searchAgainAfterALoadMoreRefreshAndSignInAndLeaveAFollow() throws IOException {
        for (int i = 1; i <= 11; i++) {
            callAs("13800000002", "654321", "Community/send", "type", "1", "content", "第" + i + "次训练打卡", "coins", "");
        }
        signIn("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        SearchActivity search = open(SearchActivity.class, new Intent());
        type(search, R.id.news_edit_comment, "打卡");
        click(search, R.id.img_search);
        settle();
        SearchAllFragment all = page(search.getSupportFragmentManager(), SearchAllFragment.class, 0);
        assertEquals(10, count(all));
        drag(all.getView(), -300);
        settle();
        assertEquals(11, count(all));
        type(search, R.id.news_edit_comment, "训练");
        click(search, R.id.img_search);
        settle();
        // A new search resets the list to its first page of 10.
        assertEquals(10, count(all));
        synchronized (server) { // laid out before the refresh is answered, then before the reload on a sign-in
            drag(all.getView(), 300);
            assertEquals(0, count(all));
        }
        settle();
        assertEquals(10, count(all));
        synchronized (server) {
            // Posting "exitLogin" with 1 reloads the results, which are cleared while the answer
            // is held back.
            EventBus.getDefault().post(1, "exitLogin");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, count(all));
        }
        settle();

        type(search, R.id.news_edit_comment, "王");
        click(search, R.id.img_search);
        ViewPager vp = search.findViewById(R.id.vp);
        vp.setCurrentItem(4);
        settle();
        SearchUserFragment users = page(search.getSupportFragmentManager(), SearchUserFragment.class, 4);
        assertEquals(1, count(users));
        synchronized (server) { // the list is shown again before the refresh and the sign-in reload are answered
            drag(users.getView(), 300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, shown(users));
        }
        settle();
        assertEquals(1, count(users));
        synchronized (server) {
            EventBus.getDefault().post(1, "exitLogin");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, shown(users));
        }
        settle();
        synchronized (server) { // the follow is answered once the page is gone
            // The follow is answered only after the pager has moved to page 0, and is still
            // recorded on the server.
            click(row(users, 0).findViewById(R.id.user_focus));
            vp.setCurrentItem(0);
        }
        settle();
        assertTrue(follows(1, 3));
    }

    /**
     * The gallery that the image picker (upload.ImageGridActivity) reads from MediaStore: a provider for the
     * "media" authority answering with two pictures this test wrote; camera, microphone and storage granted.
     */
    void gallery() throws IOException {
        final List<String> paths = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            // Two 40x30 PNG files written to the app's files directory.
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "IMG_" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
        }
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // Every query gets the same two rows, whatever its uri, projection, selection or
                // order, with only the DATA column holding each file path.
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                for (String path : paths) {
                    cursor.addRow(new Object[]{path});
                }
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        // Grants what the picker and the video recorder ask for, so neither stops at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Ticks the first n pictures in the image picker the screen just started and hands its result back. */
    void pick(Activity screen, int n) {
        // Takes the picker intent the screen just started and opens the picker with it; a later
        // next() on that screen will no longer return it.
        Intent started = next(screen);
        ImageGridActivity picker = open(ImageGridActivity.class, started);
        for (int i = 0; i < n; i++) {
            ((GridView) picker.findViewById(R.id.gv_images)).performItemClick(null, i, i);
        }
        click(picker, R.id.btn_ok);
        // The picker's result code and intent are passed back to the screen as if the system
        // returned them.
        shadowOf(screen).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Hands the result of a screen the first one started back to it. */
    static void result(Activity screen, Intent started, Activity done) {
        // A finished screen has its result set; checking isFinishing makes sure the result is
        // ready.
        assertTrue(done.isFinishing());
        shadowOf(screen).receiveResult(started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    static void typeAtCursor(EditText editor, String text) {
        // Inserts at the cursor the way typing does, so the composer's watcher reacts, for
        // instance by starting the topic picker on "#".
        editor.getText().insert(editor.getSelectionStart(), text);
    }

    PopupWindow menu(Activity activity) {
        click(activity, R.id.bingquan_edit);
        // The publish menu is a PopupWindow, fetched as the latest one shown in the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void choose(PopupWindow menu, int id) {
        assertTrue(menu.isShowing());
        click(menu.getContentView().findViewById(id));
    }

    /**
     * The publish menu dims the window and opens each composer: text, the closed question entry,
     * video with denied then granted permissions, topic, recorder and photos.
     */
    @Test
    public void thePublishMenuOpensEachComposer() throws IOException {
        signIn("13800000001", "123456");
        FragmentActivity activity = host(new SoldierFragment());
        PopupWindow menu = menu(activity);
        // While the menu is showing the window's alpha is 0.5; picking an item brings it back to
        // 1.
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0);
        choose(menu, R.id.publish_text);
        assertEquals("发布文字", ShadowToast.getTextOfLatestToast());
        assertEquals(PublishTextActivity.class.getName(), nextClass(activity));
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0);

        choose(menu(activity), R.id.publish_ask);
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());

        choose(menu(activity), R.id.publish_video);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Both requested permissions denied produce the settings toast; gallery() then grants them
        // for the later steps.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("您没有授权该权限，请在设置中打开授权", ShadowToast.getTextOfLatestToast());
        gallery();

        choose(menu(activity), R.id.publish_topic);
        Intent intent = next(activity);
        assertEquals(0, intent.getIntExtra("type", -1));
        PublishTopicActivity topics = open(PublishTopicActivity.class, intent);
        ((ListView) topics.findViewById(R.id.lv_topic)).performItemClick(null, 1, 1);
        // Picking row 1 closes the topic chooser and opens the composer with that topic filled in.
        assertTrue(topics.isFinishing());
        assertEquals("#退伍老兵#", text(open(PublishTextActivity.class, next(topics)), R.id.edit_publish_content));

        choose(menu(activity), R.id.publish_video);
        CustomRecordActivity record = open(CustomRecordActivity.class, next(activity));
        click(record, R.id.tv_record);
        assertEquals("停止", text(record, R.id.tv_record));
        // A second tap stops the recording and opens the video composer with a .mp4 path.
        click(record, R.id.tv_record);
        intent = next(record);
        assertEquals("com.teldaria.soldiercircle.ui.bingquan.PublishVideoActivity", intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("videoPath").endsWith(".mp4"));

        choose(menu(activity), R.id.publish_photo);
        pick(activity, 1);
        intent = next(activity);
        assertEquals(1, intent.getIntExtra("type", -1));
        assertEquals(1, ((List<?>) intent.getSerializableExtra("extra_result_items")).size());
        // One picked picture gives two cells in the photo grid, a picture plus one more cell; two
        // pictures give three.
        assertEquals(2, rows(open(PublishTextActivity.class, intent), R.id.rv_pub_photo).getChildCount());
    }

    /**
     * Writing a post with a topic picked from "#", a mention, two pictures and a reward, then
     * finding it at the top of the feed.
     */
    @Test
    public void publishATextPostWithATopicAMentionAndPictures() throws IOException {
        signIn("13800000001", "123456");
        prefs().edit().putString("money", "35.50").commit();
        gallery();
        PublishTextActivity compose = open(PublishTextActivity.class, new Intent());
        assertEquals("35.50", text(compose, R.id.money_num));
        EditText editor = compose.findViewById(R.id.edit_publish_content);
        typeAtCursor(editor, "训练");
        click(compose, R.id.sure);
        // "训练" is two characters, below the minimum of three.
        assertEquals("内容不能少于3个字符", ShadowToast.getTextOfLatestToast());

        typeAtCursor(editor, "打卡");
        typeAtCursor(editor, "#");
        Intent started = next(compose);
        PublishTopicActivity topics = open(PublishTopicActivity.class, started);
        type(topics, R.id.edit_publish_topic, "陆军");
        settle();
        ((ListView) topics.findViewById(R.id.lv_topic)).performItemClick(null, 0, 0);
        result(compose, started, topics);
        click(compose, R.id.img_eit);
        started = next(compose);
        EitFriendActivity friends = open(EitFriendActivity.class, started);
        assertEquals("联系人", text(friends, R.id.tv_title));
        ((ListView) friends.findViewById(R.id.lv_user)).performItemClick(null, 0, 0);
        result(compose, started, friends);
        // The topic and the mention are inserted at the cursor, and the mention ends with a space.
        assertEquals("训练打卡#中国陆军#@李娜 ", editor.getText().toString());

        click(compose, R.id.img_photo);
        pick(compose, 2);
        assertEquals(3, rows(compose, R.id.rv_pub_photo).getChildCount());
        type(compose, R.id.edit_reward, "100");
        click(compose, R.id.sure);
        // A reward of 100 exceeds the 35.50 balance and is refused before any request.
        assertEquals("您的军币不足", ShadowToast.getTextOfLatestToast());
        type(compose, R.id.edit_reward, "5");
        click(compose, R.id.sure);
        settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(compose.isFinishing());
        // 35.50 - 5 = 30.5: preferences hold "30.5" while the server stores "30.50"; weibo_num
        // rises from 2 to 3.
        assertEquals("30.5", prefs().getString("money", null));
        assertEquals("30.50", user(1).get("money").getAsString());
        assertEquals(3, user(1).get("weibo_num").getAsInt());

        HotFragment hot = feed(host(new SoldierFragment()), PostsFragment.class);
        // The feed shows the text without the mention's trailing space, with the two pictures in
        // the grid.
        assertEquals("训练打卡#中国陆军#@李娜", text(row(hot, 0), R.id.ftv));
        assertEquals(2, ((ViewGroup) row(hot, 0).findViewById(R.id.nine_grid)).getChildCount());
    }

    /**
     * Asking a question: an empty title is refused, then the heat and reward together are checked
     * against the balance, and a picture is added.
     */
    @Test
    public void askAQuestionWithAPicture() throws IOException {
        signIn("13800000001", "123456");
        prefs().edit().putString("money", "35.50").commit();
        gallery();
        PublishQuestionActivity ask = open(PublishQuestionActivity.class, new Intent());
        click(ask, R.id.sure);
        assertEquals("问题不能为空", ShadowToast.getTextOfLatestToast());
        type(ask, R.id.edit_title, "退伍军人可以报考哪些岗位？");
        type(ask, R.id.edit_hot, "30");
        type(ask, R.id.edit_reward, "10");
        click(ask, R.id.sure);
        // Heat 30 plus reward 10 is 40, more than the 35.50 balance.
        assertEquals("您的军币不足", ShadowToast.getTextOfLatestToast());

        item(rows(ask, R.id.rv_pub_photo), 0).findViewById(R.id.iv_img).performClick();
        pick(ask, 1);
        type(ask, R.id.edit_hot, "5");
        click(ask, R.id.sure);
        settle();
        assertEquals("提问成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ask.isFinishing());
        // With heat 5 the total is 15, and 35.50 - 15 leaves 20.5; the server stores the picture's
        // link in the question's "pic" field.
        assertEquals("20.5", prefs().getString("money", null));
        JsonObject question = server.find("questions", "title", "退伍军人可以报考哪些岗位？");
        assertEquals("http://img.example/question/3.jpg", question.get("pic").getAsString());
        assertEquals("20.50", user(1).get("money").getAsString());
    }
}
