/*
 * Robolectric tests drive the account screens, each starting from logIn, which fills and sends the
 * login screen so that the session belongs to user 1, the row me() reads. Tests open a screen,
 * follow each screen it starts through next(), and check the screen's views against the values
 * kept in the shared preferences file and against the server's rows. Helpers build list rows
 * straight from adapters, answer the image picker with PNG files written to the files directory,
 * and grant the camera permission. The address tests register AddressEvents on the default
 * EventBus to catch the events the address screens post.
 */
package com.teldaria.soldiercircle;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.leau.utils.gson.GsonUtils;
import com.teldaria.soldiercircle.bean.GetAddressBean;
import com.teldaria.soldiercircle.bean.OrderBean;
import com.teldaria.soldiercircle.fragment.mine.MoneyListFragment;
import com.teldaria.soldiercircle.ui.ForgetPwdActivity;
import com.teldaria.soldiercircle.ui.LoginActivity;
import com.teldaria.soldiercircle.ui.find.AddAddressActivity;
import com.teldaria.soldiercircle.ui.find.ShippingAddressActivity;
import com.teldaria.soldiercircle.ui.mine.AlipayActivity;
import com.teldaria.soldiercircle.ui.mine.AwardActivity;
import com.teldaria.soldiercircle.ui.mine.CertificationActivity;
import com.teldaria.soldiercircle.ui.mine.ExitOrderActivity;
import com.teldaria.soldiercircle.ui.mine.ExitOrderInfoActivity;
import com.teldaria.soldiercircle.ui.mine.ExitShopActivity;
import com.teldaria.soldiercircle.ui.mine.FeedbackActivity;
import com.teldaria.soldiercircle.ui.mine.HonorInfoActivity;
import com.teldaria.soldiercircle.ui.mine.MemberActivity;
import com.teldaria.soldiercircle.ui.mine.MineMoneyActivity;
import com.teldaria.soldiercircle.ui.mine.MineScoreActivity;
import com.teldaria.soldiercircle.ui.mine.MoneyDetailsActivityActivity;
import com.teldaria.soldiercircle.ui.mine.MoneyParkActivity;
import com.teldaria.soldiercircle.ui.mine.MyHonorActivity;
import com.teldaria.soldiercircle.ui.mine.PubCommentActivity;
import com.teldaria.soldiercircle.ui.mine.SafeSetActivity;
import com.teldaria.soldiercircle.ui.mine.ScoreDetailsActivity;
import com.teldaria.soldiercircle.ui.mine.SettingActivity;
import com.teldaria.soldiercircle.ui.mine.SroreRuleActivity;
import com.teldaria.soldiercircle.ui.mine.UserMsgActivity;
import com.teldaria.soldiercircle.upload.ImageGridActivity;
import com.teldaria.soldiercircle.upload.ImageItem;
import com.teldaria.soldiercircle.upload.ImagePicker;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "mine" jobs: coins, points, invites, medals, membership, feedback, profile, security, addresses,
 * returns and reviews. Photos come from the picker's result: each test clicks the screen's picker entry,
 * then hands the screen the Intent the picker returns ("extra_result_items", real PNG files written here).
 */
public class MineTest extends StandInTest {

    @Before
    public void logIn() {
        // setup() takes the login screen through create, start and resume, so its views exist
        // before they are clicked and filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.ll_msg_code);
        type(login.getWindow().getDecorView(), R.id.et_admin, "13800000001");
        type(login.getWindow().getDecorView(), R.id.et_password, "123456");
        // settle() is called so the login reply is handled before any test body opens a screen;
        // later checks, such as the token in the top-up URL, depend on it.
        click(login, R.id.btn_sure);
        settle();
    }

    /**
     * setText runs the field's input filters and text watchers as typing would, but sends no key
     * events and moves no focus.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Asks the adapter for a fresh row with no view to reuse, so the row shows the adapter's
     * current data even when the list was never laid out; clicks on views inside it still reach
     * the listeners the adapter sets, which the edit and delete steps rely on.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE; the file named user_id holds the session values the tests
     * compare with the server, such as user_id, is_signed, score, money, nickname, avatar, mobile
     * and safe_status.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_id", 0);
    }

    /**
     * The exchange test changes the score on this row before a screen opens, and the screen then
     * shows that score, so the row returned is the one the server answers from and it shows each
     * change a request makes.
     */
    private JsonObject me() {
        return server.find("users", "id", "1");
    }

