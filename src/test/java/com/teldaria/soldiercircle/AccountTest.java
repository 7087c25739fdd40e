/*
 * Robolectric tests of the account screens against the test `server`: password login, SMS-code
 * login that registers a new number, field checks and error toasts, a forgotten-password reset
 * through GetMsgActivity and its code boxes, and WeChat sign-in followed by binding a phone. Each
 * test builds an activity, types into fields, clicks, calls settle() after any step that reaches
 * the server, then checks toasts, whether the activity finishes, the session kept in the "user_id"
 * preferences and rows in the server's database. The WeChat account is injected through
 * UMShareAPI.setAccount and cleared after every test.
 */
package com.teldaria.soldiercircle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.teldaria.soldiercircle.ui.BindPhoneActivity;
import com.teldaria.soldiercircle.ui.ForgetPwdActivity;
import com.teldaria.soldiercircle.ui.GetMsgActivity;
import com.teldaria.soldiercircle.ui.LoginActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends StandInTest {

    @After
    public void signOutOfWeChat() {
        // Clearing after each test keeps the WeChat account set by one test from leaking into
        // weChatSignInWithNoAccountLogsNobodyIn, which expects none.
        UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, null);
    }

    /**
     * Sets the text directly, without key events; the cast throws if the id does not name an
     * EditText.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private SharedPreferences prefs(Activity activity) {
        // The session lives in the preferences file "user_id" (mode 0, private); the tests read
        // its user_id, token, nickname, lv, mobile and bind keys.
        return activity.getSharedPreferences("user_id", 0);
    }

    @Test
    public void logInWithPhoneAndPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The screen starts in SMS-code mode; clicking ll_msg_code switches to password mode,
        // after which the switch label offers code login.
        click(login, R.id.ll_msg_code);
        assertEquals("验证码登录", ((TextView) login.findViewById(R.id.tv_switch)).getText().toString());
        type(login, R.id.et_admin, "13800000001");
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_sure);
        settle();

        assertTrue(login.isFinishing());
        assertEquals(1, prefs(login).getInt("user_id", -1));
        // The token is compared with whatever the server holds for user 1, not with a fixed value.
        assertEquals(server.find("users", "id", "1").get("token").getAsString(), prefs(login).getString("token", null));
        assertEquals("张伟", prefs(login).getString("nickname", null));
        assertEquals(3, prefs(login).getInt("lv", 0));
        assertEquals("13800000001", prefs(login).getString("mobile", null));
    }

    @Test
    public void logInWithSmsCodeRegistersANewNumber() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_admin, "13900000007");
        click(login, R.id.btn_code_send);
        settle();
        // The toast is checked only after settle(), since it appears once the server has answered
        // the send-code request.
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());

        // smsCode returns the code issued for that number, so the test never hard-codes it.
        type(login, R.id.et_msg, smsCode("13900000007"));
        click(login, R.id.btn_sure);
        settle();

        assertTrue(login.isFinishing());
        int id = prefs(login).getInt("user_id", -1);
        assertEquals("13900000007", server.find("users", "id", "" + id).get("mobile").getAsString());
        // The new account's nickname ends with the number's last four digits: 13900000007 gives
        // "0007".
        assertEquals("用户0007", prefs(login).getString("nickname", null));
    }

    @Test
    public void loginChecksItsFieldsAndShowsTheStandInsMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // These four checks fail before any request: an empty account, a send-code tap without a
        // phone, a missing code in the default code mode, and a missing password after switching
        // modes.
        click(login, R.id.btn_sure);
        assertEquals("请输入手机号或者邮箱", ShadowToast.getTextOfLatestToast());
        click(login, R.id.btn_code_send);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_admin, "13800000001");
        click(login, R.id.btn_sure);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(login, R.id.ll_msg_code);
        click(login, R.id.btn_sure);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        settle();
        // The empty sms table shows the refused send-code tap never reached the server.
        assertTrue(server.db.getAsJsonObject("sms").entrySet().isEmpty());

        // Blank credentials do reach the server and get the same wrong-credentials toast as a
        // wrong password; no session is written.
        type(login, R.id.et_admin, " ");
        type(login, R.id.et_password, " ");
        click(login, R.id.btn_sure);
        settle();
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_admin, "13800000001");
        type(login, R.id.et_password, "wrong-password");
        click(login, R.id.btn_sure);
        settle();
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals(-1, prefs(login).getInt("user_id", -1));

        server.find("users", "id", "1").addProperty("rong_token", ""); // the chat server refuses it
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_sure);
        settle();
        // A failed chat connection only shows a toast: login still finishes with the session
        // saved.
        assertEquals("连接融云服务器失败", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
    }

    @Test
    public void resetAForgottenPasswordThenLogInWithTheNewOne() throws Exception {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        // Phone checks run before any request: an empty field, then the 7-digit "1380000" rejected
        // as malformed.
        click(forget, R.id.btn_get_msg);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_phone, "1380000");
        click(forget, R.id.btn_get_msg);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_phone, "13800000002");
        click(forget, R.id.btn_get_msg);
        settle();
        // A valid number makes the reset screen start GetMsgActivity, passing the number in the
        // "phone" extra.
        Intent next = shadowOf(forget).getNextStartedActivity();
        assertEquals(GetMsgActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000002", next.getStringExtra("phone"));

        GetMsgActivity getMsg = Robolectric.buildActivity(GetMsgActivity.class, next).setup().get();
        assertEquals("验证码已发送至13800000002", ((TextView) getMsg.findViewById(R.id.tv_phone)).getText().toString());
        ViewGroup boxes = getMsg.findViewById(R.id.verificationCodeInput);
        String code = smsCode("13800000002");
        // Fills the code boxes one digit at a time; VerificationCodeInput reports completion only
        // once the last box is set, which triggers the server check.
        for (int i = 0; i < code.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
        settle();
        assertEquals("验证码正确", ShadowToast.getTextOfLatestToast());

        // A correct code opens a dialog for the new password, found here as the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password_one)).setText("abc12");
        ((EditText) dialog.findViewById(R.id.et_password_two)).setText("abc12");
        click(dialog.findViewById(R.id.btn_sure));
        settle();
        // "abc12" has five characters, one short of the six required.
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_password_one)).setText("new-pass-1");
        ((EditText) dialog.findViewById(R.id.et_password_two)).setText("new-pass-2");
        click(dialog.findViewById(R.id.btn_sure));
        // The mismatch check runs without a settle(), since it is made before any request.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_password_two)).setText("new-pass-1");
        click(dialog.findViewById(R.id.btn_sure));
        settle();

        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // Saving the password finishes both GetMsgActivity and the reset screen that started it.
        assertTrue(getMsg.isFinishing());
        assertTrue(forget.isFinishing());
        // Calls the login endpoint directly: the new password gets status 200 and the old one 400.
        assertEquals(200, call("user/login", "mobile", "13800000002", "pwd", "new-pass-1").get("status").getAsInt());
        assertEquals(400, call("user/login", "mobile", "13800000002", "pwd", "654321").get("status").getAsInt());
    }

    @Test
    public void logInWithWeChatThenBindAPhone() {
        Map<String, String> account = new HashMap<>();
        account.put("openid", "wx-openid-wangqiang");
        account.put("access_token", "wx-access");
        account.put("refreshToken", "wx-refresh");
        // The injected account is what UMShareAPI returns to the login screen; its openid maps to
        // user 3 on the server.
        UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, account);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.iv_wechat);
        settle();
        assertTrue(login.isFinishing());
        assertEquals(3, prefs(login).getInt("user_id", -1));
        // bind 0 records that this WeChat account has no phone yet, which BindPhoneActivity is
        // then used to add.
        assertEquals(0, prefs(login).getInt("bind", -1));

        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        click(bind, R.id.btn_bind);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_phone, "13700000003");
        click(bind, R.id.btn_code_send);
        settle();
        // Picks a code sure to be wrong: "111111" if the real code is "000000", otherwise
        // "000000".
        type(bind, R.id.et_msg, "000000".equals(smsCode("13700000003")) ? "111111" : "000000");
        click(bind, R.id.btn_bind);
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());

        type(bind, R.id.et_msg, smsCode("13700000003"));
        click(bind, R.id.btn_bind);
        settle();
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(bind.isFinishing());
        // A successful bind sets bind to 1 locally and writes the number into user 3's row on the
        // server.
        assertEquals(1, prefs(bind).getInt("bind", -1));
        assertEquals("13700000003", server.find("users", "id", "3").get("mobile").getAsString());
    }

    @Test
    public void weChatSignInWithNoAccountLogsNobodyIn() {
        // No setAccount call here, so the WeChat click finds no account: the screen stays open and
        // no token is saved.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.iv_wechat);
        settle();
        assertFalse(login.isFinishing());
        assertNull(prefs(login).getString("token", null));
    }
}
