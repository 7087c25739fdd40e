/*
 * Robolectric tests for app start-up (splash version check, guide, token and chat checks), the
 * main screen's tabs, the discover hub, the "我的" tab, WeChat sign-in and video publishing, run
 * against the server from StandInTest. Every test starts with the phone-state permission granted
 * and a fixed device id. The shared-preferences files "first" and "user_id" carry state between
 * launches: tests write them to choose the splash's branch and read them to see what a launch
 * stored. awaitNext polls the splash, while next checks a start that has already happened.
 */
package com.teldaria.soldiercircle;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.teldaria.soldiercircle.fragment.bingquan.PostsFragment;
import com.teldaria.soldiercircle.fragment.bingquan.SoldierFragment;
import com.teldaria.soldiercircle.fragment.find.FindFragment;
import com.teldaria.soldiercircle.fragment.mine.MineFragment;
import com.teldaria.soldiercircle.fragment.news.NewsFragment;
import com.teldaria.soldiercircle.fragment.shop.ShopFragment;
import com.teldaria.soldiercircle.ui.BindPhoneActivity;
import com.teldaria.soldiercircle.ui.GuideActivity;
import com.teldaria.soldiercircle.ui.LoginActivity;
import com.teldaria.soldiercircle.ui.MainActivity;
import com.teldaria.soldiercircle.ui.SplashActivity;
import com.teldaria.soldiercircle.ui.bingquan.PublishVideoActivity;
import com.teldaria.soldiercircle.ui.find.CourseActivity;
import com.teldaria.soldiercircle.ui.find.PracticeActivity;
import com.teldaria.soldiercircle.ui.find.ShoppingHomeActivity;
import com.teldaria.soldiercircle.ui.find.WebActivity;
import com.teldaria.standin.StandInServer;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The start of the app, the main screen's tabs, the discover hub, the "我的" tab, and publishing a video. */
public class MainTest extends StandInTest {