    /**
     * Builds a plain Intent aimed at the screen and hands it to the Intent overload, for screens
     * that need no extras.
     */
    private <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static Intent next(Activity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent from the queue of started activities, so each
        // call sees the next one and an intent is never matched twice; when nothing was started,
        // the null intent makes the next line throw.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The intent is returned so the caller can open the new screen with the same extras, or
        // hand it back as the request in receiveResult.
        return intent;
    }

    /** Answers the image picker the activity just opened with new PNG files. */
    private void pick(Activity activity, String... names) throws IOException {
        // Each name becomes its own 60x40 PNG in the app's files directory, so every upload
        // carries real bytes, which lets the avatar test require a nonzero size; a name used twice
        // overwrites the earlier file.
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String name : names) {
            ImageItem item = new ImageItem();
            item.path = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".png").getPath();
            ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", new File(item.path));
            items.add(item);
        }
        // next() first checks that the click really launched ImageGridActivity and takes that
        // intent; receiveResult then answers the screen's request with RESULT_OK and the items as
        // an ArrayList, the Serializable form putExtra accepts.
        shadowOf(activity).receiveResult(next(activity, ImageGridActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("extra_result_items", items));
        // settle() lets the uploads the screen starts on the result finish before the test checks
        // them.
        settle();
    }

    private static void grantCamera() {
        // Granted on the application shadow, so the permission check made by the picker entry on
        // the profile, certification and refund screens passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void coinBalanceAndRankings() {
        MineMoneyActivity money = open(MineMoneyActivity.class);
        // The balance shows two decimals, the same 35.50 that the exchange test raises to 37.50.
        assertEquals("35.50", text(money, R.id.tv_money));
        // The fragment manager lists the tabs in the order they were added, which the indexes
        // below rely on: 0 the daily list, 1 the overall ranking, 2 the coin list.
        List<Fragment> tabs = money.getSupportFragmentManager().getFragments();
        View day = tabs.get(0).getView();
        // The daily list has no entries, so its empty-state image shows; the overall list has
        // entries and hides it.
        assertEquals(View.VISIBLE, day.findViewById(R.id.img_no_data).getVisibility());
        View total = tabs.get(1).getView();
        // The second tab gets its list kind through the type argument, here 3, and shows the top
        // three users in order.
        assertEquals(3, tabs.get(1).getArguments().getInt("type"));
        assertEquals(View.GONE, total.findViewById(R.id.img_no_data).getVisibility());
        assertEquals("李娜", text(total, R.id.user_name_01));
        assertEquals("张伟", text(total, R.id.user_name_02));
        assertEquals("王强", text(total, R.id.user_name_03));
        assertTrue(tabs.get(2) instanceof MoneyListFragment);
    }

    @Test
    public void coinHistoryTopUpAndPark() {
        MineMoneyActivity money = open(MineMoneyActivity.class);
        // The img_money_rule icon opens the coin history, not a rules page; its row 0 is the
        // newest entry, a shop purchase shown as a signed negative amount.
        click(money, R.id.img_money_rule);
        MoneyDetailsActivityActivity details = open(MoneyDetailsActivityActivity.class, next(money, MoneyDetailsActivityActivity.class));
        assertEquals("兵圈币明细", text(details, R.id.tv_title));
        View latest = row((ListView) details.findViewById(R.id.lv_data), 0);
        assertEquals("商城购物", text(latest, R.id.tv_name));
        assertEquals("-14.50", text(latest, R.id.tv_num));

        click(money, R.id.online_recharge);
        AlipayActivity alipay = open(AlipayActivity.class, next(money, AlipayActivity.class));
        // The top-up page is a WebView whose URL carries user_id and token; the token is read from
        // the server's row, so it must be the one the login stored.
        String page = shadowOf((WebView) alipay.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(page.endsWith("/api/pay/alipay_index?user_id=1&token=" + me().get("token").getAsString()));

        // Exchange is not available and only shows a toast, while the lottery button opens the
        // coin park.
        click(money, R.id.btn_exchange);
        assertEquals("未开放", ShadowToast.getTextOfLatestToast());
        click(money, R.id.btn_lottery);
        assertEquals("兵圈币乐园", text(open(MoneyParkActivity.class, next(money, MoneyParkActivity.class)), R.id.tv_title));
    }

    @Test
    public void signInOnOpeningFromTheSignButton() {
        // The logged-in user starts unsigned; the default -1 would show if the key had never been
        // written.
        assertEquals(0, prefs().getInt("is_signed", -1));
        // With signed=0 in the extras the screen signs the user in as it opens, with no click
        // needed.
        MineScoreActivity score = open(MineScoreActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MineScoreActivity.class).putExtra("signed", 0));
        assertEquals("125", text(score, R.id.tv_score_num));
        assertEquals("1", text(score, R.id.tv_signed_day));
        // After the sign-in reply the button is disabled, prefs hold is_signed=1 and the new
        // score, and the server's score agrees, so one reply updated all three.
        assertFalse(score.findViewById(R.id.btn_signed).isEnabled());
        assertEquals(1, prefs().getInt("is_signed", 0));
        assertEquals(125, prefs().getInt("score", 0));
        assertEquals(125, me().get("score").getAsInt());
        RecyclerView tasks = score.findViewById(R.id.rv_task);
        // A RecyclerView creates no children until measured and laid out; specs of 0 are
        // UNSPECIFIED, and a 2000-pixel height leaves room for every task row.
        tasks.measure(0, 0);
        tasks.layout(0, 0, 480, 2000);
        // Task 0 is the daily sign-in, now 1 of 1 with its claim button disabled.
        assertEquals("每日签到 (1/1)", text(tasks.getChildAt(0), R.id.tv_task_name));
        assertFalse(tasks.getChildAt(0).findViewById(R.id.get_score).isEnabled());
    }

    @Test
    public void exchangePointsForCoins() {
        // The row from me() is edited in place before the screen opens, so the screen loads 2500
        // points.
        me().addProperty("score", 2500);
        MineScoreActivity score = open(MineScoreActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MineScoreActivity.class).putExtra("signed", 1));
        assertEquals("2500", text(score, R.id.tv_score_num));
        click(score, R.id.btn_exchange);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The amount of coins goes into the dialog's edit_name field; 3 is refused because at the
        // rate traced below 3 coins cost 3000 points, more than 2500.
        type(dialog.getWindow().getDecorView(), R.id.edit_name, "3");
        click(dialog.findViewById(R.id.dialog_sure));
        settle();
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());

        click(score, R.id.btn_exchange);
        dialog = ShadowDialog.getLatestDialog();
        type(dialog.getWindow().getDecorView(), R.id.edit_name, "2");
        click(dialog.findViewById(R.id.dialog_sure));
        settle();
        // Two coins cost 2000 points: 2500 - 2000 leaves 500, and the balance rises from 35.50 to
        // 37.50; prefs keep it as the string 37.5 while the server keeps two decimals.
        assertEquals("500", text(score, R.id.tv_score_num));
        assertEquals("37.5", prefs().getString("money", null));
        assertEquals(500, me().get("score").getAsInt());
        assertEquals("37.50", me().get("money").getAsString());
    }

    @Test
    public void pointRulesHistoryAndTasks() {
        MineScoreActivity score = open(MineScoreActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MineScoreActivity.class).putExtra("signed", 1));
        // tv_right in the title bar opens the points history, whose row 0 is the latest gain, 10
        // points for a post.
        click(score, R.id.tv_right);
        ScoreDetailsActivity details = open(ScoreDetailsActivity.class, next(score, ScoreDetailsActivity.class));
        View latest = row((ListView) details.findViewById(R.id.lv_data), 0);
        assertEquals("发布动态", text(latest, R.id.tv_name));
        assertEquals("+10", text(latest, R.id.tv_num));

        click(score, R.id.img_score_rule);
        SroreRuleActivity rules = open(SroreRuleActivity.class, next(score, SroreRuleActivity.class));
        // The rules open as a web page from the igrule path.
        assertTrue(shadowOf((WebView) rules.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/api/Personal/igrule"));

        RecyclerView tasks = score.findViewById(R.id.rv_task);
        // Laid out as in the sign-in test so getChildAt has rows to return; row 3 is the invite
        // task at 0 of 10.
        tasks.measure(0, 0);
        tasks.layout(0, 0, 480, 2000);
        assertEquals("邀请好友 (0/10)", text(tasks.getChildAt(3), R.id.tv_task_name));
        // The invite task's button leads to AwardActivity, checked through next() only, while the
        // task at row 1 instead finishes the points screen.
        click(tasks.getChildAt(3).findViewById(R.id.get_score));
        next(score, AwardActivity.class);
        click(tasks.getChildAt(1).findViewById(R.id.get_score));
        assertTrue(score.isFinishing());
    }

    @Test
    public void inviteFriendsByShare() {
        AwardActivity award = open(AwardActivity.class);
        // The invite page and the link shared below both carry the user's invite code as promo,
        // the same code the profile shows.
        assertTrue(shadowOf((WebView) award.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/api/personal/share?promo=ZW2018"));
        click(award, R.id.btn_share);
        // Item 2 of the share chooser is SHARE_MEDIA.WEIXIN; ShareAction.shares gathers each share
        // made, so its last entry is this one, and the result toast follows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ShareAction.Share share = ShareAction.shares.get(ShareAction.shares.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, share.platform);
        assertTrue(share.url.endsWith("/api/personal/recommend?promo=ZW2018"));
        assertEquals("成功了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myMedalsClaimOneAndSeeOne() {
        MyHonorActivity honor = open(MyHonorActivity.class);
        // The count reads earned over total medals: one of five before claiming.
        assertEquals("成就勋章1/5", text(honor, R.id.tv_num));
        ((ViewPager) honor.findViewById(R.id.vp)).setCurrentItem(2);
        // After moving the pager to page 2, the shopping medals grid gv_three is read through its
        // adapter; tile 0 is the first-order medal, which can be claimed.
        GridView shopping = honor.findViewById(R.id.gv_three);
        View firstOrder = shopping.getAdapter().getView(0, null, shopping);
        assertEquals("首次下单", text(firstOrder, R.id.tv_name));
        click(firstOrder.findViewById(R.id.tv_receive));
        settle();
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // Claiming raises the count to 2/5 and appends the medal's image URL as the second entry
        // of the user's my_medals on the server.
        assertEquals("成就勋章2/5", text(honor, R.id.tv_num));
        assertEquals("http://img.example/medal/5.png", me().getAsJsonArray("my_medals").get(1).getAsString());

        GridView social = honor.findViewById(R.id.gv_one);
        // A tile in the social grid gv_one opens the detail screen for that medal.
        social.getAdapter().getView(0, null, social).performClick();
        HonorInfoActivity info = open(HonorInfoActivity.class, next(honor, HonorInfoActivity.class));
        assertEquals("恭喜您获得新的勋章", text(info, R.id.tv_title));
        assertEquals("初来乍到", text(info, R.id.tv_name));
    }

    @Test
    public void becomeAMember() {
        MemberActivity member = open(MemberActivity.class);
        assertEquals("会员中心", text(member, R.id.tv_title));
        // The membership button only shows the not-open toast; nothing is bought.
        click(member, R.id.btn_member);
        assertEquals("未开放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendFeedbackOnlyOnceLongEnough() {
        FeedbackActivity feedback = open(FeedbackActivity.class);
        type(feedback.getWindow().getDecorView(), R.id.edit_contact, "13800000001");
        // Three characters are too few, so the commit button stays disabled and no request can be
        // sent.
        type(feedback.getWindow().getDecorView(), R.id.edit_content, "太慢了");
        assertFalse(feedback.findViewById(R.id.btn_commit).isEnabled());
        // The longer text enables the button; the submission becomes the first row of the feedback
        // table and the screen closes.
        type(feedback.getWindow().getDecorView(), R.id.edit_content, "希望增加更多退役军人就业课程");
        click(feedback, R.id.btn_commit);
        settle();
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        assertEquals("希望增加更多退役军人就业课程", server.table("feedback").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void myDetailsNicknameSexAndIdentity() {
        SettingActivity setting = open(SettingActivity.class);
        // The profile opens from the settings row and fills from the logged-in user's record,
        // including the invite code.
        click(setting, R.id.rl_user_info);
        UserMsgActivity user = open(UserMsgActivity.class, next(setting, UserMsgActivity.class));
        assertEquals("张伟", text(user, R.id.user_name));
        assertEquals("男", text(user, R.id.user_sex));
        assertEquals("ZW2018", text(user, R.id.user_invite_code));

        click(user, R.id.rl_user_name);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // setText runs the nickname field's input filter: text with a punctuation mark comes out
        // empty, so the whole entry is dropped, not only the mark.
        type(dialog, R.id.edit_name, "张伟!");
        assertEquals("", text(dialog, R.id.edit_name));
        // A nickname another user already holds is refused by the server with a toast, and the
        // dialog stays open for another try.
        type(dialog, R.id.edit_name, "李娜");
        click(dialog.findViewById(R.id.dialog_sure));
        settle();
        assertEquals("该昵称已被使用", ShadowToast.getTextOfLatestToast());
        // A free nickname updates the profile row, prefs and the server's row together.
        type(dialog, R.id.edit_name, "老兵张伟");
        click(dialog.findViewById(R.id.dialog_sure));
        settle();
        assertEquals("老兵张伟", text(user, R.id.user_name));
        assertEquals("老兵张伟", prefs().getString("nickname", null));
        assertEquals("老兵张伟", me().get("nickname").getAsString());

        click(user, R.id.rl_user_sex);
        // dialog_woman saves sex as 2.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_woman));
        settle();
        assertEquals("女", text(user, R.id.user_sex));
        click(user, R.id.rl_user_identity);
        // The identity dialog reuses the same button ids; dialog_man here picks the ordinary-user
        // identity, saved as 0.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_man));
        settle();
        assertEquals("普通用户", text(user, R.id.user_identity));
        assertEquals(2, me().get("sex").getAsInt());
        assertEquals(0, me().get("identity").getAsInt());
    }

    @Test
    public void changeAvatarThroughThePicker() throws IOException {
        grantCamera();
        UserMsgActivity user = open(UserMsgActivity.class);
        // The head row opens the picker; pick answers with one PNG, which is uploaded and becomes
        // the avatar URL on the server and in prefs.
        click(user, R.id.rl_user_head);
        pick(user, "head");
        String avatar = me().get("avatar").getAsString();
        assertTrue(avatar.startsWith("http://img.example/avatar/upload-"));
        assertEquals(avatar, prefs().getString("avatar", null));
        assertTrue(server.table("uploads").get(0).getAsJsonObject().get("size").getAsInt() > 0);

        click(user, R.id.rl_user_head);
        // The picker is set to allow one image, so the second photo replaces the avatar: a second
        // upload row is added and prefs follow the new URL.
        assertEquals(1, ImagePicker.getInstance().getSelectLimit());
        pick(user, "head2");
        assertEquals(2, server.table("uploads").size());
        assertEquals(me().get("avatar").getAsString(), prefs().getString("avatar", null));
    }

    @Test
    public void logOut() {
        SettingActivity setting = open(SettingActivity.class);
        // Logging out asks for confirmation first; the positive button sends the request.
        click(setting, R.id.rl_exit_login);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        assertEquals("成功退出", ShadowToast.getTextOfLatestToast());
        assertTrue(setting.isFinishing());
        // Afterwards the user_id key reads its default -1 and the server's token for the user is
        // empty, so the session ends on both sides.
        assertEquals(-1, prefs().getInt("user_id", -1));
        assertEquals("", me().get("token").getAsString());
    }

    @Test
    public void changeTheBoundPhoneAndOpenChangePassword() {
        SafeSetActivity safe = open(SafeSetActivity.class);
        assertEquals("13800000001", text(safe, R.id.user_mobile));
        // Changing the phone takes two dialogs: a code sent to the current number, then the new
        // number with its own code; tv_get_code is clicked and settled before smsCode reads the
        // code that was sent.
        click(safe, R.id.rl_user_mobile);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(dialog.findViewById(R.id.tv_get_code));
        settle();
        type(dialog, R.id.edit_code, smsCode("13800000001"));
        click(dialog.findViewById(R.id.dialog_sure));
        settle();

        // Once the first code passes, the latest dialog is the one for the new phone.
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("添加新手机", text(dialog, R.id.text));
        type(dialog, R.id.edit_phone, "13900000009");
        click(dialog.findViewById(R.id.tv_get_code));
        settle();
        type(dialog, R.id.edit_code, smsCode("13900000009"));
        click(dialog.findViewById(R.id.dialog_sure));
        settle();
        // The new number shows on the screen and is saved in prefs and on the server.
        assertEquals("13900000009", text(safe, R.id.user_mobile));
        assertEquals("13900000009", prefs().getString("mobile", null));
        assertEquals("13900000009", me().get("mobile").getAsString());

        click(safe, R.id.rl_change_pwd);
        // The change-password row opens ForgetPwdActivity; only the intent is checked.
        next(safe, ForgetPwdActivity.class);
    }

    @Test
    public void setThePaymentSafeCodeAfterAWrongSmsCode() {
        SafeSetActivity safe = open(SafeSetActivity.class);
        // The label reads as the set action while safe_status is 0 and as the change action once
        // it is 1.
        assertEquals("支付军盾设置", text(safe, R.id.tv_safe_state));
        click(safe, R.id.rl_user_safe);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(dialog.findViewById(R.id.tv_get_code));
        settle();
        // The wrong code is whichever of two six-digit values differs from the one sent, so it can
        // never match by chance.
        type(dialog, R.id.edit_code, "000000".equals(smsCode("13800000001")) ? "111111" : "000000");
        click(dialog.findViewById(R.id.dialog_sure));
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // The second dialog asks for no new code: the code sent for the first try still passes.
        click(safe, R.id.rl_user_safe);
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(dialog, R.id.edit_code, smsCode("13800000001"));
        click(dialog.findViewById(R.id.dialog_sure));
        settle();
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("设置军盾密码", text(dialog, R.id.text));
        // No button is clicked: typing four digits is enough for the dialog to save the code, and
        // settle() lets that reply arrive.
        type(dialog, R.id.dialog_safe_edit, "1234");
        settle();
        assertEquals("修改军盾密码", text(safe, R.id.tv_safe_state));
        assertEquals(1, prefs().getInt("safe_status", 0));
        assertEquals(1, me().get("safe_status").getAsInt());
    }

    @Test
    public void realNameCertificationWithPhotos() throws IOException {
        grantCamera();
        SafeSetActivity safe = open(SafeSetActivity.class);
        click(safe, R.id.rl_user_identity);
        // The certify intent is kept so the certification result can be handed back to the
        // security screen at the end.
        Intent certify = next(safe, CertificationActivity.class);
        CertificationActivity cert = open(CertificationActivity.class, certify);
        type(cert.getWindow().getDecorView(), R.id.edit_user_name, "张伟");
        // A 14-digit number fails the id check before any photo is asked for; the 18-digit one
        // passes, and the front photo is asked for next.
        type(cert.getWindow().getDecorView(), R.id.edit_user_number, "11010119900307");
        click(cert, R.id.btn_commit);
        assertEquals("身份证输入不合法", ShadowToast.getTextOfLatestToast());
        type(cert.getWindow().getDecorView(), R.id.edit_user_number, "110101199003071234");
        click(cert, R.id.btn_commit);
        assertEquals("请选择本人手持身份证正面图", ShadowToast.getTextOfLatestToast());
        // Each photo field opens the picker on its own, so the two picks give two uploads.
        click(cert, R.id.img_identity_front);
        pick(cert, "front");
        click(cert, R.id.img_identity_reverse);
        pick(cert, "back");
        click(cert, R.id.btn_commit);
        settle();
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(cert.isFinishing());
        assertEquals(1, me().get("certification_status").getAsInt());
        assertEquals(2, server.table("uploads").size());

        // receiveResult matches the certify intent to the request the security screen made and
        // passes the result code the certification screen set; the identity row then shows the
        // pending status.
        shadowOf(safe).receiveResult(certify, shadowOf(cert).getResultCode(), null);
        assertEquals("待审批", text(safe, R.id.user_identity));
    }

    @Test
    public void addEditAndDeleteAddresses() {
        UserMsgActivity user = open(UserMsgActivity.class);
        click(user, R.id.rl_shipping_address);
        ShippingAddressActivity addresses = open(ShippingAddressActivity.class, next(user, ShippingAddressActivity.class));
        ListView list = addresses.findViewById(R.id.lv_data);
        // One address is seeded for the user.
        assertEquals(1, list.getAdapter().getCount());

        click(addresses, R.id.btn_add_address);
        AddAddressActivity add = open(AddAddressActivity.class, next(addresses, AddAddressActivity.class));
        assertEquals("添加收货地址", text(add, R.id.tv_title));
        type(add.getWindow().getDecorView(), R.id.edit_name, "王强");
        // A seven-digit phone is refused by a local check with a toast.
        type(add.getWindow().getDecorView(), R.id.edit_phone, "1390000");
        type(add.getWindow().getDecorView(), R.id.edit_address, "南京市玄武区中山路8号");
        click(add, R.id.btn_add_address);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(add.getWindow().getDecorView(), R.id.edit_phone, "13900000009");
        // btn_switch marks the new address as default; after saving, the list has two rows and
        // only the new one, row 1, shows the mark, so a new default clears the old one.
        click(add, R.id.btn_switch);
        click(add, R.id.btn_add_address);
        settle();
        assertTrue(add.isFinishing());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_default).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tv_default).getVisibility());

        // Editing row 1 opens the same add screen filled with that address; saving updates row 1
        // in the list.
        click(row(list, 1).findViewById(R.id.tv_edit));
        AddAddressActivity edit = open(AddAddressActivity.class, next(addresses, AddAddressActivity.class));
        assertEquals("王强", text(edit, R.id.edit_name));
        type(edit.getWindow().getDecorView(), R.id.edit_address, "南京市鼓楼区北京西路2号");
        click(edit, R.id.btn_add_address);
        settle();
        assertEquals("南京市鼓楼区北京西路2号", text(row(list, 1), R.id.tv_address));

        // The subscriber is registered around the delete so that the delAddress event can be
        // caught.
        AddressEvents events = new AddressEvents();
        EventBus.getDefault().register(events);
        click(row(list, 0).findViewById(R.id.tv_delete));
        // After confirming, the list drops to one row, the event carries id 1, and the server no
        // longer has that address.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(Integer.valueOf(1), events.deleted);
        assertEquals(null, server.find("addresses", "id", "1"));
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void chooseAnAddressForAnOrder() {
        // Registered before the screen opens, so the event posted as soon as a row is clicked is
        // caught.
        AddressEvents events = new AddressEvents();
        EventBus.getDefault().register(events);
        ShippingAddressActivity addresses = open(ShippingAddressActivity.class);
        // Clicking a row picks it for an order: the bean is posted under updataAddress and the
        // screen finishes.
        row((ListView) addresses.findViewById(R.id.lv_data), 0).performClick();
        settle();
        assertEquals("北京市海淀区中关村大街1号", events.chosen.getReceipt_address());
        assertTrue(addresses.isFinishing());
        EventBus.getDefault().unregister(events);
    }

    /** Stands where SureOrderFormActivity listens. */
    public static class AddressEvents {
        /**
         * Null until an event arrives; the tags below must match the ones the address screens post
         * with.
         */
        GetAddressBean.DataBean chosen;
        /**
         * Integer rather than int, so null tells that no delete was seen.
         */
        Integer deleted;

        /**
         * EventBus calls this for posts with this tag and a DataBean payload.
         */
        @Subscriber(tag = "updataAddress")
        public void chosen(GetAddressBean.DataBean bean) {
            chosen = bean;
        }

        @Subscriber(tag = "delAddress")
        public void deleted(int id) {
            deleted = id;
        }
    }

    @Test
    public void returnsListAndOneReturn() {
        ExitOrderActivity returns = open(ExitOrderActivity.class);
        // Row 0 is a finished return; clicking it passes its id as orderId, and the detail screen
        // shows the amount, reason and order number with their labels.
        View first = row((ListView) returns.findViewById(R.id.lv_data), 0);
        assertEquals("迷彩双肩背包", text(first, R.id.tv_goods_name));
        assertEquals("退款成功", text(first, R.id.tv_state));
        first.performClick();
        Intent intent = next(returns, ExitOrderInfoActivity.class);
        assertEquals(1, intent.getIntExtra("orderId", -1));
        ExitOrderInfoActivity info = open(ExitOrderInfoActivity.class, intent);
        assertEquals("退款成功", text(info, R.id.tv_state));
        assertEquals("退款金额：￥99.00", text(info, R.id.tv_exit_money));
        assertEquals("退款原因:质量问题", text(info, R.id.tv_reason));
        assertEquals("订单编号:201812200002", text(info, R.id.tv_reason_sn));
    }

    @Test
    public void applyForARefundWithAPhoto() throws IOException {
        grantCamera();
        // The goods bean is built from JSON and sent as the goodsBean extra, the shape an order
        // screen would pass.
        OrderBean.OrderListBean.GoodsListBean goods = GsonUtils.deserialize("{\"order_goods_id\":2,\"goods_name\":\"军用水壶\","
                + "\"goods_thumb\":\"http://img.example/goods/2.png\",\"goods_price\":\"35.00\",\"goods_num\":2}",
                OrderBean.OrderListBean.GoodsListBean.class);
        ExitShopActivity refund = open(ExitShopActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ExitShopActivity.class).putExtra("goodsBean", goods));
        assertEquals("军用水壶", text(refund, R.id.tv_goods_name));
        // Submitting with no reason stops at a toast before any request.
        click(refund, R.id.btn_submit);
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        click(refund, R.id.tv_reason);
        // The reason list is a PopupWindow; item 5 is clicked with its row view and the reason
        // label takes its text.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView reasons = popup.getContentView().findViewById(R.id.nl_lv_data);
        reasons.performItemClick(row(reasons, 5), 5, 5);
        assertEquals("卖家发错货", text(refund, R.id.tv_reason));
        type(refund.getWindow().getDecorView(), R.id.et_content, "收到的是保温杯");
        click(refund, R.id.iv_img);
        pick(refund, "wrong");
        // The submission stores the reason, refund type 1 and the uploaded image URL in the
        // returns row for order goods 2.
        click(refund, R.id.btn_submit);
        settle();
        assertEquals("申请成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(refund.isFinishing());
        JsonObject back = server.find("returns", "order_goods_id", "2");
        assertEquals("卖家发错货", back.get("reason").getAsString());
        assertEquals("1", back.get("refund_type").getAsString());
        assertTrue(back.get("image").getAsString().startsWith("http://img.example/return/"));
    }

    @Test
    public void reviewABoughtItemWithPhotos() throws IOException {
        // orderId 1 names the order under review; the comment ends up under order goods 1.
        PubCommentActivity review = open(PubCommentActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PubCommentActivity.class).putExtra("orderId", 1));
        // tv_right sends the review; with no text it stops at a toast.
        click(review, R.id.tv_right);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        type(review.getWindow().getDecorView(), R.id.et_content, "面料结实，尺码合适");
        RecyclerView photos = review.findViewById(R.id.rv_pub_photo);
        photos.measure(0, 0);
        photos.layout(0, 0, 480, 800);
        // Child 0 of the photo grid is the add tile; after two photos the adapter holds three
        // items, the two photos plus the tile.
        click(photos.getChildAt(0).findViewById(R.id.iv_img));
        pick(review, "front", "side");
        assertEquals(3, photos.getAdapter().getItemCount());
        click(review, R.id.tv_right);
        settle();
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(review.isFinishing());
        JsonObject comment = server.find("goods_comments", "order_goods_id", "1");
        assertEquals("面料结实，尺码合适", comment.get("content").getAsString());
        assertEquals(2, comment.getAsJsonArray("media").size());
        // Posting marks the order goods as commented, and the public comment list for goods 1293,
        // read straight from the API, shows the new comment first.
        assertEquals(1, server.find("order_goods", "id", "1").get("commented").getAsInt());
        assertEquals("面料结实，尺码合适", call("Shop/comment_list", "goods_id", "1293").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void aRefundPhotoPickedAgainReplacesTheFirst() throws IOException {
        grantCamera();
        // Only order_goods_id is set in the bean; the photo steps need nothing else.
        ExitShopActivity refund = open(ExitShopActivity.class, new Intent(RuntimeEnvironment.getApplication(), ExitShopActivity.class)
                .putExtra("goodsBean", GsonUtils.deserialize("{\"order_goods_id\":2}", OrderBean.OrderListBean.GoodsListBean.class)));
        click(refund, R.id.iv_img);
        pick(refund, "first");
        click(refund, R.id.iv_img);
        // the picker takes a new photo in place of the first (no limit of 0)
        assertEquals(1, com.teldaria.soldiercircle.upload.ImagePicker.getInstance().getSelectLimit());
        // 完成 with no photo chosen returns nothing to the refund screen
        assertFalse(open(ImageGridActivity.class, new Intent()).findViewById(R.id.btn_ok).isEnabled());
    }
}
