// Stand-in backend, account endpoints: password, SMS-code and WeChat sign-in, password reset, phone
// binding, token checks and the user's profile. An SMS code is not sent anywhere: it is kept in the
// state's "sms" object under the mobile number (and printed), where a test or a run reads it.
package com.teldaria.standin;

import com.google.gson.JsonObject;

import java.util.Random;

import static com.teldaria.standin.StandInServer.ok;
import static com.teldaria.standin.StandInServer.reply;
import static com.teldaria.standin.StandInServer.tokenFailed;

class AccountApi {

    private static final String[] PROFILE = {"nickname", "avatar", "motto", "sex", "score", "money", "lv", "mobile",
            "mobile_bind", "wechat_bind", "qq_bind", "ios_weibo_bind", "android_weibo_bind", "safe_status",
            "certification_status", "is_signed", "next_reward_points", "promo", "identity", "is_news", "weibo_num",
            "follow_num", "fans_num", "my_medals"};

    static void register(StandInServer s) {
        s.on("user/mobile_login", r -> sendCode(s, r.p("mobile")));
        s.on("user/sendSms", r -> s.user(r) == null ? tokenFailed() : sendCode(s, r.p("mobile")));
        s.on("user/login", r -> {
            JsonObject user = s.find("users", "mobile", r.p("mobile"));
            if (user == null) {
                user = s.find("users", "email", r.p("mobile"));
            }
            if (user == null || r.p("mobile").isEmpty() || r.p("pwd") == null || r.p("pwd").isEmpty()
                    || !user.get("pwd").getAsString().equals(r.p("pwd"))) {
                return reply(400, "账号或密码错误");
            }
            return signIn(user);
        });
        s.on("user/mobile_verification", r -> {
            if (!takeCode(s, r.p("mobile"), r.p("code"))) {
                return reply(400, "验证码错误");
            }
            JsonObject user = s.find("users", "mobile", r.p("mobile"));
            if (user == null) {
                user = newUser(s, "用户" + r.p("mobile").substring(7));
                user.addProperty("mobile", r.p("mobile"));
                user.addProperty("mobile_bind", 1);
            }
            return signIn(user);
        });
        s.on("user/weixin_login", r -> {
            if (r.p("openid") == null || r.p("openid").isEmpty() || "null".equals(r.p("openid"))) {
                return reply(400, "微信授权失败");
            }
            JsonObject user = s.find("users", "openid", r.p("openid"));
            if (user == null) {
                user = newUser(s, "微信用户");
                user.addProperty("openid", r.p("openid"));
                user.addProperty("wechat_bind", 1);
            }
            return signIn(user);
        });
        s.on("user/verificationForget", r -> {
            if (s.find("users", "mobile", r.p("mobile")) == null) {
                return reply(400, "该手机号未注册");
            }
            if (!takeCode(s, r.p("mobile"), r.p("code"))) {
                return reply(400, "验证码错误");
            }
            s.db.getAsJsonObject("verified").addProperty(r.p("mobile"), true);
            return ok();
        });
        s.on("user/pwd_forget", r -> {
            JsonObject user = s.find("users", "mobile", r.p("mobile"));
            if (user == null || !s.db.getAsJsonObject("verified").has(r.p("mobile"))) {
                return reply(400, "请先验证手机号");
            }
            if (r.p("pwd") == null || r.p("pwd").length() < 6) {
                return reply(400, "密码不能少于6位");
            }
            s.db.getAsJsonObject("verified").remove(r.p("mobile"));
            user.addProperty("pwd", r.p("pwd"));
            return ok();
        });
        s.on("user/wechat_bindmobile", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return tokenFailed();
            }
            if (!takeCode(s, r.p("mobile"), r.p("code"))) {
                return reply(400, "验证码错误");
            }
            if (s.find("users", "mobile", r.p("mobile")) != null) {
                return reply(400, "该手机号已被绑定");
            }
            user.addProperty("mobile", r.p("mobile"));
            user.addProperty("mobile_bind", 1);
            return ok();
        });
        s.on("user/verification", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return tokenFailed();
            }
            if (!takeCode(s, r.p("mobile"), r.p("code"))) {
                return reply(400, "验证码错误");
            }
            if (r.i("type", 1) == 2) {
                user.addProperty("mobile", r.p("mobile"));
                user.addProperty("mobile_bind", 1);
            }
            return ok();
        });
        s.on("user/CheckToken", r -> s.user(r) == null ? tokenFailed() : ok());
        s.on("user/rongToken", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return tokenFailed();
            }
            JsonObject reply = ok();
            JsonObject data = new JsonObject();
            data.add("rong_token", user.get("rong_token"));
            reply.add("data", data);
            return reply;
        });
        s.on("Personal/userInfo", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return tokenFailed();
            }
            JsonObject info = new JsonObject();
            for (String key : PROFILE) {
                info.add(key, user.get(key));
            }
            JsonObject reply = ok();
            reply.add("user_info", info);
            return reply;
        });
        s.on("user/logout", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return tokenFailed();
            }
            user.addProperty("token", "");
            return ok();
        });
    }

    private static JsonObject sendCode(StandInServer s, String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return reply(400, "手机号码格式不正确");
        }
        String code = String.format("%06d", new Random().nextInt(1000000));
        s.db.getAsJsonObject("sms").addProperty(mobile, code);
        System.out.println("stand-in SMS to " + mobile + ": " + code);
        return reply(200, "验证码已发送");
    }

    /** Whether the code is the one last sent to the mobile; a right code is used up. */
    private static boolean takeCode(StandInServer s, String mobile, String code) {
        JsonObject sms = s.db.getAsJsonObject("sms");
        if (mobile == null || code == null || !sms.has(mobile) || !sms.get(mobile).getAsString().equals(code)) {
            return false;
        }
        sms.remove(mobile);
        return true;
    }

    /** A new user from the seed's template of a fresh account. */
    private static JsonObject newUser(StandInServer s, String nickname) {
        JsonObject user = s.db.getAsJsonObject("user_template").deepCopy();
        user.addProperty("id", s.nextId("users"));
        user.addProperty("nickname", nickname);
        user.addProperty("rong_token", "rong-" + user.get("id").getAsInt());
        s.table("users").add(user);
        return user;
    }

    private static JsonObject signIn(JsonObject user) {
        user.addProperty("token", StandInServer.newToken());
        JsonObject u = new JsonObject();
        for (String key : new String[]{"id", "token", "rong_token", "avatar", "nickname", "username"}) {
            u.add(key, user.get(key));
        }
        u.addProperty("bind_state", user.get("mobile").getAsString().isEmpty() ? 0 : 1);
        JsonObject reply = ok();
        reply.add("user", u);
        return reply;
    }
}