    @Before
    public void phone() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
    }

    static SharedPreferences prefs(String name) {
        // Mode 0 is Context.MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /** Lets the splash screen run (it waits 2 s on a thread of its own) until it starts the next screen. */
    Intent awaitNext(Activity activity, Class<?> expected) throws InterruptedException {
        // Up to 500 rounds of settle and a 20 ms sleep, which is about 10 s of waiting compared
        // with the splash's 2 s delay; fails if nothing starts.
        for (int i = 0; i < 500; i++) {
            settle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // The first start found must be the expected screen; the test fails at once if it
                // is any other.
                assertEquals(expected.getName(), next.getComponent().getClassName());
                return next;
            }
            Thread.sleep(20);
        }
        fail("no screen started");
        return null;
    }

    static Intent next(Activity activity, Class<?> expected) {
        // Does not wait. If nothing was started, next is null and getComponent throws
        // NullPointerException.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The fragment MainActivity shows. */
    static Fragment shown(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments in other containers, and hidden ones in id_content, are skipped, so only
            // the tab in view is returned.
            if (f.getId() == R.id.id_content && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndAFailedCheckGoesOn() throws InterruptedException {
        // Raising the server's versionCode to 2 makes the splash show the update dialog.
        server.db.getAsJsonObject("app_version").addProperty("versionCode", 2);
        SplashActivity splash = open(SplashActivity.class, new Intent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.dialog_sure));
        // The confirm button opens an ACTION_VIEW intent for the APK link instead of going on.
        Intent download = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://www.app.example/download/soldiercircle.apk", download.getDataString());

        splash = open(SplashActivity.class, new Intent());
        // Closing the dialog lets the splash continue; this is still the first run, so it goes to
        // the guide.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_close));
        awaitNext(splash, GuideActivity.class);

        // A 500 reply to the version check does not stop the splash; the guide already ran, so it
        // goes to the main screen.
        server.on("other/android_versionnumber", r -> StandInServer.reply(500, "服务器维护中"));
        awaitNext(open(SplashActivity.class, new Intent()), MainActivity.class);
    }

    @Test
    public void theFirstRunShowsTheGuideAndALaterRunStartsAsAGuest() throws InterruptedException {
        SplashActivity splash = open(SplashActivity.class, new Intent());
        // No dialog, because the server's version is not newer here.
        assertNull(ShadowDialog.getLatestDialog());
        GuideActivity guide = open(GuideActivity.class, awaitNext(splash, GuideActivity.class));
        assertTrue(splash.isFinishing());
        // The splash records the first run, so later launches skip the guide.
        assertTrue(prefs("first").getBoolean("isFirstIn", false));
        View enter = guide.findViewById(R.id.btn_enter);
        // The enter button stays hidden until the last page, index 2, is shown.
        assertEquals(View.GONE, enter.getVisibility());
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2);
        click(enter);
        next(guide, MainActivity.class);
        assertTrue(guide.isFinishing());

        server.db.getAsJsonObject("show_hidden").addProperty("type", 2); // this build's version: only 兵圈
        MainActivity main = open(MainActivity.class, awaitNext(open(SplashActivity.class, new Intent()), MainActivity.class));
        // No user is stored, so the app starts as a guest.
        assertEquals(-1, prefs("user_id").getInt("user_id", -1));
        assertTrue(shown(main) instanceof SoldierFragment);
        assertEquals(View.GONE, main.findViewById(R.id.id_tab_news).getVisibility());
    }

    @Test
    public void aSignedInStartChecksTheTokenAndLoadsTheProfile() throws Exception {
        signIn("13800000001", "123456");
        // Marks the guide as seen, so the splash goes straight to MainActivity.
        prefs("first").edit().putBoolean("isFirstIn", true).commit();
        awaitNext(open(SplashActivity.class, new Intent()), MainActivity.class);
        assertEquals("连接融云服务器成功", ShadowToast.getTextOfLatestToast());
        // The profile loaded at start-up is stored in the "user_id" preferences: score 120 and
        // money "35.50".
        assertEquals(120, prefs("user_id").getInt("score", 0));
        assertEquals("35.50", prefs("user_id").getString("money", null));
    }

    @Test
    public void anExpiredTokenSignsOut() throws Exception {
        signIn("13800000001", "123456");
        // A second login made outside the app leaves the app's saved token out of date.
        call("user/login", "mobile", "13800000001", "pwd", "123456");
        prefs("first").edit().putBoolean("isFirstIn", true).commit();
        awaitNext(open(SplashActivity.class, new Intent()), MainActivity.class);
        // A failed token check clears both the user id and the token.
        assertEquals(-1, prefs("user_id").getInt("user_id", -1));
        assertNull(prefs("user_id").getString("token", null));
    }

    @Test
    public void aSignedInStartGoesOnWhenTheChatOrTheNetworkFails() throws Exception {
        signIn("13800000001", "123456");
        prefs("first").edit().putBoolean("isFirstIn", true).commit();
        server.find("users", "id", "1").addProperty("rong_token", ""); // the chat server refuses it
        awaitNext(open(SplashActivity.class, new Intent()), MainActivity.class);
        assertEquals("连接融云服务器失败", ShadowToast.getTextOfLatestToast());
        assertEquals(120, prefs("user_id").getInt("score", 0));

        // A thrown handler makes the chat-token request fail; the splash still reaches the main
        // screen.
        server.on("user/rongToken", r -> {
            throw new IllegalStateException("the connection drops");
        });
        awaitNext(open(SplashActivity.class, new Intent()), MainActivity.class);

        // With the server down, start-up still reaches the main screen and only shows 请检查网络.
        server.stop();
        awaitNext(open(SplashActivity.class, new Intent()), MainActivity.class);
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFiveTabsShowTheirScreensAndAGuestIsOfferedTheLogin() {
        MainActivity main = open(MainActivity.class, new Intent());
        assertTrue(shown(main) instanceof NewsFragment);
        click(main, R.id.id_tab_news);
        assertTrue(shown(main) instanceof FindFragment);
        click(main, R.id.id_tab_soldier);
        assertTrue(shown(main) instanceof SoldierFragment);
        click(main, R.id.id_tab_find);
        assertTrue(shown(main) instanceof ShopFragment);
        click(main, R.id.id_tab_shop);
        assertTrue(shown(main) instanceof NewsFragment);
        click(main, R.id.id_tab_mine);
        assertTrue(shown(main) instanceof MineFragment);
        // The selected tab's label takes the bottom_menu_select color.
        assertEquals(getColor(R.color.bottom_menu_select), ((TextView) main.findViewById(R.id.tv_mine)).getCurrentTextColor());

        // A guest sees the login prompt and 0 points; order entries ask them to log in first.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_user_login).getVisibility());
        assertEquals("0 积分", text(main, R.id.tv_integral_num));
        click(main, R.id.rl_my_order);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        click(main, R.id.ll_user_login);
        next(main, LoginActivity.class);
    }

    static int getColor(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    @Test
    public void aTabReplyThatArrivesAfterTheScreenStoppedShowsItsTabOnReturn() throws IOException {
        // Takes a real reply first, then makes the handler hold every later request until the
        // future is completed.
        JsonObject tabs = call("news/NewsShowHidden");
        CompletableFuture<JsonObject> reply = new CompletableFuture<>();
        server.on("news/NewsShowHidden", r -> reply.join());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The screen is paused, stopped and has saved its state before the held reply is released.
        main.pause().stop().saveInstanceState(new Bundle());
        reply.complete(tabs);
        settle();
        // Restarting after the late reply has arrived must still show the news tab.
        main.start().resume();
        assertTrue(shown(main.get()) instanceof NewsFragment);
    }

    @Test
    public void theMineTabShowsTheProfileThatArrivesAfterIt() throws IOException {
        signIn("13800000001", "123456");
        MainActivity main;
        synchronized (server) {
            // the stand-in answers nothing yet: the tab opens before the profile arrives
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            click(main, R.id.id_tab_mine);
            assertEquals("0 积分", text(main, R.id.tv_integral_num));
        }
        settle();
        // After the lock is released and settle has run, clicking the tab again shows the profile
        // that arrived.
        click(main, R.id.id_tab_mine);
        assertEquals("张伟", text(main, R.id.user_name));
        assertEquals("退伍不褪色", text(main, R.id.tv_signature));
        assertEquals("签到", text(main, R.id.tv_sign));
        assertEquals("+5积分", text(main, R.id.tv_add_integral));
        assertEquals("2", text(main, R.id.tv_topic_num));
        assertEquals("120 积分", text(main, R.id.tv_integral_num));
        assertEquals("35.50 兵圈币", text(main, R.id.tv_bq_money));
    }

    @Test
    public void aWeChatSignInWithoutAPhoneAsksToBindOne() {
        Map<String, String> account = Map.of("openid", "wx-openid-wangqiang", "access_token", "a", "refreshToken", "r");
        // The finally block clears the WeChat account so it does not carry over into other tests.
        UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, account);
        try {
            LoginActivity login = open(LoginActivity.class, new Intent());
            click(login, R.id.iv_wechat);
            settle();
            next(login, BindPhoneActivity.class);
            assertTrue(login.isFinishing());
        } finally {
            UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, null);
        }
        // A MainActivity opened later also sends the user to BindPhoneActivity while no phone is
        // bound.
        next(open(MainActivity.class, new Intent()), BindPhoneActivity.class);
    }

    @Test
    public void theDiscoverHubOpensItsSections() {
        MainActivity main = open(MainActivity.class, new Intent());
        click(main, R.id.id_tab_news);
        click(main, R.id.ll_shop);
        next(main, ShoppingHomeActivity.class);
        click(main, R.id.ll_course);
        next(main, CourseActivity.class);
        click(main, R.id.ll_every_day);
        next(main, PracticeActivity.class);
        click(main, R.id.ll_company);
        next(main, WebActivity.class);
        // The 钱 section is not open yet: it shows a toast and, as checked next, starts no screen.
        click(main, R.id.ll_money);
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aVideoPostIsPublishedAndShowsInTheFeed() throws IOException {
        signIn("13800000001", "123456");
        // The balance stored here, 35.50, is shown on the publish screen and is used for the
        // reward check.
        prefs("user_id").edit().putString("money", "35.50").commit();
        File video = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES), "VID_1.mp4");
        video.getParentFile().mkdirs();
        video.createNewFile();
        // An empty file is enough, because the metadata shadow answers for its path: a duration of
        // 8000 ms, and a 72×128 frame at time -1, the time that the no-argument getFrameAtTime
        // uses.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), -1, Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888));
        // as CustomRecordActivity starts it
        Bundle bundle = new Bundle();
        bundle.putString("videoPath", video.getPath());
        PublishVideoActivity publish = open(PublishVideoActivity.class, new Intent().putExtras(bundle));
        assertEquals("35.50", text(publish, R.id.money_num));
        BingquanTest.type(publish, R.id.edit_publish_content, "五公里越野打卡");
        BingquanTest.type(publish, R.id.edit_video_title, "越野训练");
        // A reward of 50 is more than the 35.50 balance, so the post is refused with a toast.
        BingquanTest.type(publish, R.id.edit_reward, "50");
        click(publish, R.id.sure);
        assertEquals("您的军币不足", ShadowToast.getTextOfLatestToast());
        // With the reward cleared, the post is sent and succeeds.
        BingquanTest.type(publish, R.id.edit_reward, "");
        click(publish, R.id.sure);
        settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        next(publish, MainActivity.class);
        JsonArray weibos = server.db.getAsJsonArray("weibos");
        // The new post is the last entry in the server's weibos table and carries the video's
        // duration and title.
        JsonObject post = weibos.get(weibos.size() - 1).getAsJsonObject();
        assertEquals(8000, post.getAsJsonObject("video_info").get("duration").getAsInt());
        assertEquals("越野训练", post.getAsJsonObject("video_info").get("title").getAsString());

        // A bare FragmentActivity hosts a fresh SoldierFragment, so the feed is loaded again and
        // its first row shows the new post's text.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SoldierFragment()).commitNow();
        settle();
        assertEquals("五公里越野打卡", text(BingquanTest.row(BingquanTest.feed(host, PostsFragment.class), 0), R.id.video_ftv));
    }
}
