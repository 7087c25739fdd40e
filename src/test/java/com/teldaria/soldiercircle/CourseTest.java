/*
 * Robolectric tests that drive the course screens and the word-practice screens through clicks,
 * touch events and EventBus posts against the server field from StandInTest, then check views,
 * toasts, started intents, media players and server tables. Small static helpers do the shared
 * steps: one clicks a view and returns the Intent it started, others build adapter rows, find a
 * view by content description or send a drag gesture. courseHome, firstCourse, practice and
 * firstCard chain these helpers so each test starts from the screen it needs. The @Before hook
 * records every MediaPlayer that gets created, and tests read its data source and state to see
 * what was played.
 */
package com.teldaria.soldiercircle;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.leau.utils.gson.GsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldaria.soldiercircle.bean.CourseBean;
import com.teldaria.soldiercircle.download.activity.DownloadManagerActivity;
import com.teldaria.soldiercircle.download.activity.ListActivity;
import com.teldaria.soldiercircle.fragment.find.CourseListFragment;
import com.teldaria.soldiercircle.ui.LoginActivity;
import com.teldaria.soldiercircle.ui.find.BookTypeActivity;
import com.teldaria.soldiercircle.ui.find.CourseActivity;
import com.teldaria.soldiercircle.ui.find.CourseCateActivity;
import com.teldaria.soldiercircle.ui.find.CourseCategoryActivity;
import com.teldaria.soldiercircle.ui.find.CourseDownLoadActivity;
import com.teldaria.soldiercircle.ui.find.CourseInfoActivity;
import com.teldaria.soldiercircle.ui.find.PassActivity;
import com.teldaria.soldiercircle.ui.find.PassInfoActivity;
import com.teldaria.soldiercircle.ui.find.PlayVideoActivity;
import com.teldaria.soldiercircle.ui.find.PracticeActivity;
import com.teldaria.soldiercircle.ui.find.SearchCourseActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.simple.eventbus.EventBus;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseTest extends StandInTest {

    /**
     * Device id whose collected books and checkpoints the practice tests expect; it is also sent
     * as mobile_code when a test queries the server directly.
     */
    private static final String DEVICE = "865000000000001";
    /**
     * Filled in creation order by the create listener: index 0 is the first player a test made,
     * and the last index is the most recent one.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void playAnything() {
        // every URL "plays" (a video file never plays here); the players made are kept to look at
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The lambda captures this instance's list, and JUnit makes a new instance for each test,
        // so each test sees only its own players.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** The user grants the phone permission; the device reports this id. */
    private static void device(String imei) {
        Application app = RuntimeEnvironment.getApplication();
        // Both steps are needed: the permission grant lets the app read the phone state, and the
        // TelephonyManager shadow then reports this id.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
    }

    /** Clicks the view and returns the screen it opened. */
    private static Intent opened(Activity from, View view) {
        click(view);
        // getNextStartedActivity removes and returns the oldest start not yet read, or null when
        // the click started nothing; the download test relies on that null.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Row i of a list, as its adapter draws it. */
    private static View row(Activity activity, int listId, int i) {
        AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
        // The row is built fresh with no convertView and is not attached to the list, so it
        // reflects the adapter's current data, and a click on it reaches only the row's own
        // listeners, not the list's OnItemClickListener.
        return list.getAdapter().getView(i, null, list);
    }

    private static int count(Activity activity, int listId) {
        // Reads the adapter rather than the laid-out children, so rows that are not on screen are
        // counted too.
        return ((AdapterView<?>) activity.findViewById(listId)).getAdapter().getCount();
    }

    /** The view whose content description is the text, e.g. the player's "play" button. */
    private static View described(View root, String description) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // get(0) takes the first match in traversal order; if no view matches, it throws
        // IndexOutOfBoundsException.
        return found.get(0);
    }

    private CourseActivity courseHome() {
        return open(CourseActivity.class, new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class));
    }

    private CourseInfoActivity firstCourse(CourseActivity home) {
        // Clicks the first course row on the home list (nslv_data) and opens the
        // CourseInfoActivity that the click started.
        return open(CourseInfoActivity.class, opened(home, row(home, R.id.nslv_data, 0)));
    }

    private static void pull(View view, float dy) {
        // A single drag at x=100 starting from y=100: two moves 50 ms apart and then a lift. With
        // dy=400 the moves reach y=300 and y=500. All events share downTime t, which makes them
        // one gesture.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 100 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 100 + dy, 0));
    }

    @Test
    public void courseHomeShowsBannerCategoriesAndCourses() {
        CourseActivity home = courseHome();
        // 8 chosen categories: the first 7 and "更多"
        assertEquals(8, count(home, R.id.nsgv_data));
        assertEquals("汉语言文学", text(row(home, R.id.nsgv_data, 0), R.id.tv_name));
        assertEquals("更多", text(row(home, R.id.nsgv_data, 7), R.id.tv_name));
        assertEquals(3, count(home, R.id.nslv_data));
        assertEquals("公务员行测精讲", text(row(home, R.id.nslv_data, 0), R.id.tv_title));
        assertEquals("共2节", text(row(home, R.id.nslv_data, 0), R.id.tv_num));

        // The banner's first child, and that child's first child, is taken as the page to click;
        // its intent must open CourseInfoActivity with index 1.
        Intent banner = opened(home, ((ViewGroup) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0));
        assertEquals(CourseInfoActivity.class.getName(), banner.getComponent().getClassName());
        // The default of 0 makes a missing extra fail this check instead of passing it by
        // accident.
        assertEquals(1, banner.getIntExtra("index", 0));

        SmartRefreshLayout refresh = (SmartRefreshLayout) home.findViewById(R.id.refreshLayout);
        View header = (View) refresh.getRefreshHeader();
        pull(refresh, 400);
        // A header moved downward shows that the drag reached the refresh layout; idling the main
        // looper for 2 s then runs the timed work, after which the header is back at 0.
        assertTrue(header.getTranslationY() > 0);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(0f, header.getTranslationY(), 0f);

        // signed in or out elsewhere: the list reloads; while its reply is away (here it fails) the list is empty
        server.stop();
        EventBus.getDefault().post(1, "exitLogin");
        settle();
        // layOut runs on the list before the count, in the same way as the books test does after
        // its failed reload.
        layOut(home.findViewById(R.id.nslv_data));
        assertEquals(0, count(home, R.id.nslv_data));
    }

    @Test
    public void allCategoriesThenSubCategoryTabs() {
        CourseActivity home = courseHome();
        // Category row 7 is the "更多" entry checked above, and it opens the full category screen.
        CourseCategoryActivity categories = open(CourseCategoryActivity.class, opened(home, row(home, R.id.nsgv_data, 7)));
        assertEquals(3, count(categories, R.id.lv_menu));
        assertEquals("汉语言文学  行政管理", text(row(categories, R.id.lv_item, 0), R.id.tv_content));

        ListView menu = (ListView) categories.findViewById(R.id.lv_menu);
        // performItemClick(null, position, id) calls the menu's OnItemClickListener directly. Menu
        // entry 2 has no sub-categories, so the no-data view shows; entry 1 has some, so the view
        // hides again.
        menu.performItemClick(null, 2, 2);
        assertEquals(View.VISIBLE, categories.findViewById(R.id.tv_no_data).getVisibility());
        menu.performItemClick(null, 1, 1);
        assertEquals(View.GONE, categories.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals("公职考试", text(row(categories, R.id.lv_item, 0), R.id.tv_name));

        SearchCourseActivity tabs = open(SearchCourseActivity.class, opened(categories, row(categories, R.id.lv_item, 0)));
        ViewPager vp = (ViewPager) tabs.findViewById(R.id.vp);
        assertEquals("公务员", vp.getAdapter().getPageTitle(0));
        assertEquals("事业单位", vp.getAdapter().getPageTitle(1));
        // Moving to page 1 and settling lets the second tab's fragment load its list before every
        // fragment is inspected.
        vp.setCurrentItem(1);
        settle();
        List<String> shown = new ArrayList<>();
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseListFragment) {
                ListView list = (ListView) f.getView().findViewById(R.id.lv_data);
                // Each entry reads param:count:first title. getItem(0) throws on an empty adapter,
                // so every CourseListFragment must have loaded at least one course.
                shown.add(f.getArguments().getInt("param") + ":" + list.getAdapter().getCount() + ":"
                        + ((CourseBean.DataBean) list.getAdapter().getItem(0)).getTitle());
            }
        }
        // the tabs of 公务员 (id 5) and 事业单位 (id 6)
        assertEquals("[5:2:公务员行测精讲, 6:1:事业单位面试技巧]", shown.toString());
    }

    @Test
    public void noCategoriesAtAll() {
        // Replaces the course_types table with an empty array, so the category request returns no
        // menu entries.
        server.db.add("course_types", new JsonArray());
        // A bare Intent with no extras is enough to open the category screen.
        CourseCategoryActivity categories = open(CourseCategoryActivity.class, new Intent());
        assertEquals(0, count(categories, R.id.lv_menu));
    }

    @Test
    public void coursesOfOneCategory() {
        CourseActivity home = courseHome();
        // Home category row 4 opens the course list titled 公务员课程, which has two courses.
        CourseCateActivity cate = open(CourseCateActivity.class, opened(home, row(home, R.id.nsgv_data, 4)));
        assertEquals("公务员课程", text(cate.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(2, count(cate, R.id.lv_data));
        assertEquals("申论写作入门", text(row(cate, R.id.lv_data, 1), R.id.tv_title));
        assertEquals(CourseInfoActivity.class.getName(), opened(cate, row(cate, R.id.lv_data, 1)).getComponent().getClassName());
    }

    @Test
    public void watchACourseAndPickAnotherVideo() {
        CourseInfoActivity info = firstCourse(courseHome());
        assertEquals("行测五大模块逐一精讲，配合真题演练，帮助退役军人备考公务员。", text(info.getWindow().getDecorView(), R.id.tv_content));
        assertEquals(View.GONE, info.findViewById(R.id.rl_no_data).getVisibility());

        // The play button is found through its "play" content description. Idling the main looper
        // lets the player prepare and start, with 0 ms preparation as set in @Before.
        click(described(info.findViewById(R.id.video_player), "play"));
        shadowOf(Looper.getMainLooper()).idle();
        // The first section's video request carries id 101; the second section below requests id
        // 102.
        assertEquals(DataSource.toDataSource("http://video.example/index.php/api/Course/video?id=101"), players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        // Page 1 of the pager holds the section list; getChildAt(1) depends on both pages having
        // been created as children, in order.
        ListView dirs = (ListView) ((ViewPager) info.findViewById(R.id.vp)).getChildAt(1).findViewById(R.id.lv_data);
        View second = dirs.getAdapter().getView(1, null, dirs);
        assertEquals("第2节  数量关系", ((TextView) second).getText().toString());
        click(second);
        shadowOf(Looper.getMainLooper()).idle();
        // Picking another section creates a new player, so the newest one is checked rather than
        // index 0.
        ShadowMediaPlayer last = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource("http://video.example/index.php/api/Course/video?id=102"), last.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, last.getState());
    }

    /**
     * Scans the server's course_joins table for a row with both ids, so the join is checked on the
     * server and not only in the UI.
     */
    private boolean joined(int userId, int courseId) {
        for (JsonElement e : server.table("course_joins")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == userId && e.getAsJsonObject().get("course_id").getAsInt() == courseId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void joinACourseThenLeaveIt() throws Exception {
        signIn("13800000001", "123456");
        CourseActivity home = courseHome();
        CourseInfoActivity info = firstCourse(home);
        Button study = (Button) info.getWindow().getDecorView().findViewById(R.id.btn_study);
        assertEquals("加入课程", study.getText().toString());

        // The same button joins the course when clicked here and leaves it on the second click
        // below; the label and the course_joins row change with each click.
        click(study);
        settle();
        assertEquals("添加成功,请在我的课程中查看～", ShadowToast.getTextOfLatestToast());
        assertEquals("已加入", study.getText().toString());
        assertTrue(joined(1, 1));
        // the course home took the change: the course opens as joined
        CourseBean.DataBean again = (CourseBean.DataBean) opened(home, row(home, R.id.nslv_data, 0)).getSerializableExtra("courseBean");
        assertEquals(1, again.getIs_join());

        click(study);
        settle();
        assertEquals("已取消课程", ShadowToast.getTextOfLatestToast());
        assertEquals("加入课程", study.getText().toString());
        assertFalse(joined(1, 1));
    }

    @Test
    public void joiningFromACategoryMarksThatCourseOnTheHome() throws Exception {
        signIn("13800000001", "123456");
        CourseActivity home = courseHome();
        // Home category row 0 leads to a list whose first course has id 3.
        CourseCateActivity cate = open(CourseCateActivity.class, opened(home, row(home, R.id.nsgv_data, 0)));
        CourseInfoActivity info = open(CourseInfoActivity.class, opened(cate, row(cate, R.id.lv_data, 0)));
        click(info.getWindow().getDecorView().findViewById(R.id.btn_study));
        settle();
        assertTrue(joined(1, 3));
        // course 3 is the home's third row, not the first
        assertEquals(0, ((CourseBean.DataBean) opened(home, row(home, R.id.nslv_data, 0)).getSerializableExtra("courseBean")).getIs_join());
        // Row 2 of the home list is course 3, so only that row now carries is_join 1.
        assertEquals(1, ((CourseBean.DataBean) opened(home, row(home, R.id.nslv_data, 2)).getSerializableExtra("courseBean")).getIs_join());
    }

    @Test
    public void aGuestIsSentToLogInToJoin() {
        CourseInfoActivity info = firstCourse(courseHome());
        // With no signed-in user, the study button shows a toast and starts LoginActivity instead
        // of sending a join.
        Intent next = opened(info, info.getWindow().getDecorView().findViewById(R.id.btn_study));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void joiningWithAnExpiredTokenShowsTheServersMessage() throws Exception {
        signIn("13800000001", "123456");
        CourseInfoActivity info = firstCourse(courseHome());
        // Logs the user out directly with the token stored in the users table, so the token the
        // screen still holds is no longer valid when the join is sent.
        call("user/logout", "user_id", "1", "token", server.find("users", "id", "1").get("token").getAsString());
        click(info.getWindow().getDecorView().findViewById(R.id.btn_study));
        settle();
        assertEquals("token验证失败", ShadowToast.getTextOfLatestToast());
        assertFalse(joined(1, 1));
    }

    @Test
    public void aCourseWithoutVideosSaysSo() {
        CourseActivity home = courseHome();
        // Home category row 5 leads to a course with no videos: the no-data view shows, the player
        // hides, and share reports 暂无视频.
        CourseCateActivity cate = open(CourseCateActivity.class, opened(home, row(home, R.id.nsgv_data, 5)));
        CourseInfoActivity info = open(CourseInfoActivity.class, opened(cate, row(cate, R.id.lv_data, 0)));
        assertEquals(View.VISIBLE, info.findViewById(R.id.rl_no_data).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.video_player).getVisibility());
        click(info, R.id.iv_share);
        assertEquals("暂无视频", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickVideosToDownloadAndSeeThemDownloaded() throws Exception {
        CourseInfoActivity info = firstCourse(courseHome());
        CourseDownLoadActivity pick = open(CourseDownLoadActivity.class, opened(info, info.findViewById(R.id.iv_download)));
        assertEquals("视频下载", text(pick.getWindow().getDecorView(), R.id.tv_title));
        // With nothing selected, the download button starts no screen (opened returns null) and
        // shows a toast instead.
        assertNull(opened(pick, pick.findViewById(R.id.btn_down)));
        assertEquals("您没有选择视频", ShadowToast.getTextOfLatestToast());

        ListView lv = (ListView) pick.findViewById(R.id.lv_data);
        // Each click on a row marks it for download; rows 0 and 1 are the first two sections.
        click(lv.getAdapter().getView(0, null, lv));
        click(lv.getAdapter().getView(1, null, lv));
        ListActivity list = open(ListActivity.class, opened(pick, pick.findViewById(R.id.btn_down)));
        assertEquals(2, count(list, R.id.lv_data));
        View first = row(list, R.id.lv_data, 0);
        assertEquals("言语理解与表达", text(first, R.id.tv_name));
        // Both downloads already show 已完成 when the list opens here.
        assertEquals("已完成", text(first, R.id.tv_status));
        assertEquals("已完成", text(row(list, R.id.lv_data, 1), R.id.tv_status));
        // Each file is named after its section title with .mp4 and saved in the app's external
        // Movies directory.
        File file = new File(list.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "言语理解与表达.mp4");
        // The saved bytes, read back as UTF-8, equal the body the server sends for video 101.
        assertEquals("\"stand-in video 101\"", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        DownloadManagerActivity manager = open(DownloadManagerActivity.class, opened(pick, pick.findViewById(R.id.btn_all)));
        ViewPager vp = (ViewPager) manager.findViewById(R.id.vp);
        assertEquals("已下载", vp.getAdapter().getPageTitle(1));
        // Page 0 (in progress) is empty and page 1 (已下载) holds both finished files.
        assertEquals(0, ((ListView) vp.getChildAt(0)).getAdapter().getCount());
        ListView done = (ListView) vp.getChildAt(1);
        assertEquals(2, done.getAdapter().getCount());
        Intent watch = opened(manager, done.getAdapter().getView(0, null, done));
        // The downloaded item passes its local file path, not the web URL, as the url extra.
        assertEquals(file.getPath(), watch.getStringExtra("url"));
        PlayVideoActivity play = open(PlayVideoActivity.class, watch);
        // full screen: the picture left the player's place for the whole content area
        assertEquals(0, ((ViewGroup) play.findViewById(R.id.video_player)).getChildCount());
        // After the move, the content view holds two children: the screen's own layout and the
        // player's picture.
        assertEquals(2, ((ViewGroup) play.findViewById(android.R.id.content)).getChildCount());
        assertEquals(DataSource.toDataSource(file.getPath()), players.get(players.size() - 1).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
    }

    @Test
    public void aBannerCoursesVideosDownloadToo() {
        CourseActivity home = courseHome();
        // This uses the same banner traversal as the home test; that page's course carries index 1
        // into the screens that follow.
        Intent banner = opened(home, ((ViewGroup) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0));
        CourseInfoActivity info = open(CourseInfoActivity.class, banner);
        CourseDownLoadActivity pick = open(CourseDownLoadActivity.class, opened(info, info.findViewById(R.id.iv_download)));
        ListView lv = (ListView) pick.findViewById(R.id.lv_data);
        // Only row 1 (数量关系) is selected, and the index from the banner travels on to ListActivity.
        click(lv.getAdapter().getView(1, null, lv));
        Intent next = opened(pick, pick.findViewById(R.id.btn_down));
        assertEquals(1, next.getIntExtra("index", 0));
        ListActivity list = open(ListActivity.class, next);
        assertEquals("数量关系", text(row(list, R.id.lv_data, 0), R.id.tv_name));
        assertEquals("已完成", text(row(list, R.id.lv_data, 0), R.id.tv_status));
    }

    @Test
    public void aVideoThatIsGoneFailsToDownload() {
        // Builds a one-section list with GsonUtils.mGson, so ListActivity gets the same DirsBean
        // types that a course supplies, pointing at a video the server does not serve.
        ArrayList<CourseBean.DataBean.DirsBean> gone = GsonUtils.mGson.fromJson(
                "[{\"id\":901,\"title\":\"已下架\",\"video\":\"http://video.example/gone.mp4\"}]",
                new TypeToken<ArrayList<CourseBean.DataBean.DirsBean>>() {
                }.getType());
        // Opens the download list directly with the extras that the selection screen would pass:
        // dList, img and index.
        ListActivity list = open(ListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ListActivity.class)
                .putExtra("dList", gone).putExtra("img", "http://img.example/course/1.jpg").putExtra("index", 0));
        assertEquals("下载失败", text(row(list, R.id.lv_data, 0), R.id.tv_status));
    }

    private PracticeActivity practice(String imei) {
        // The device id is set before the screen opens, because the books shown depend on that id.
        device(imei);
        return open(PracticeActivity.class, new Intent(RuntimeEnvironment.getApplication(), PracticeActivity.class));
    }

    @Test
    public void myPracticeBooks() {
        PracticeActivity practice = practice(DEVICE);
        // the book collected last is on top
        assertEquals("四级核心词汇", text(practice.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("共2词", text(practice.getWindow().getDecorView(), R.id.tv_num));
        assertEquals(2, count(practice, R.id.gv_data));

        // Clicking grid row 0 makes that book the one shown at the top, with its progress.
        click(row(practice, R.id.gv_data, 0));
        assertEquals("军营英语300句", text(practice.getWindow().getDecorView(), R.id.tv_name));
        // The book has 3 words (see 共3词 below) and 1 of them is passed, so 1×100/3 gives 33%;
        // integer division gives the same figure.
        assertEquals("33%", text(practice.getWindow().getDecorView(), R.id.tv_percent));
        assertEquals("1", text(practice.getWindow().getDecorView(), R.id.tv_pass));
        assertEquals(1, opened(practice, practice.findViewById(R.id.btn_pass)).getIntExtra("cate_id", 0));
    }

    @Test
    public void aDeviceWithoutBooksSeesAnEmptyShelf() {
        // A device id with no collected books: the name is empty and the grid has no rows.
        PracticeActivity practice = practice("865000000000009");
        assertEquals("", text(practice.getWindow().getDecorView(), R.id.tv_name));
        assertEquals(0, count(practice, R.id.gv_data));
    }

    @Test
    public void browseAllBooksAndCollectOne() {
        PracticeActivity practice = practice("865000000000002");
        BookTypeActivity books = open(BookTypeActivity.class, opened(practice, practice.findViewById(R.id.iv_img)));
        assertEquals(3, count(books, R.id.lv_data));
        assertEquals("收藏", text(row(books, R.id.lv_data, 1), R.id.btn_collect));

        click(row(books, R.id.lv_data, 1).findViewById(R.id.btn_collect));
        settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // row() builds a new view each time, so the button is fetched again after settle to see
        // the updated state.
        Button collected = (Button) row(books, R.id.lv_data, 1).findViewById(R.id.btn_collect);
        assertEquals("已收藏", collected.getText().toString());
        // Once a book is collected, its button is disabled as well as relabeled.
        assertFalse(collected.isEnabled());
        // back on the practice screen, the book is there
        assertEquals("维和英语", text(practice.getWindow().getDecorView(), R.id.tv_name));
        assertEquals(1, count(practice, R.id.gv_data));
        // a collect reloads the books; while that reply is away (here it fails) the list is empty
        server.stop();
        EventBus.getDefault().post(1, "data");
        settle();
        layOut(books.findViewById(R.id.lv_data));
        assertEquals(0, count(books, R.id.lv_data));
    }

    @Test
    public void aBooksWordCheckpoints() {
        PracticeActivity practice = practice(DEVICE);
        click(row(practice, R.id.gv_data, 0));
        PassActivity pass = open(PassActivity.class, opened(practice, practice.findViewById(R.id.btn_pass)));
        assertEquals("军营英语300句", text(pass.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("共3词", text(pass.getWindow().getDecorView(), R.id.tv_num));
        assertEquals(3, count(pass, R.id.lv_data));
        assertEquals("已过关", text(row(pass, R.id.lv_data, 0), R.id.tv_state));
        assertEquals("第2关  soldier", text(row(pass, R.id.lv_data, 1), R.id.tv_name));
        assertEquals("未过关", text(row(pass, R.id.lv_data, 1), R.id.tv_state));

        // The card opened from checkpoint 2 carries bookId 2 and the book's cate_id 1.
        Intent card = opened(pass, row(pass, R.id.lv_data, 1));
        assertEquals(2, card.getIntExtra("bookId", 0));
        assertEquals(1, card.getIntExtra("cate_id", 0));
    }

    private PassInfoActivity firstCard() {
        PracticeActivity practice = practice(DEVICE);
        click(row(practice, R.id.gv_data, 0));
        PassActivity pass = open(PassActivity.class, opened(practice, practice.findViewById(R.id.btn_pass)));
        // Opens the practice screen, selects the first collected book, goes to its checkpoints and
        // opens the first card.
        return open(PassInfoActivity.class, opened(pass, row(pass, R.id.lv_data, 0)));
    }

    @Test
    public void studyWordCardsBackAndForth() throws Exception {
        PassInfoActivity card = firstCard();
        View root = card.getWindow().getDecorView();
        assertEquals("第1关", text(root, R.id.tv_title));
        assertEquals("salute", text(root, R.id.tv_word));
        assertEquals("[səˈluːt]", text(root, R.id.tv_symbol));
        assertEquals("v. 敬礼", text(root, R.id.translation));
        // The speaker icon plays the word's audio file, which becomes the first player of the
        // test.
        click(card, R.id.iv_notice);
        assertEquals(DataSource.toDataSource("http://audio.example/word/salute.mp3"), players.get(0).getDataSource());

        // On the first card, "up" only shows a toast; the two "down" clicks that follow move on to
        // card 3.
        click(card, R.id.btn_up);
        settle();
        assertEquals("已经是第一个了", ShadowToast.getTextOfLatestToast());
        click(card, R.id.btn_down);
        settle();
        click(card, R.id.btn_down);
        settle();
        assertEquals("第3关", text(root, R.id.tv_title));
        assertEquals("camp", text(root, R.id.tv_word));
        click(card, R.id.btn_up);
        settle();
        assertEquals("soldier", text(root, R.id.tv_word));
        // going on confirmed the cards passed
        assertEquals("66%", call("spoken/confirm_list", "mobile_code", DEVICE, "cate_id", "1", "page", "1")
                .getAsJsonObject("data").getAsJsonObject("englishbook").get("percentage").getAsString());
    }

    @Test
    public void aWordThatIsGoneClosesTheWaitAndPlaysNothing() {
        device(DEVICE);
        // bookId 99 matches no word, so the card loads nothing.
        PassInfoActivity card = open(PassInfoActivity.class, new Intent().putExtra("bookId", 99).putExtra("cate_id", 1));
        // The loading dialog is closed even though the word failed to load.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(card, R.id.iv_notice);
        // With no word loaded, the speaker icon creates no player.
        assertTrue(players.isEmpty());
    }

    @Test
    public void nextOnTheLastCardStaysThereAndClosesTheWait() throws Exception {
        PassInfoActivity card = firstCard();
        // From card 1, two clicks reach card 3 and the third click stays on card 3.
        for (int i = 0; i < 3; i++) {
            click(card, R.id.btn_down);
            settle();
        }
        assertEquals("camp", text(card.getWindow().getDecorView(), R.id.tv_word));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // confirm_num 3 shows that the last "down" still confirmed the third card.
        assertEquals("3", call("spoken/books_collection_list", "mobile_code", DEVICE)
                .getAsJsonObject("data").getAsJsonArray("mycollection").get(0).getAsJsonObject().get("confirm_num").getAsString());
    }
}
