/*
 * Robolectric tests for the signed-in user's own screens: the message centre, the follow and fan
 * lists, collections and courses. Each test seeds or reads the tables of the server inherited from
 * StandInTest, signs in, and sometimes posts data through call(). It then opens a screen and
 * checks laid-out rows, toasts, started intents and server rows. Several tests make an endpoint
 * fail through dropped() and pull up twice, checking that the lost page is requested again and not
 * skipped. The helpers rows(), post() and loadMoreTwice() first lay a list out at a fixed 480 by
 * 4000 size, so its row views exist before they are read or dragged.
 */
package com.teldaria.soldiercircle;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teldaria.soldiercircle.fragment.mine.CollectHotFragment;
import com.teldaria.soldiercircle.fragment.mine.MyDownloadCourseFragment;
import com.teldaria.soldiercircle.fragment.mine.MyJobFragment;
import com.teldaria.soldiercircle.fragment.mine.MyJoinCourseFragment;
import com.teldaria.soldiercircle.fragment.mine.MyNewsFragment;
import com.teldaria.soldiercircle.rongim.ConversationListActivity;
import com.teldaria.soldiercircle.ui.bingquan.OthersDetailsActivity;
import com.teldaria.soldiercircle.ui.bingquan.WeiBoDetailsActivity;
import com.teldaria.soldiercircle.ui.find.CourseInfoActivity;
import com.teldaria.soldiercircle.ui.mine.CommentMineActivity;
import com.teldaria.soldiercircle.ui.mine.EitMineActivity;
import com.teldaria.soldiercircle.ui.mine.LikeMineActivity;
import com.teldaria.soldiercircle.ui.mine.MessageNoticeActivity;
import com.teldaria.soldiercircle.ui.mine.MineCollectActivity;
import com.teldaria.soldiercircle.ui.mine.MineFansActivity;
import com.teldaria.soldiercircle.ui.mine.MineFocusActivity;
import com.teldaria.soldiercircle.ui.mine.MyCourseActivity;
import com.teldaria.soldiercircle.ui.news.JobInfoActivity;
import com.teldaria.soldiercircle.ui.news.NewsInfoActivity;
import com.teldaria.standin.StandInServer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.woblog.android.downloader.DownloadService;
import cn.woblog.android.downloader.domain.DownloadInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "mine" jobs of the message centre, follows and fans, collections and courses. Their real caller,
 * MineFragment, starts each screen with no extras; so do these tests.
 */
public class MineMessagesTest extends StandInTest {

