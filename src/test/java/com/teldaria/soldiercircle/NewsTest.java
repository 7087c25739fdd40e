/*
 * Robolectric tests drive the news home tab and the screens it leads to: news categories with
 * refresh and load more, articles with comments, likes, bookmarks and shares, channel editing,
 * search, jobs with filters and bookmarks, the job evaluation and the education pages.
 * NewsFragment runs inside a plain FragmentActivity, and its pager pages are found by the tags
 * FragmentPagerAdapter gives them, searching child fragment managers too. Tests run as a guest
 * unless they call signIn, follow each screen the last one starts through next(), and use
 * server.on to make an API path fail. A few steps run inside synchronized (server) so that views
 * change before replies arrive.
 */
package com.teldaria.soldiercircle;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.JsonArray;
import com.teldaria.soldiercircle.adpater.ChannelAdapter;
import com.teldaria.soldiercircle.fragment.news.NewsFragment;
import com.teldaria.soldiercircle.ui.LoginActivity;
import com.teldaria.soldiercircle.ui.mine.ServiceActivity;
import com.teldaria.soldiercircle.ui.news.AnswerActivity;
import com.teldaria.soldiercircle.ui.news.ApplyNoticeActivity;
import com.teldaria.soldiercircle.ui.news.ChannelActivity;
import com.teldaria.soldiercircle.ui.news.EvaluationActivity;
import com.teldaria.soldiercircle.ui.news.JobActivity;
import com.teldaria.soldiercircle.ui.news.JobInfoActivity;
import com.teldaria.soldiercircle.ui.news.JobTypeActivity;
import com.teldaria.soldiercircle.ui.news.NewsInfoActivity;
import com.teldaria.soldiercircle.ui.news.SearchListActivity;
import com.teldaria.soldiercircle.ui.news.SearchNewsActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.simple.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends StandInTest {
    /**
     * The device id the phone reports; the server keeps the channel choice under it in
     * news_device_cates, as the channel test checks.
     */
    private static final String IMEI = "860000000000001";

    @Before
    public void phone() {
        // the user allows the phone permission; the device has an IMEI
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // With READ_PHONE_STATE granted, TelephonyManager reports this IMEI, so requests that need
        // a device id have one.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
    }

    /** The home tab as MainActivity hosts it, in a plain FragmentActivity. */
    private FragmentActivity home() {
        // setup() gives a resumed activity, so the fragment added with commitNow() builds its
        // views at once; settle() then lets its first requests answer.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewsFragment()).commitNow();
        settle();
        return activity;
    }

    /** The view of a page of a pager whose pages are fragments (a news page is known by its category). */
    private static View page(FragmentActivity activity, int pagerId, int itemId) {
        // FragmentPagerAdapter tags each page android:switcher:<pager id>:<item id>; for the news
        // pager the item id is the category, so page 1 is category 1 wherever its tab sits.
        // getView() is null once the page's view is gone.
        return page(activity.getSupportFragmentManager(), "android:switcher:" + pagerId + ":" + itemId).getView();
    }

    /** A fragment by its tag, in a fragment manager or in those of its fragments. */
    private static Fragment page(FragmentManager fragments, String tag) {
        // Searches depth first, this manager and then the child managers of its fragments,
        // stopping at the first match and giving null when none has the tag; the pagers live
        // inside NewsFragment, so their pages are only found in child managers.
        Fragment page = fragments.findFragmentByTag(tag);
        for (int i = 0; page == null && i < fragments.getFragments().size(); i++) {
            page = page(fragments.getFragments().get(i).getChildFragmentManager(), tag);
        }
        return page;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // Checks first that the intent was meant for this screen, so a wrong start fails here
        // rather than on a cast.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next started intent off the queue; when none was started, the null intent
        // fails in start().
        return start(type, shadowOf(from).getNextStartedActivity());
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** A row view of a list, as its adapter makes it. */
    private static View row(View root, int listId, int position) {
        // Works for ListView and GridView alike; the row is made fresh by the adapter, not taken
        // from the screen.
        AdapterView<?> list = (AdapterView<?>) root.findViewById(listId);
        return list.getAdapter().getView(position, null, list);
    }

    private static int count(View root, int listId) {
        AdapterView<?> list = (AdapterView<?>) root.findViewById(listId);
        // A list with no adapter yet counts as empty, so a count can be checked before the first
        // reply.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** An item view of a recycler view, laid out first. */
    private static View item(View rv, int position) {
        // The width is exactly 480 and the height unspecified, so the RecyclerView lays out all
        // its items, and the layout uses the measured height; a position still not laid out gives
        // a null holder and an exception. Called on an item's inner rv_reply, it lays that list
        // out too.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 480, rv.getMeasuredHeight());
        return ((RecyclerView) rv).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolled to the edge, drags a refresh layout down (dy > 0: refresh) or up (dy < 0: load more). */
    private static void pull(View layout, float dy) {
        // Inner ScrollViews go to the bottom for an upward drag and to the top for a downward one,
        // so the refresh layout finds its content at the edge it watches.
        for (int i = 0; i < ((ViewGroup) layout).getChildCount(); i++) {
            if (((ViewGroup) layout).getChildAt(i) instanceof ScrollView) {
                ((ScrollView) ((ViewGroup) layout).getChildAt(i)).fullScroll(dy < 0 ? View.FOCUS_DOWN : View.FOCUS_UP);
            }
        }
        // All three events share one timestamp and x = 100, with y at 400 and then 400 + dy: with
        // dy = -300 the finger ends at 100, an upward drag that loads more, and with 300 it ends
        // at 700 and refreshes.
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_UP, 1}}) {
            MotionEvent e = MotionEvent.obtain(t, t, step[0], 100, 400 + step[1] * dy, 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Whether a star (LikeButton) shows the liked icon. */
    private static boolean starred(View star) {
        // Child 0 of the star is its icon; the liked state is read from the resource the drawable
        // was made from.
        ImageView icon = (ImageView) ((ViewGroup) star).getChildAt(0);
        return shadowOf(icon.getDrawable()).getCreatedFromResId() == android.R.drawable.btn_star_big_on;
    }

    private void share(int platform) {
        // An index into the share chooser list: 0 gives SHARE_MEDIA.QQ and 2 SHARE_MEDIA.WEIXIN in
        // the tests below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(platform);
    }

    private NewsInfoActivity article(int position) {
        // Each call builds a new home tab and clicks a row of category 1's second list; row 0
        // opens news 2 and row 1 news 3.
        FragmentActivity home = home();
        click(row(page(home, R.id.vp, 1), R.id.nslv_data_02, position));
        return next(home, NewsInfoActivity.class);
    }

    @Test
    public void switchBetweenNewsJobsAndEducation() {
        FragmentActivity home = home();
        // news_vp holds the three sections, news, jobs and education; each section row switches it
        // and moves the arrow icon under the chosen one.
        ViewPager sections = (ViewPager) home.findViewById(R.id.news_vp);
        click(home, R.id.rl_job);
        assertEquals(1, sections.getCurrentItem());
        assertNull(((ImageView) home.findViewById(R.id.iv_arrow_01)).getDrawable());
        assertNotNull(((ImageView) home.findViewById(R.id.iv_arrow_02)).getDrawable());
        // The first tile label on the jobs page comes from the job types reply.
        assertEquals("安保", text(page(home, R.id.news_vp, 1), R.id.tv_01));
        click(home, R.id.rl_xl);
        assertEquals(2, sections.getCurrentItem());
        click(home, R.id.rl_news);
        assertEquals(0, sections.getCurrentItem());
        click(home, R.id.iv_search);
        assertEquals(SearchNewsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHomeTabComesBackWhole() {
        FragmentActivity home = home();
        // Replacing the fragment and popping back destroys NewsFragment's view and builds it
        // again.
        home.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        home.getSupportFragmentManager().executePendingTransactions();
        home.getSupportFragmentManager().popBackStackImmediate();
        settle();
        ViewPager sections = (ViewPager) home.findViewById(R.id.news_vp);
        assertEquals(3, sections.getAdapter().getCount());
        // Each page's view must have the new pager as its parent, and the education list fills
        // again, so the rebuilt tab is whole.
        assertEquals(sections, page(home, R.id.news_vp, 1).getParent());
        assertEquals(home.findViewById(R.id.vp), page(home, R.id.vp, 1).getParent());
        assertEquals(4, count(page(home, R.id.news_vp, 2), R.id.nsgv_data01));
    }

    @Test
    public void repliesAfterTheHomeTabIsGoneAreDropped() {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsFragment news = new NewsFragment();
        // The fragment is added, its posted work run with idle(), and removed, all while the
        // server object is held, so the replies the comment below speaks of are handled only after
        // the remove.
        synchronized (server) {
            home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            home.getSupportFragmentManager().beginTransaction().remove(news).commitNow();
        }
        // the types, jobs, banners and schools arrive for views that are gone: nothing throws
        settle();
        // The view is gone and nothing brought it back.
        assertNull(news.getView());
    }

    @Test
    public void aFailedCommentRefreshLeavesNoOldRows() {
        NewsInfoActivity news = article(0);
        // From here the comments path throws, so the refresh pull fails.
        server.on("news/CommentsList", r -> {
            throw new RuntimeException("connection dropped");
        });
        pull(news.findViewById(R.id.refreshLayout), 300);
        settle();
        // the next frames are drawn
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // After the failed refresh the list has no rows: the old comments are cleared, not kept.
        assertEquals(0, ((ViewGroup) news.findViewById(R.id.recyclerView)).getChildCount());
    }

    @Test
    public void aJobTileWithoutItsTypeOpensNothing() {
        // With job types failing, the tile has no type to pass, so the click starts nothing.
        server.on("Job/types", r -> {
            throw new RuntimeException("connection dropped");
        });
        FragmentActivity home = home();
        click(page(home, R.id.news_vp, 1).findViewById(R.id.rl_02));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void browseNewsByCategoryWithRefreshAndLoadMore() {
        FragmentActivity home = home();
        XTabLayout tabs = (XTabLayout) home.findViewById(R.id.tablayout);
        // Four category tabs; page 1 is category 1, with a banner, one row in its first list and
        // four in its second.
        assertEquals(4, tabs.getTabCount());
        assertEquals("要闻", tabs.getTabAt(0).getText());
        View page = page(home, R.id.vp, 1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.fl_banner).getVisibility());
        assertEquals(1, count(page, R.id.nslv_data_01));
        assertEquals(4, count(page, R.id.nslv_data_02));
        assertEquals("退役军人事务部召开首次全国工作会议", text(row(page, R.id.nslv_data_02, 0), R.id.tv_news_title));

        // Load more appends a fifth row; pulling down refreshes and goes back to the first four.
        pull(page.findViewById(R.id.refreshLayout), -300);
        settle();
        assertEquals(5, count(page, R.id.nslv_data_02));
        assertEquals("退役士兵免费职业技能培训报名开始", text(row(page, R.id.nslv_data_02, 4), R.id.tv_news_title));
        pull(page.findViewById(R.id.refreshLayout), 300);
        settle();
        assertEquals(4, count(page, R.id.nslv_data_02));

        // Selecting tab 2 shows category 3, which has no banner.
        tabs.getTabAt(2).select();
        settle();
        View third = page(home, R.id.vp, 3);
        assertEquals(View.GONE, third.findViewById(R.id.fl_banner).getVisibility());
        assertEquals("2018年退役士兵安置计划公布", text(row(third, R.id.nslv_data_02, 0), R.id.tv_news_title));
    }

    @Test
    public void aNewsPageMadeAgainStartsFromItsFirstPage() {
        FragmentActivity home = home();
        ViewPager pages = (ViewPager) home.findViewById(R.id.vp);
        // Loading more first leaves the page with five rows before its view goes.
        pull(page(home, R.id.vp, 1).findViewById(R.id.refreshLayout), -300);
        settle();
        // far enough away the first page's view is dropped, and made again on return
        pages.setCurrentItem(3, false);
        settle();
        pages.setCurrentItem(0, false);
        settle();
        // The view made again lists only the first four, so the paging starts over with the view.
        assertEquals(4, count(page(home, R.id.vp, 1), R.id.nslv_data_02));
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        // Two jobs are copied so the jobs list is long enough to have a second page.
        JsonArray jobs = server.table("jobs");
        jobs.add(jobs.get(0).deepCopy());
        jobs.add(jobs.get(1).deepCopy());
        FragmentActivity home = home();
        Set<String> pages = new TreeSet<>();
        for (String path : new String[]{"news/NewsList_ios", "Job/index"}) {
            // Each call records the page asked for and then fails; the TreeSet drops the repeat
            // from a retried call, so each pull gives one set.
            server.on(path, r -> {
                pages.add(r.p("page"));
                throw new RuntimeException("connection dropped");
            });
        }
        // the pages each pull asked for (OkHttp may try a dropped call twice)
        List<String> asked = new ArrayList<>();
        // News category 1 and the jobs page are each pulled up twice: after a failed load more the
        // second pull asks for page 2 again, not page 3, which gives four sets of [2].
        for (View page : new View[]{page(home, R.id.vp, 1), page(home, R.id.news_vp, 1)}) {
            for (int i = 0; i < 2; i++) {
                pages.clear();
                pull(page.findViewById(R.id.refreshLayout), -300);
                settle();
                asked.add(pages.toString());
            }
        }
        assertEquals("[[2], [2], [2], [2]]", asked.toString());
    }

    @Test
    public void theTabsStayWhileTheChannelsReload() {
        FragmentActivity home = home();
        View pages = home.findViewById(R.id.vp);
        synchronized (server) {
            // The refersh_title event reloads the channels; idle() runs its handler and the pager
            // is measured before the channel reply is handled, and after settle() all four tabs
            // remain.
            EventBus.getDefault().post("", "refersh_title");
            shadowOf(android.os.Looper.getMainLooper()).idle();
            pages.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        }
        settle();
        assertEquals(4, ((XTabLayout) home.findViewById(R.id.tablayout)).getTabCount());
    }

    @Test
    public void readAnArticleAndBookmarkIt() throws Exception {
        NewsInfoActivity news = article(0);
        // Row 0 of category 1 is news 2, whose body loads in a WebView from its URL.
        assertEquals(2, news.getIntent().getIntExtra("newsId", 0));
        assertEquals("http://news.example/article/2.html", shadowOf((WebView) news.findViewById(R.id.pwv_news)).getLastLoadedUrl());
        View comment = item(news.findViewById(R.id.recyclerView), 0);
        assertEquals("期待更多实实在在的好政策！", text(comment, R.id.tv_content));
        // A reply row reads replier, the reply word, the one replied to, a colon and the text;
        // both names carry a ForegroundColorSpan, so there are two spans.
        assertEquals("张伟回复李娜:同感，点赞", text(item(comment.findViewById(R.id.rv_reply), 0), R.id.comment_replay));
        CharSequence names = ((TextView) item(comment.findViewById(R.id.rv_reply), 0).findViewById(R.id.comment_replay)).getText();
        assertEquals(2, ((android.text.Spanned) names).getSpans(0, names.length(), android.text.style.ForegroundColorSpan.class).length);

        // a guest is sent to log in
        click(news, R.id.star_button);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());

        // After signIn the article is opened again from a new home tab.
        signIn("13800000001", "123456");
        news = article(0);
        click(news, R.id.star_button);
        settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The bookmark is the table's second row, after the seeded one; the next opening shows the
        // star on, and a second tap deletes the row, leaving the seed.
        assertEquals("{\"user_id\":1,\"news_id\":2}", server.table("news_bookmarks").get(1).toString());
        news = article(0);
        assertTrue(starred(news.findViewById(R.id.star_button)));
        click(news, R.id.star_button);
        settle();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.table("news_bookmarks").size());
    }

    @Test
    public void shareAnArticle() {
        NewsInfoActivity news = article(1);
        click(news, R.id.news_info_share);
        // Row 1 opens news 3, and the share takes its URL and title.
        share(2);
        ShareAction.Share shared = ShareAction.shares.get(ShareAction.shares.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, shared.platform);
        assertEquals("http://news.example/article/3.html", shared.url);
        assertEquals("多地启动退役军人专场招聘会", shared.title);
        assertEquals("成功了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentOnAnArticleWithTextAndEmoji() throws Exception {
        signIn("13800000001", "123456");
        NewsInfoActivity news = article(1);
        // tv_info is visible before the first comment is posted and gone after it.
        assertEquals(View.VISIBLE, news.findViewById(R.id.tv_info).getVisibility());
        type(news.getWindow().getDecorView(), R.id.news_edit_comment, "好消息");
        // Typing makes the send button visible.
        assertEquals(View.VISIBLE, news.findViewById(R.id.news_send_comment).getVisibility());
        click(news, R.id.news_info_emoji);
        assertEquals(View.VISIBLE, news.findViewById(R.id.fl_container).getVisibility());
        // The first child of the emoji panel is the grid of faces.
        AdapterView<?> faces = (AdapterView<?>) ((ViewGroup) news.findViewById(R.id.fl_container)).getChildAt(0);
        ((EditText) news.findViewById(R.id.news_edit_comment)).setSelection(3);
        // With the cursor at 3, after the three typed characters, face 0 is inserted there as a
        // bracketed code; the test compares that text with what is stored instead of spelling it
        // out.
        faces.performItemClick(null, 0, 0);
        String typed = text(news.getWindow().getDecorView(), R.id.news_edit_comment);
        assertTrue(typed.startsWith("好消息["));
        click(news, R.id.news_send_comment);
        settle();

        // The box is cleared, and the new comment comes first with the user's nickname and the
        // exact text, which the server stores for news 3.
        assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(news.getWindow().getDecorView(), R.id.news_edit_comment));
        assertEquals(View.GONE, news.findViewById(R.id.tv_info).getVisibility());
        View comment = item(news.findViewById(R.id.recyclerView), 0);
        assertEquals("张伟", text(comment, R.id.tv_name));
        assertEquals(typed, text(comment, R.id.tv_content));
        assertEquals(typed, server.find("news_comments", "news_id", "3").get("content").getAsString());
    }

    @Test
    public void aBlankCommentIsRefusedAndAGuestIsSentToLogIn() throws Exception {
        NewsInfoActivity news = article(1);
        // A guest is stopped before any request and sent to log in.
        type(news.getWindow().getDecorView(), R.id.news_edit_comment, "写点什么");
        click(news, R.id.news_send_comment);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());

        signIn("13800000001", "123456");
        news = article(1);
        // Whitespace alone counts as empty, so the comments table keeps only its seeded row.
        type(news.getWindow().getDecorView(), R.id.news_edit_comment, "  ");
        click(news, R.id.news_send_comment);
        settle();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.table("news_comments").size());
    }

    @Test
    public void replyToACommentAndLikeIt() throws Exception {
        signIn("13800000001", "123456");
        NewsInfoActivity news = article(0);
        EditText box = (EditText) news.findViewById(R.id.news_edit_comment);
        // Clicking a comment sets the box up as a reply, shown in its hint; after sending, the
        // hint goes back to the default and the reply is row 1 under that comment.
        click(item(news.findViewById(R.id.recyclerView), 0));
        assertEquals("回复李娜", box.getHint().toString());
        box.setText("谢谢支持");
        click(news, R.id.news_send_comment);
        settle();
        assertEquals("回复成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("我来说两句...", box.getHint().toString());
        View comment = item(news.findViewById(R.id.recyclerView), 0);
        assertEquals("张伟回复李娜:谢谢支持", text(item(comment.findViewById(R.id.rv_reply), 1), R.id.comment_replay));

        // The like count goes from 0 to 1 and the server lists user 1 in the comment's likes.
        assertEquals("0", text(comment, R.id.tv_like_num));
        click(comment.findViewById(R.id.ll_like));
        settle();
        assertEquals("1", text(item(news.findViewById(R.id.recyclerView), 0), R.id.tv_like_num));
        assertEquals("[1]", server.find("news_comments", "id", "1").get("likes").toString());
    }

    @Test
    public void editMyChannelsAndTheTabsFollow() throws Exception {
        FragmentActivity home = home();
        // Grid item 0 is the header with the edit button, item 1 the first chosen channel, and
        // item 6 a channel not yet chosen.
        click(home, R.id.iv_add);
        ChannelActivity channels = next(home, ChannelActivity.class);
        View grid = channels.findViewById(R.id.recy);
        assertEquals("要闻", text(item(grid, 1), R.id.tv));
        assertEquals("教育培训", text(item(grid, 6), R.id.tv));
        // The saved list traces as follows: the tabs start as categories 1 to 4; clicking item 6
        // adds 5; in edit mode clicking item 1 removes 1, leaving 2,3,4,5; the move swaps
        // positions 1 and 2, giving 3,2,4,5, which is saved under the IMEI when editing ends.
        click(item(grid, 6));
        settle();
        click(item(grid, 0).findViewById(R.id.tv_btn_edit));
        click(item(grid, 1));
        settle();
        // a drag moves 军事 after 退役安置, as the drag helper reports it
        ((ChannelAdapter) ((RecyclerView) grid).getAdapter()).onItemMove(1, 2);
        click(item(grid, 0).findViewById(R.id.tv_btn_edit));
        settle();
        assertEquals("[3,2,4,5]", server.db.getAsJsonObject("news_device_cates").get(IMEI).toString());

        // The tabs follow the saved order, category 3 first and the added channel last, and the
        // pager goes back to position 0.
        XTabLayout tabs = (XTabLayout) home.findViewById(R.id.tablayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("退役安置", tabs.getTabAt(0).getText());
        assertEquals("教育培训", tabs.getTabAt(3).getText());
        ViewPager pages = (ViewPager) home.findViewById(R.id.vp);
        assertEquals(0, pages.getCurrentItem());
        assertEquals("2018年退役士兵安置计划公布", text(row(page(home, R.id.vp, 3), R.id.nslv_data_02, 0), R.id.tv_news_title));
    }

    @Test
    public void searchNewsJobsAndSchools() throws Exception {
        // User 2 is signed in; the history list shows three earlier searches.
        signIn("13800000002", "654321");
        FragmentActivity home = home();
        click(home, R.id.iv_search);
        SearchNewsActivity search = next(home, SearchNewsActivity.class);
        ViewGroup hot = (ViewGroup) search.findViewById(R.id.flexBoxLayout);
        assertEquals("退役安置", ((TextView) hot.getChildAt(0)).getText().toString());
        View root = search.getWindow().getDecorView();
        assertEquals(3, count(root, R.id.nslv_data));
        assertEquals("北京", text(row(root, R.id.nslv_data, 1), R.id.text));

        type(root, R.id.news_edit_comment, "北京");
        // A search opens the results screen; for this keyword the jobs list has four rows and the
        // schools tab has a match, and a job row passes its id as index.
        click(search, R.id.img_search);
        settle();
        SearchListActivity results = next(search, SearchListActivity.class);
        View list = results.getWindow().getDecorView();
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_01).getVisibility());
        assertEquals(4, count(list, R.id.lv_job_data));
        XTabLayout.Tab schools = ((XTabLayout) results.findViewById(R.id.tablayout)).getTabAt(2);
        assertEquals("学校", schools.getText());
        schools.select();
        assertEquals("北京理工大学", text(row(list, R.id.gv_schools_data, 0), R.id.tv_name));
        click(row(list, R.id.lv_job_data, 0));
        Intent job = shadowOf(results).getNextStartedActivity();
        assertEquals(JobInfoActivity.class.getName(), job.getComponent().getClassName());
        assertEquals(2, job.getIntExtra("index", 0));

        // Searching again from the results screen updates it in place: tv_01 hides, while news
        // rows and tv_02 show.
        type(list, R.id.news_edit_comment, "退役");
        click(results, R.id.img_search);
        settle();
        assertEquals(View.GONE, list.findViewById(R.id.tv_01).getVisibility());
        assertEquals("专题：新时代退役军人服务保障体系建设", text(row(list, R.id.lv_new_data, 0), R.id.tv_news_title));
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_02).getVisibility());

        // the history shows the new searches first
        click(home, R.id.iv_search);
        search = next(home, SearchNewsActivity.class);
        assertEquals("退役", text(row(search.getWindow().getDecorView(), R.id.nslv_data, 0), R.id.text));
    }

    @Test
    public void anEmptyKeywordIsNotSearched() {
        SearchNewsActivity search = start(SearchNewsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchNewsActivity.class));
        // Whitespace only: the toast shows, nothing starts, and the five search records stay five.
        type(search.getWindow().getDecorView(), R.id.news_edit_comment, "  ");
        click(search, R.id.img_search);
        assertEquals("请输入您需要搜索的内容！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals(5, server.table("search_records").size());
    }

    @Test
    public void jobsHomeAndAllJobTypes() {
        FragmentActivity home = home();
        View jobs = page(home, R.id.news_vp, 1);
        assertEquals("物流", text(jobs, R.id.tv_03));
        // The jobs page lists eight jobs under its type tiles.
        assertEquals(8, count(jobs, R.id.nslv_data_01));
        assertEquals("金融中心安保主管", text(row(jobs, R.id.nslv_data_01, 0), R.id.tv_job_title));
        // A type tile starts JobActivity with the type's name and number.
        click(jobs.findViewById(R.id.rl_02));
        Intent drivers = shadowOf(home).getNextStartedActivity();
        assertEquals(JobActivity.class.getName(), drivers.getComponent().getClassName());
        assertEquals("司机", drivers.getStringExtra("type"));
        assertEquals(2, drivers.getIntExtra("job_type", 0));

        click(jobs.findViewById(R.id.rl_05));
        JobTypeActivity types = next(home, JobTypeActivity.class);
        assertEquals(6, count(types.getWindow().getDecorView(), R.id.gridview));
        // In the full type grid, item 5 is type 6.
        click(row(types.getWindow().getDecorView(), R.id.gridview, 5));
        Intent coaches = shadowOf(types).getNextStartedActivity();
        assertEquals("教练", coaches.getStringExtra("type"));
        assertEquals(6, coaches.getIntExtra("job_type", 0));
    }

    @Test
    public void jobsOfATypeWithThePlaceAndSalaryFilters() throws Exception {
        signIn("13800000001", "123456");
        FragmentActivity home = home();
        click(page(home, R.id.news_vp, 1).findViewById(R.id.rl_02));
        JobActivity drivers = next(home, JobActivity.class);
        View root = drivers.getWindow().getDecorView();
        assertEquals("司机", text(root, R.id.tv_title));
        assertEquals(2, count(root, R.id.lv_data));

        // The drop-down menu's child 0 is the row of tab labels, and child 2 of its child 1 holds
        // the lists; tab 1 and list 1 are the places, tab 2 and list 2 the salaries.
        ViewGroup menu = (ViewGroup) drivers.findViewById(R.id.dropDownMenu);
        ViewGroup tabs = (ViewGroup) menu.getChildAt(0);
        ViewGroup popups = (ViewGroup) ((ViewGroup) menu.getChildAt(1)).getChildAt(2);
        click(tabs.getChildAt(1));
        ListView places = (ListView) popups.getChildAt(1);
        // Place 3 narrows the two driver jobs to one and the tab takes the place name; place 0
        // later clears the filter, and the label goes back to the default.
        places.performItemClick(null, 3, 3);
        settle();
        assertEquals("广州", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(1, count(root, R.id.lv_data));
        assertEquals("城市配送司机", text(row(root, R.id.lv_data, 0), R.id.tv_job_title));

        click(tabs.getChildAt(1));
        places.performItemClick(null, 0, 0);
        settle();
        click(tabs.getChildAt(2));
        ((ListView) popups.getChildAt(2)).performItemClick(null, 2, 2);
        settle();
        assertEquals("地区", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(1, count(root, R.id.lv_data));
        click(row(root, R.id.lv_data, 0));
        JobInfoActivity job = next(drivers, JobInfoActivity.class);
        assertEquals("商务司机", text(job.getWindow().getDecorView(), R.id.tv_job_name));
        // the job is bookmarked already: the star shows it, and a tap takes the bookmark off
        assertTrue(starred(job.findViewById(R.id.star_button)));
        click(job, R.id.star_button);
        settle();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.table("job_bookmarks").size());
    }

    @Test
    public void aJobsDetailBookmarkShareAndContact() throws Exception {
        signIn("13800000002", "654321");
        FragmentActivity home = home();
        // Row 4 of the jobs list is job 5.
        click(row(page(home, R.id.news_vp, 1), R.id.nslv_data_01, 4));
        JobInfoActivity job = next(home, JobInfoActivity.class);
        View root = job.getWindow().getDecorView();
        assertEquals("仓储主管", text(root, R.id.tv_job_name));
        assertEquals("9000-12000元/月", text(root, R.id.tv_money));
        assertEquals("深圳", text(root, R.id.tv_address));
        assertEquals("管理仓库进出库和库存盘点", text(root, R.id.tv_job_content));
        assertEquals("有物资保障经历者优先", text(root, R.id.tv_job_reqiue));

        click(job, R.id.star_button);
        settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The bookmark is the second row, after the seeded one.
        assertEquals("{\"user_id\":2,\"job_id\":5}", server.table("job_bookmarks").get(1).toString());

        click(job, R.id.iv_share);
        share(0);
        ShareAction.Share shared = ShareAction.shares.get(ShareAction.shares.size() - 1);
        assertEquals(SHARE_MEDIA.QQ, shared.platform);
        // The shared URL is the job's page on the API host with its id.
        assertEquals("http://www.api-host.example/index.php/api/job/job_index?id=5", shared.url);
        assertEquals("仓储主管", shared.title);

        click(job, R.id.btn_contact);
        ServiceActivity service = next(job, ServiceActivity.class);
        assertEquals("客服中心", text(service.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("400-800-1002", text(row(service.getWindow().getDecorView(), R.id.lv_data, 1), R.id.tv_mobile));
    }

    @Test
    public void aJobMenuOpenedEarlyFillsAndAFailedPickLeavesNoOldJobs() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobActivity.class).putExtra("type", "司机").putExtra("job_type", 2);
        JobActivity drivers;
        ViewGroup menu;
        // Built, and its place tab clicked, while the server is held, so the menu opens before its
        // places arrive; after settle() the list fills with five places.
        synchronized (server) {
            drivers = Robolectric.buildActivity(JobActivity.class, intent).setup().get();
            menu = (ViewGroup) drivers.findViewById(R.id.dropDownMenu);
            click(((ViewGroup) menu.getChildAt(0)).getChildAt(1));
        }
        settle();
        ListView places = (ListView) ((ViewGroup) ((ViewGroup) menu.getChildAt(1)).getChildAt(2)).getChildAt(1);
        assertEquals(5, places.getChildCount());

        // a place is picked and its jobs fail to come: the old ones are not left showing
        server.on("Job/index", r -> {
            throw new RuntimeException("connection dropped");
        });
        places.performItemClick(null, 3, 3);
        settle();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // The list is emptied rather than left showing the earlier jobs.
        assertEquals(0, ((ViewGroup) drivers.findViewById(R.id.lv_data)).getChildCount());
    }

    @Test
    public void takeTheJobEvaluationAndSeeItsResult() throws Exception {
        signIn("13800000001", "123456");
        FragmentActivity home = home();
        click(page(home, R.id.news_vp, 1).findViewById(R.id.rl_evaluation));
        EvaluationActivity intro = next(home, EvaluationActivity.class);
        assertEquals("岗位评测", text(intro.getWindow().getDecorView(), R.id.tv_title));
        click(intro, R.id.btn_start);
        AnswerActivity answer = next(intro, AnswerActivity.class);
        View root = answer.getWindow().getDecorView();
        ViewPager pager = (ViewPager) answer.findViewById(R.id.in_viewpager);
        assertEquals("1.您期望的月薪是？", text(root, R.id.tv_title1));
        // Next without an answer shows a toast and the pager stays on question 1.
        click(root.findViewById(R.id.btn_next1));
        assertEquals("请回答问题", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pager.getCurrentItem());

        // Each entry is {answer list, next button, answer row}; answers are saved as row + 1, so
        // row 1 on question 1 gives salary 2, then industry 1, city 4 and work experience 3, as
        // the stored row shows.
        int[][] pages = {{R.id.lv_data1, R.id.btn_next1, 1}, {R.id.lv_data2, R.id.btn_next2, 0},
                {R.id.lv_data3, R.id.btn_next3, 3}, {R.id.lv_data4, R.id.btn_next4, 2}};
        for (int[] page : pages) {
            click(row(root, page[0], page[2]));
            click(root.findViewById(page[1]));
        }
        assertEquals(4, pager.getCurrentItem());
        assertEquals("5.请完善您的联系信息", text(root, R.id.tv_title5));
        // The contact page checks the name first, then the phone.
        click(root.findViewById(R.id.btn_next5));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_name, "张伟");
        click(root.findViewById(R.id.btn_next5));
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_phone, "13800000001");
        click(root.findViewById(R.id.btn_next5));
        settle();

        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        // On success a dialog offering a share stays open; remark is empty since none was typed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_share));
        assertEquals("{\"user_id\":1,\"name\":\"张伟\",\"mobile\":\"13800000001\",\"remark\":\"\",\"salary\":\"2\","
                + "\"industry\":\"1\",\"city\":\"4\",\"work_experience\":\"3\"}", server.table("job_evaluations").get(0).toString());
    }

    @Test
    public void aFailedEvaluationSubmitIsTold() throws Exception {
        signIn("13800000001", "123456");
        server.on("Job/evaluate_create", r -> {
            throw new RuntimeException("connection dropped");
        });
        // Opened directly with an empty Intent and set to page 4, the contact page, with no
        // answers given.
        AnswerActivity answer = open(AnswerActivity.class, new Intent());
        ((ViewPager) answer.findViewById(R.id.in_viewpager)).setCurrentItem(4);
        View root = answer.getWindow().getDecorView();
        type(root, R.id.et_name, "张伟");
        type(root, R.id.et_phone, "13800000001");
        click(root.findViewById(R.id.btn_next5));
        settle();
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void educationGoalsUniversitiesServiceAndNotice() {
        FragmentActivity home = home();
        click(home, R.id.rl_xl);
        View education = page(home, R.id.news_vp, 2);
        // The education page lists eight goals and four universities.
        assertEquals(8, count(education, R.id.nsgv_data));
        assertEquals("落户北京", text(row(education, R.id.nsgv_data, 6), R.id.text));
        assertEquals(4, count(education, R.id.nsgv_data01));
        assertEquals("国家开放大学", text(row(education, R.id.nsgv_data01, 3), R.id.tv_name));

        // btn_online opens the service screen with education help first; tv_notice opens the
        // notice.
        click(education.findViewById(R.id.btn_online));
        ServiceActivity service = next(home, ServiceActivity.class);
        assertEquals("学历咨询", text(row(service.getWindow().getDecorView(), R.id.lv_data, 0), R.id.tv_name));
        click(education.findViewById(R.id.tv_notice));
        ApplyNoticeActivity notice = next(home, ApplyNoticeActivity.class);
        assertEquals("报名须知", text(notice.getWindow().getDecorView(), R.id.tv_title));
    }
}