    /**
     * Builds an explicit intent from the application context with no extras and passes it to the
     * two-argument open inherited from StandInTest.
     */
    private <A extends Activity> A open(Class<A> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The screen the click starts, opened. */
    private <A extends Activity> A opens(Activity from, View view, Class<A> type) {
        click(view);
        // The click has to come first, because getNextStartedActivity returns the intent that the
        // click recorded. Checking its class name catches a click that started the wrong screen,
        // and that same intent, extras included, then opens the target.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** A list laid out tall enough to show all its rows. */
    private static <V extends ViewGroup> V rows(View root, int id) {
        V list = root.findViewById(id);
        // ListView and RecyclerView only create child views for rows inside their bounds, so this
        // height decides how many rows getChildAt or findViewByPosition can reach. The layout call
        // applies the measure; without it no child is positioned or bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The texts of a message list's rows. */
    private static String notices(Activity activity) {
        ListView list = activity.findViewById(R.id.list_view);
        ArrayList<String> texts = new ArrayList<>();
        // Row views are built from the adapter with a null convertView instead of being read from
        // the list's children, so this works without a layout pass.
        for (int i = 0; i < list.getCount(); i++) {
            texts.add(text(list.getAdapter().getView(i, null, list), R.id.tv_eit));
        }
        // Joins the title with ArrayList.toString, so a title T and rows a and b give "T[a, b]",
        // the form the message-centre assertions use.
        return text(activity.getWindow().getDecorView(), R.id.tv_title) + texts;
    }

    private static int background(View view) {
        // Compares backgrounds by the resource id Robolectric records when the drawable is
        // created, so a follow button's state reads as R.mipmap.focus, add_focus or
        // together_focus.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private String token(int userId) {
        // Reads the token stored in the users table, so a direct call() can authenticate as that
        // user without going through the app.
        return server.find("users", "id", "" + userId).get("token").getAsString();
    }

    private boolean follows(int a, int b) {
        // A follow is stored as the pair [follower, followed], so follows(1, 2) asks whether user
        // 1 follows user 2. JsonArray.contains compares JSON values, so the order of the two ids
        // matters.
        return server.db.getAsJsonArray("follows").contains(JsonParser.parseString("[" + a + "," + b + "]"));
    }

    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        // Returns the first fragment of the requested type that the support manager holds. It
        // fails the test instead of returning null when there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Drops every call of the endpoint from now on, noting the pages asked for (OkHttp tries a dropped call twice). */
    private Set<String> dropped(String path) {
        // LinkedHashSet keeps the order of requests and folds OkHttp's retry of a dropped call
        // into one entry. Two pulls that both ask for page 2 give "[2]"; a list that moved on
        // would give "[2, 3]".
        Set<String> pages = new LinkedHashSet<>();
        server.on(path, r -> {
            pages.add(r.p("page_num"));
            // The exception makes the server drop the call, so the app sees a network failure
            // rather than an error reply. Tests register this only after the screen's first load
            // has succeeded.
            throw new IllegalStateException("the connection drops");
        });
        return pages;
    }

    /** Pulls up twice for more (a list laid out whole, so it is at its end). */
    private void loadMoreTwice(View root, int listId, int layoutId) {
        // The list is laid out whole so that it reports being at its end; only then does an upward
        // drag of -300 ask for the next page.
        rows(root, listId);
        BingquanTest.drag(root.findViewById(layoutId), -300);
        // Settling between the two pulls means the second pull is made after the first request has
        // failed, not while it is still in flight.
        settle();
        BingquanTest.drag(root.findViewById(layoutId), -300);
        settle();
    }

    @Test
    public void messageCentreShowsMentionsCommentsLikesAndChats() throws IOException {
        signIn("13800000002", "654321");
        // User 2 mentions user 1 and likes post 3, so the mention and like lists each gain one
        // entry on top of their seeded rows. The new mention is listed first.
        call("Community/send", "user_id", "2", "token", token(2), "type", "1", "content", "@张伟 周末一起打球", "coins", "");
        call("Community/support", "user_id", "2", "token", token(2), "id", "3", "type", "0");
        signIn("13800000001", "123456");

        MessageNoticeActivity notice = open(MessageNoticeActivity.class);
        assertEquals("消息", text(notice.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("@我的[李娜在帖子中@了你：@张伟 周末一起打球, 李娜在帖子中@了你：晒晒我们连队的合影，@张伟 还记得吗？#军营生活#]",
                notices(opens(notice, notice.findViewById(R.id.rl_eit), EitMineActivity.class)));
        assertEquals("评论我的[王强评论了你的帖子：向老兵致敬, 李娜评论了你的帖子：老班长好！想念那时候的日子]",
                notices(opens(notice, notice.findViewById(R.id.rl_comment), CommentMineActivity.class)));
        assertEquals("赞我的[李娜赞了你的帖子：#中国陆军# 训练场上的一天, 李娜赞了你的帖子：#中国陆军# 今天和老战友聚会，回忆起新兵连的日子，感慨万千！]",
                notices(opens(notice, notice.findViewById(R.id.rl_like), LikeMineActivity.class)));

        // Tapping send-message on user 2's profile is what opens the conversation that the list's
        // first item shows.
        OthersDetailsActivity lina = open(OthersDetailsActivity.class, new Intent().putExtra("userName", "李娜"));
        click(lina, R.id.tv_send_msg);
        ConversationListActivity chats = opens(notice, notice.findViewById(R.id.rl_my_message), ConversationListActivity.class);
        // The conversation fragment's root view is the ListView itself, and its adapter items are
        // compared as names.
        ListView list = (ListView) chats.getSupportFragmentManager().findFragmentById(R.id.conversationlist).getView();
        assertEquals("李娜", list.getAdapter().getItem(0));
    }

    @Test
    public void aLoadMoreOfMyMentionsLostOnTheNetworkAsksForThatPageAgain() throws IOException {
        // Ten copies of post 2, with ids 11 to 20 and each mentioning user 1, give the mention
        // list a second page to ask for.
        for (int id = 11; id <= 20; id++) {
            JsonObject post = server.find("weibos", "id", "2").deepCopy();
            post.addProperty("id", id);
            post.addProperty("content", "@张伟 " + id);
            server.table("weibos").add(post);
        }
        signIn("13800000001", "123456");
        EitMineActivity eit = open(EitMineActivity.class);
        Set<String> pages = dropped("personal/notification");
        loadMoreTwice(eit.getWindow().getDecorView(), R.id.list_view, R.id.user_refreshLayout);
        // Both failed pulls asked for page 2. A list that advanced its page counter before the
        // reply came would have asked for page 3 the second time.
        assertEquals("[2]", pages.toString());
    }

    @Test
    public void unfollowWhomIFollowThenFollowAFanBack() throws IOException {
        signIn("13800000001", "123456");
        MineFocusActivity focus = open(MineFocusActivity.class);
        assertEquals("我的关注", text(focus.getWindow().getDecorView(), R.id.tv_title));
        // Row 0 is user 2, whom user 1 follows. getChildAt only works after rows() has laid the
        // list out.
        View lina = ((ListView) rows(focus.getWindow().getDecorView(), R.id.list_view)).getChildAt(0);
        assertEquals("李娜", text(lina, R.id.uesr_name));
        assertEquals("一日从军，终生为兵", text(lina, R.id.uesr_signature));
        // The row starts as focus and, after the tap, the same row view shows add_focus.
        assertEquals(R.mipmap.focus, background(lina.findViewById(R.id.user_focus)));
        click(lina.findViewById(R.id.user_focus));
        settle();
        assertFalse(follows(1, 2));
        assertEquals(R.mipmap.add_focus, background(lina.findViewById(R.id.user_focus)));
        // The default of -1 tells a missing follow_num key apart from a count of zero.
        assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("user_id", 0).getInt("follow_num", -1));

        MineFansActivity fans = open(MineFansActivity.class);
        assertEquals("我的粉丝", text(fans.getWindow().getDecorView(), R.id.tv_title));
        View fan = ((ListView) rows(fans.getWindow().getDecorView(), R.id.list_view)).getChildAt(0);
        assertEquals("李娜", text(fan, R.id.uesr_name));
        assertEquals(R.mipmap.add_focus, background(fan.findViewById(R.id.user_focus)));
        // Following a fan back sets the button to together_focus and brings user 1's follow_num on
        // the server back to 1.
        click(fan.findViewById(R.id.user_focus));
        settle();
        assertTrue(follows(1, 2));
        assertEquals(R.mipmap.together_focus, background(fan.findViewById(R.id.user_focus)));
        assertEquals(1, server.find("users", "id", "1").get("follow_num").getAsInt());

        // unfollowed meanwhile on another screen: the stale row gets the server's refusal
        call("Community/dofollow", "user_id", "1", "token", token(1), "operate", "0", "operate_user_id", "2");
        // The row still shows together_focus, so this tap asks to unfollow a user who is no longer
        // followed. The server refuses, its message is toasted, and the button keeps both its
        // image and its visibility.
        click(fan.findViewById(R.id.user_focus));
        settle();
        assertEquals("还没有关注", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.together_focus, background(fan.findViewById(R.id.user_focus)));
        assertEquals(View.VISIBLE, fan.findViewById(R.id.user_focus).getVisibility());
    }

    /** Eleven more users, each following user 1 and followed by them. */
    private void elevenMoreFriends() {
        // Each copy of user 3 gets an id from 11 to 21 and follow rows in both directions.
        // Together with the one seeded follow, this gives user 1 twelve followed users.
        for (int id = 11; id <= 21; id++) {
            JsonObject user = server.find("users", "id", "3").deepCopy();
            user.addProperty("id", id);
            server.table("users").add(user);
            server.table("follows").add(JsonParser.parseString("[1," + id + "]"));
            server.table("follows").add(JsonParser.parseString("[" + id + ",1]"));
        }
    }

    @Test
    public void aLongFollowListLoadsWholeAgainAndARowScrolledAwayTakesItsReply() throws IOException {
        elevenMoreFriends();
        signIn("13800000001", "123456");
        MineFocusActivity focus = open(MineFocusActivity.class);
        ListView list = rows(focus.getWindow().getDecorView(), R.id.list_view);
        // All twelve rows arrive in one load.
        assertEquals(12, list.getCount());
        // Row 11 holds user 2, as the follows check after it shows, so the tap there unfollows
        // that user.
        followThenScrollAway(list, 11); // here an unfollow
        assertFalse(follows(1, 2));
        rows(focus.getWindow().getDecorView(), R.id.list_view);
        // Pulling up at the end of a list that was loaded whole loads it again from the start. The
        // adapter therefore holds eleven rows, not a duplicated page, and the follow_num in
        // preferences matches that count.
        BingquanTest.drag(focus.findViewById(R.id.user_refreshLayout), -300);
        settle();
        assertEquals(11, list.getAdapter().getCount());
        assertEquals(11, RuntimeEnvironment.getApplication().getSharedPreferences("user_id", 0).getInt("follow_num", -1));
        // pulled down: the list is empty until the reply comes (here it fails)
        dropped("Community/userList");
        BingquanTest.drag(focus.findViewById(R.id.user_refreshLayout), 300);
        settle();
        // A ListView only takes a new item count on layout, so layOut must come before getCount.
        // Zero shows that the pull-down cleared the rows even though the reply failed.
        layOut(list);
        assertEquals(0, list.getCount());
    }

    @Test
    public void myFansOnALostNetwork() throws IOException {
        elevenMoreFriends();
        signIn("13800000001", "123456");
        MineFansActivity fans = open(MineFansActivity.class);
        // Uses the same twelve users, this time as fans, so the fan list has a second page for the
        // failed pulls to request.
        Set<String> pages = dropped("Community/userFansList");
        loadMoreTwice(fans.getWindow().getDecorView(), R.id.list_view, R.id.user_refreshLayout);
        assertEquals("[2]", pages.toString());
        // pulled down: the list is empty until the reply comes (here it fails)
        BingquanTest.drag(fans.findViewById(R.id.user_refreshLayout), 300);
        settle();
        layOut(fans.findViewById(R.id.list_view));
        // The fan list is cleared by the pull-down exactly as the follow list was.
        assertEquals(0, ((ListView) fans.findViewById(R.id.list_view)).getCount());
    }

    /** The row of a collected post, laid out anew (a RecyclerView rebinds on layout). */
    private static View post(Fragment posts, int position) {
        // findViewByPosition returns null for a position that is not laid out. Laying the list out
        // at full height binds both collected posts first.
        RecyclerView list = rows(posts.getView(), R.id.rv_hot);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void myCollectedNewsPostsAndJobs() throws IOException {
        signIn("13800000001", "123456");
        // Bookmarks news 3, collects posts 1 and 2, and unfollows user 2. The posts tab then has
        // two rows, and the author of post 0 is not followed.
        call("news/Newsbookmark", "user_id", "1", "token", token(1), "news_id", "3", "type", "1");
        call("Community/collect", "user_id", "1", "token", token(1), "id", "1");
        call("Community/collect", "user_id", "1", "token", token(1), "id", "2");
        call("Community/dofollow", "user_id", "1", "token", token(1), "operate", "0", "operate_user_id", "2");

        MineCollectActivity collect = open(MineCollectActivity.class);
        ViewPager vp = collect.findViewById(R.id.vp);
        assertEquals("我的收藏", text(collect.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("资讯", vp.getAdapter().getPageTitle(0));

        ListView news = rows(fragment(collect, MyNewsFragment.class).getView(), R.id.lv_new_data);
        assertEquals(1, news.getCount());
        assertEquals("多地启动退役军人专场招聘会", text(news.getChildAt(0), R.id.tv_news_title));
        click(news.getChildAt(0));
        Intent article = shadowOf(collect).getNextStartedActivity();
        assertEquals(NewsInfoActivity.class.getName(), article.getComponent().getClassName());
        // The news intent carries the collected row's id and a bookmark_status of 1.
        assertEquals(3, article.getIntExtra("newsId", 0));
        assertEquals(1, article.getIntExtra("bookmark_status", 0));

        CollectHotFragment posts = fragment(collect, CollectHotFragment.class);
        assertEquals(2, ((RecyclerView) posts.getView().findViewById(R.id.rv_hot)).getAdapter().getItemCount());
        assertEquals(View.GONE, post(posts, 1).findViewById(R.id.user_focus).getVisibility());
        // The count reads 2 right after the tap and again after the reply. The reply must not add
        // the like a second time.
        post(posts, 1).findViewById(R.id.id_btn_nice).performClick();
        assertEquals("2", text(post(posts, 1), R.id.tv_item_nice));
        settle();
        assertEquals("2", text(post(posts, 1), R.id.tv_item_nice));
        click(post(posts, 0).findViewById(R.id.user_focus));
        // While the follow request is out, before settle, a SweetAlertDialog with this title is
        // showing.
        assertEquals("正在关注", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        settle();
        assertTrue(follows(1, 2));
        // Once the follow is stored on the server, the post's button switches to focus.
        assertEquals(R.mipmap.focus, background(post(posts, 0).findViewById(R.id.user_focus)));
        click(post(posts, 0));
        Intent post = shadowOf(collect).getNextStartedActivity();
        assertEquals(WeiBoDetailsActivity.class.getName(), post.getComponent().getClassName());
        // The detail intent carries an activity extra of 4 from this screen.
        assertEquals(4, post.getIntExtra("activity", 0));

        // Page 2 of the pager is the jobs tab. It is selected and settled before fragment() looks
        // for its view.
        vp.setCurrentItem(2);
        settle();
        ListView jobs = rows(fragment(collect, MyJobFragment.class).getView(), R.id.lv_job_data);
        assertEquals("商务车司机", text(jobs.getChildAt(0), R.id.tv_job_title));
        JobInfoActivity job = opens(collect, jobs.getChildAt(0), JobInfoActivity.class);
        // The job screen gets the job id as the extra index, 3 here, and shows that job's address.
        assertEquals(3, job.getIntent().getIntExtra("index", 0));
        assertEquals("北京", text(job.getWindow().getDecorView(), R.id.tv_address));
    }

    @Test
    public void myCollectionsRefreshedOnALostNetworkWhileALikeIsAway() throws IOException {
        signIn("13800000001", "123456");
        call("news/Newsbookmark", "user_id", "1", "token", token(1), "news_id", "3", "type", "1");
        call("Community/collect", "user_id", "1", "token", token(1), "id", "1");
        MineCollectActivity collect = open(MineCollectActivity.class);
        ((ViewPager) collect.findViewById(R.id.vp)).setCurrentItem(1);
        settle();
        CollectHotFragment posts = fragment(collect, CollectHotFragment.class);
        // a like goes out; its reply comes after the pulls below have emptied the lists
        post(posts, 0).findViewById(R.id.id_btn_nice).performClick();
        // From here on userCollect fails, so each of the three pull-downs below empties its list
        // and gets nothing back.
        dropped("personal/userCollect");
        BingquanTest.drag(posts.getView(), 300);
        View news = fragment(collect, MyNewsFragment.class).getView();
        BingquanTest.drag(news.findViewById(R.id.refreshLayout), 300);
        View jobs = fragment(collect, MyJobFragment.class).getView();
        BingquanTest.drag(jobs.findViewById(R.id.refreshLayout), 300);
        settle();
        // The like still reached the server, even though its row was cleared before the reply
        // came.
        assertTrue(server.find("weibos", "id", "1").getAsJsonArray("likes").contains(JsonParser.parseString("1")));
        // RecyclerView has no getCount, so the number of laid-out children is checked instead.
        assertEquals(0, ((RecyclerView) posts.getView().findViewById(R.id.rv_hot)).getChildCount());
        layOut(news.findViewById(R.id.lv_new_data));
        assertEquals(0, ((ListView) news.findViewById(R.id.lv_new_data)).getCount());
        layOut(jobs.findViewById(R.id.lv_job_data));
        assertEquals(0, ((ListView) jobs.findViewById(R.id.lv_job_data)).getCount());
    }

    @Test
    public void aLoadMoreOfMyCollectionsLostOnTheNetworkAsksForThatPageAgain() throws IOException {
        for (int i = 0; i < 10; i++) {
            // Ten more bookmarks of news 3 and job 3, plus ten collected copies of post 1, give
            // each of the three tabs a second page.
            server.table("news_bookmarks").add(JsonParser.parseString("{\"user_id\":1,\"news_id\":3}"));
            server.table("job_bookmarks").add(JsonParser.parseString("{\"user_id\":1,\"job_id\":3}"));
            JsonObject post = server.find("weibos", "id", "1").deepCopy();
            post.addProperty("id", 11 + i);
            post.add("collects", JsonParser.parseString("[1]"));
            server.table("weibos").add(post);
        }
        signIn("13800000001", "123456");
        MineCollectActivity collect = open(MineCollectActivity.class);
        ((ViewPager) collect.findViewById(R.id.vp)).setCurrentItem(1);
        settle();
        Set<String> pages = dropped("personal/userCollect");
        loadMoreTwice(fragment(collect, MyNewsFragment.class).getView(), R.id.lv_new_data, R.id.refreshLayout);
        loadMoreTwice(fragment(collect, MyJobFragment.class).getView(), R.id.lv_job_data, R.id.refreshLayout);
        loadMoreTwice(fragment(collect, CollectHotFragment.class).getView(), R.id.rv_hot, R.id.hot_refreshLayout);
        // All three tabs use personal/userCollect, so one set records all six pulls, and every one
        // of them asked for page 2.
        assertEquals("[2]", pages.toString());
    }

    private boolean joined(int courseId) {
        // Looks for a course_joins row belonging to user 1, the account these course tests sign in
        // as.
        for (JsonElement e : server.table("course_joins")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == 1 && e.getAsJsonObject().get("course_id").getAsInt() == courseId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void myJoinedCoursesLeaveOneAndMyDownloads() throws IOException {
        signIn("13800000001", "123456");
        call("Course/join", "user_id", "1", "token", token(1), "course_id", "4");
        // Built with a controller rather than open() so that the test can later pause and resume
        // this same activity.
        ActivityController<MyCourseActivity> controller = Robolectric.buildActivity(MyCourseActivity.class).setup();
        settle();
        MyCourseActivity courses = controller.get();
        assertEquals("我的下载", ((ViewPager) courses.findViewById(R.id.vp)).getAdapter().getPageTitle(1));
        // its view made again (as on a return from the back stack): the rows are not doubled
        MyJoinCourseFragment mine = fragment(courses, MyJoinCourseFragment.class);
        // Detaching and then attaching rebuilds the fragment's view. Two rows afterwards, the
        // seeded course and course 4, show that the list was refilled and not appended to.
        courses.getSupportFragmentManager().beginTransaction().detach(mine).commitNow();
        courses.getSupportFragmentManager().beginTransaction().attach(mine).commitNow();
        settle();
        ListView joinedList = rows(fragment(courses, MyJoinCourseFragment.class).getView(), R.id.lv);
        assertEquals(2, joinedList.getCount());
        assertEquals("申论写作入门", text(joinedList.getChildAt(0), R.id.tv_title));

        // a full-screen player left by another test would take the Back press below
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        // The second row is course 4. The study button on its info page cancels the join, and
        // after Back the joined list drops to one row.
        CourseInfoActivity info = opens(courses, joinedList.getChildAt(1), CourseInfoActivity.class);
        click(info.findViewById(R.id.btn_study));
        settle();
        assertEquals("已取消课程", ShadowToast.getTextOfLatestToast());
        info.onBackPressed();
        settle();
        assertFalse(joined(4));
        assertEquals(1, joinedList.getAdapter().getCount());

        ListView downloads = (ListView) fragment(courses, MyDownloadCourseFragment.class).getView();
        assertEquals(0, downloads.getCount());
        // a video of the course downloaded (the downloader keeps it), then back on this screen
        File file = new File(courses.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "归纳概括.mp4");
        // The download is recorded under the app's external movies directory. The download list
        // only shows it after the pause and resume below.
        DownloadService.getDownloadManager(courses).download(new DownloadInfo.Builder()
                .setUrl("http://video.example/index.php/api/Course/video?id=201").setPath(file.getPath()).build());
        settle();
        controller.pause().resume();
        // The count moves from 0 to 1 only across pause and resume, which is when the download
        // list is read again.
        assertEquals(1, downloads.getCount());
        View video = downloads.getAdapter().getView(0, null, downloads);
        assertEquals("归纳概括", text(video, R.id.tv_name));
        assertEquals("已完成", text(video, R.id.tv_status));
    }

    @Test
    public void aLoadMoreOfMyCoursesLostOnTheNetworkIsAskedAgain() throws IOException {
        signIn("13800000001", "123456");
        // Eleven more joined courses, with ids 11 to 21, plus the seeded one make twelve. That is
        // more than the first page of ten rows.
        for (int id = 1; id <= 11; id++) {
            JsonObject course = server.find("courses", "id", "1").deepCopy();
            course.addProperty("id", id + 10);
            server.table("courses").add(course);
            call("Course/join", "user_id", "1", "token", token(1), "course_id", "" + (id + 10));
        }
        MyCourseActivity courses = open(MyCourseActivity.class);
        View list = fragment(courses, MyJoinCourseFragment.class).getView();
        assertEquals(10, ((ListView) rows(list, R.id.lv)).getCount());
        // The db and port are saved before the stop so that a new server can be started on the
        // same address. Stopping it makes the first pull up fail at the connection.
        JsonObject db = server.db;
        int port = HttpUrl.get(server.url()).port();
        server.stop();
        BingquanTest.drag(list, -300);
        settle();
        // the stand-in back with the same data on the same address
        server = new StandInServer(port);
        // Only the courses and course_joins tables are carried over into the new server's db.
        server.db.add("courses", db.get("courses"));
        server.db.add("course_joins", db.get("course_joins"));
        BingquanTest.drag(list, -300);
        settle();
        // Twelve rows after the second pull show that page 2 was asked for again and its two rows
        // were added, not skipped.
        assertEquals(12, ((ListView) rows(list, R.id.lv)).getCount());
    }

    @Test
    public void myCoursesRefusedShowTheServersMessage() {
        // an account the server does not know
        RuntimeEnvironment.getApplication().getSharedPreferences("user_id", 0).edit().putInt("user_id", 99).commit();
        // No server account has user id 99, so the course request is refused and the server's
        // message is toasted.
        open(MyCourseActivity.class);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
