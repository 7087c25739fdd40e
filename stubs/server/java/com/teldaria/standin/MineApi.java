// Stand-in backend, "mine" endpoints: profile edits (avatar, nickname, sex, identity), feedback, points
// (sign-in, tasks, exchange for coins, history), coin history and ranking, shipping addresses, medals,
// the payment safe code, real-name certification, returns and reviews of bought goods; the message
// centre (@-mentions, comments and likes, read from the community's posts), the user's collections and
// joined courses. The profile lives in the users rows that Personal/userInfo reads. Uploaded files are
// not kept: each gets a URL (never fetched) and a row in "uploads" with its size.
package com.teldaria.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.teldaria.standin.StandInServer.ok;
import static com.teldaria.standin.StandInServer.reply;
import static com.teldaria.standin.StandInServer.tokenFailed;

class MineApi {

    /** An endpoint for a signed-in user. */
    interface UserHandler {
        Object handle(StandInServer.Request r, JsonObject user);
    }

    static void register(StandInServer s) {
        signedIn(s, "Personal/change_avatar", (r, user) -> {
            if (!r.files.containsKey("file")) {
                return reply(400, "请选择图片");
            }
            user.addProperty("avatar", upload(s, r.files.get("file").get(0), "avatar"));
            return data(user.get("avatar"));
        });
        signedIn(s, "Personal/change_nickname", (r, user) -> {
            String name = r.p("nickname") == null ? "" : r.p("nickname").trim();
            if (name.isEmpty()) {
                return reply(400, "昵称不能为空");
            }
            JsonObject other = s.find("users", "nickname", name);
            if (other != null && other != user) {
                return reply(400, "该昵称已被使用");
            }
            user.addProperty("nickname", name);
            return ok();
        });
        signedIn(s, "Personal/change_sex", (r, user) -> set(user, "sex", r.i("sex", -1), 1, 2));
        signedIn(s, "Personal/change_identity", (r, user) -> set(user, "identity", r.i("identity", -1), 0, 1));
        signedIn(s, "personal/feedback", (r, user) -> {
            if (empty(r.p("content"))) {
                return reply(400, "请填写反馈内容");
            }
            JsonObject row = row(s, "feedback", user);
            row.addProperty("content", r.p("content"));
            row.addProperty("contact", r.p("contact"));
            return ok();
        });

        signedIn(s, "personal/myPoints", (r, user) -> {
            JsonObject sign = new JsonObject();
            sign.addProperty("continue_days", continueDays(user));
            sign.add("is_signed", user.get("is_signed"));
            sign.add("next_reward_points", user.get("next_reward_points"));
            JsonArray tasks = new JsonArray();
            long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            for (JsonElement e : s.table("point_tasks")) {
                JsonObject task = e.getAsJsonObject().deepCopy();
                int done = 0;
                for (JsonObject log : rows(s, "points_log", user)) {
                    if (log.has("task_id") && log.get("task_id").equals(task.get("id"))
                            && log.get("create_time").getAsLong() >= today) {
                        done++;
                    }
                }
                task.addProperty("finished_num", done);
                task.addProperty("is_limit", done >= task.get("num_caps").getAsInt() ? 1 : 0);
                tasks.add(task);
            }
            JsonObject info = new JsonObject();
            info.add("total_point", user.get("score"));
            info.add("sign_in_info", sign);
            info.add("task_list", tasks);
            JsonObject reply = ok();
            reply.add("task_info", info);
            return reply;
        });
        // the reward is the stand-in's own next_reward_points, whatever "points" the app sends; is_signed
        // stays set for the rest of the run (the stand-in has no day change)
        signedIn(s, "personal/signIn", (r, user) -> {
            if (user.get("is_signed").getAsInt() == 1) {
                return reply(400, "今天已经签到过了");
            }
            int points = user.get("next_reward_points").getAsInt();
            user.addProperty("score", user.get("score").getAsInt() + points);
            user.addProperty("continue_days", continueDays(user) + 1);
            user.addProperty("is_signed", 1);
            log(s, "points_log", user, "每日签到", "+" + points).addProperty("task_id", 1);
            return reply(200, "签到成功");
        });
        // "score" is the number of coins wanted; each costs 1000 points
        signedIn(s, "personal/integral_exchange", (r, user) -> {
            int coins = r.i("score", 0);
            if (coins <= 0) {
                return reply(400, "请输入正确的兑换数量");
            }
            if (user.get("score").getAsInt() < coins * 1000) {
                return reply(400, "积分不足");
            }
            user.addProperty("score", user.get("score").getAsInt() - coins * 1000);
            user.addProperty("money", money(user.get("money").getAsDouble() + coins));
            log(s, "points_log", user, "兑换兵圈币", "-" + coins * 1000);
            log(s, "money_log", user, "积分兑换", "+" + money(coins));
            return reply(200, "兑换成功");
        });
        signedIn(s, "personal/pointsLog", (r, user) -> data(history(s, "points_log", user)));
        signedIn(s, "personal/moneyLog", (r, user) -> data(history(s, "money_log", user)));
        // coins spent (the negative rows of money_log): type 1 the last day, 2 the last week, 3 all time
        signedIn(s, "pay/ranking_list", (r, user) -> {
            long since = r.i("type", 3) == 1 ? now() - 86400 : r.i("type", 3) == 2 ? now() - 7 * 86400 : 0;
            Map<String, Double> spent = new HashMap<>();
            for (JsonElement e : s.table("money_log")) {
                JsonObject log = e.getAsJsonObject();
                double num = Double.parseDouble(log.get("num").getAsString());
                if (num < 0 && log.get("create_time").getAsLong() >= since) {
                    spent.merge(log.get("user_id").getAsString(), -num, Double::sum);
                }
            }
            List<String> ids = new ArrayList<>(spent.keySet());
            ids.sort((a, b) -> Double.compare(spent.get(b), spent.get(a)));
            JsonArray list = new JsonArray();
            for (String id : ids) {
                JsonObject u = s.find("users", "id", id);
                JsonObject item = new JsonObject();
                item.add("nickname", u.get("nickname"));
                item.add("avatar", u.get("avatar"));
                item.addProperty("money", money(spent.get(id)));
                list.add(item);
            }
            return data(list);
        });

        signedIn(s, "personal/getAddress", (r, user) -> {
            JsonArray list = new JsonArray();
            rows(s, "addresses", user).forEach(list::add);
            return data(list);
        });
        signedIn(s, "personal/addAddress", (r, user) -> {
            if (empty(r.p("receipt_name")) || empty(r.p("receipt_tel")) || empty(r.p("receipt_address"))) {
                return reply(400, "请填写完整的收货信息");
            }
            return saveAddress(s, r, user, row(s, "addresses", user));
        });
        signedIn(s, "personal/editAddress", (r, user) -> {
            JsonObject address = own(s, "addresses", r.p("id"), user);
            return address == null ? reply(400, "地址不存在") : saveAddress(s, r, user, address);
        });
        signedIn(s, "personal/deleteAddress", (r, user) -> {
            JsonObject address = own(s, "addresses", r.p("id"), user);
            if (address == null) {
                return reply(400, "地址不存在");
            }
            s.table("addresses").remove(address);
            return ok();
        });

        signedIn(s, "Medal/medal_list", (r, user) -> {
            JsonObject data = new JsonObject();
            for (String cate : new String[]{"one", "two", "three"}) {
                JsonArray sub = new JsonArray();
                for (JsonElement e : s.table("medals")) {
                    JsonObject medal = e.getAsJsonObject();
                    if (medal.get("cate").getAsString().equals(cate)) {
                        JsonObject item = medal.deepCopy();
                        JsonObject got = medalOf(s, user, medal.get("id").getAsString());
                        item.addProperty("status", got == null ? 0 : got.get("status").getAsInt());
                        sub.add(item);
                    }
                }
                JsonObject group = new JsonObject();
                group.add("sub", sub);
                data.add(cate, group);
            }
            return data(data);
        });
        signedIn(s, "Medal/receive_list", (r, user) -> {
            JsonArray list = new JsonArray();
            for (JsonObject got : rows(s, "medal_users", user)) {
                if (got.get("status").getAsInt() == 2) {
                    list.add(s.find("medals", "id", got.get("medal_id").getAsString()));
                }
            }
            return data(list);
        });
        signedIn(s, "Medal/medal_receive", (r, user) -> {
            JsonObject got = medalOf(s, user, r.p("id"));
            if (got == null || got.get("status").getAsInt() != 1) {
                return reply(400, "该勋章暂不能领取");
            }
            got.addProperty("status", 2);
            user.getAsJsonArray("my_medals").add(s.find("medals", "id", r.p("id")).get("img"));
            return reply(200, "领取成功");
        });

        // The app sends RSA(now_time + PIN) under a public key whose private half is not here, so the
        // stand-in cannot read the PIN: it keeps the code as sent and marks the safe code as set.
        signedIn(s, "safe/setSafeCode", (r, user) -> {
            if (empty(r.p("code"))) {
                return reply(400, "请输入军盾密码");
            }
            user.addProperty("safe_code", r.p("code"));
            user.addProperty("safe_status", 1);
            return reply(200, "设置成功");
        });
        // For the same reason it cannot tell a wrong PIN: any code passes once a safe code is set.
        signedIn(s, "safe/checkSafeCode", (r, user) -> user.get("safe_status").getAsInt() == 0
                ? reply(400, "请先设置军盾密码") : empty(r.p("code")) ? reply(400, "请输入军盾密码") : ok());
        s.on("Ajaxtimer/index", r -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("now_time", now());
            return reply;
        });
        signedIn(s, "certification/add_android", (r, user) -> {
            if (empty(r.p("name")) || empty(r.p("id_number"))) {
                return reply(400, "请填写真实姓名和身份证");
            }
            if (!r.files.containsKey("files[]") || r.files.get("files[]").size() < 2) {
                return reply(400, "请上传身份证正反面照片");
            }
            JsonObject row = row(s, "certifications", user);
            row.addProperty("name", r.p("name"));
            row.addProperty("id_number", r.p("id_number"));
            row.add("images", uploads(s, r.files.get("files[]"), "certification"));
            user.addProperty("certification_status", 1);
            return reply(200, "提交成功，请等待审核");
        });

        // order_goods: the bought goods that returns and reviews refer to by order_goods_id
        signedIn(s, "Order/ReturnGoods", (r, user) -> {
            JsonObject goods = own(s, "order_goods", r.p("order_goods_id"), user);
            if (goods == null) {
                return reply(400, "订单商品不存在");
            }
            if (empty(r.p("reason"))) {
                return reply(400, "请选择退款原因");
            }
            for (JsonObject back : rows(s, "returns", user)) {
                if (back.get("order_goods_id").equals(goods.get("id")) && back.get("status").getAsInt() >= 0) {
                    return reply(400, "该商品已申请退款");
                }
            }
            JsonObject back = row(s, "returns", user);
            back.add("order_goods_id", goods.get("id"));
            back.addProperty("status", 0);
            back.addProperty("reason", r.p("reason"));
            back.addProperty("describe", r.p("describe"));
            back.addProperty("refund_type", r.p("refund_type"));
            back.addProperty("image", r.files.containsKey("image") ? upload(s, r.files.get("image").get(0), "return") : "");
            back.addProperty("add_time", now());
            back.addProperty("refund_time", 0);
            return reply(200, "申请成功，请等待审核");
        });
        signedIn(s, "Order/ReturnGoodsList", (r, user) -> {
            List<JsonObject> all = rows(s, "returns", user);
            JsonArray list = new JsonArray();
            int limit = r.i("limit", 10);
            for (int i = all.size() - 1 - (r.i("page_num", 1) - 1) * limit, n = 0; i >= 0 && n < limit; i--, n++) {
                list.add(returned(s, all.get(i)));
            }
            JsonObject reply = ok();
            reply.add("return_list", list);
            return reply;
        });
        signedIn(s, "Order/ReturnOrderDetail", (r, user) -> {
            JsonObject back = own(s, "returns", r.p("id"), user);
            if (back == null) {
                return reply(400, "退货单不存在");
            }
            JsonObject info = new JsonObject();
            info.add("data", returned(s, back));
            JsonObject reply = ok();
            reply.add("order_info", info);
            return reply;
        });
        signedIn(s, "Order/AddComment", (r, user) -> {
            JsonObject goods = own(s, "order_goods", r.p("order_goods_id"), user);
            if (goods == null) {
                return reply(400, "订单商品不存在");
            }
            if (empty(r.p("content"))) {
                return reply(400, "请输入评论内容");
            }
            if (goods.get("commented").getAsInt() == 1) {
                return reply(400, "该商品已评价");
            }
            // the review shows among the goods item's comments (Shop/detail, Shop/comment_list)
            JsonObject comment = row(s, "goods_comments", user);
            comment.add("order_goods_id", goods.get("id"));
            comment.add("goods_id", goods.get("goods_id"));
            comment.add("username", user.get("nickname"));
            comment.add("avatar", user.get("avatar"));
            comment.addProperty("create_time", now());
            for (String key : new String[]{"content", "goods_quality", "shipping_service", "service_attitude"}) {
                comment.addProperty(key, r.p(key));
            }
            comment.add("media", uploads(s, r.files.getOrDefault("media[]", new ArrayList<>()), "comment"));
            goods.addProperty("commented", 1);
            return reply(200, "评价成功");
        });

        // The message centre: type 1 others' posts that @ the user, 2 others' comments on the user's posts,
        // 3 others' likes of them; newest first (likes keep no time, so they come in their posts' order).
        signedIn(s, "personal/notification", (r, user) -> {
            int type = r.i("type", 0);
            if (type < 1 || type > 3) {
                return reply(400, "参数错误");
            }
            List<JsonObject> found = new ArrayList<>();
            JsonArray table = s.table(type == 2 ? "comments" : "weibos");
            for (int i = table.size() - 1; i >= 0; i--) {
                JsonObject row = table.get(i).getAsJsonObject();
                if (type == 2) {
                    JsonObject post = s.find("weibos", "id", row.get("weibo_id").getAsString());
                    if (post != null && post.get("user_id").equals(user.get("id")) && !row.get("user_id").equals(user.get("id"))) {
                        found.add(notice(s, row.get("user_id"), "评论了你的帖子：" + row.get("comment").getAsString()));
                    }
                } else if (type == 1 && !row.get("user_id").equals(user.get("id"))
                        && row.get("content").getAsString().contains("@" + user.get("nickname").getAsString())) {
                    found.add(notice(s, row.get("user_id"), "在帖子中@了你：" + row.get("content").getAsString()));
                } else if (type == 3 && row.get("user_id").equals(user.get("id"))) {
                    JsonArray likes = row.getAsJsonArray("likes");
                    for (int j = likes.size() - 1; j >= 0; j--) {
                        if (!likes.get(j).equals(user.get("id"))) {
                            found.add(notice(s, likes.get(j), "赞了你的帖子：" + row.get("content").getAsString()));
                        }
                    }
                }
            }
            JsonObject reply = ok();
            reply.add("notification", array(page(found, r, "page_num")));
            return reply;
        });
        // the user's collections, newest first: type 1 jobs (Job/collect), 2 news (news/Newsbookmark),
        // 3 posts (Community/collect)
        signedIn(s, "personal/userCollect", (r, user) -> {
            int type = r.i("type", 0);
            String id = user.get("id").getAsString();
            List<JsonObject> found = new ArrayList<>();
            JsonArray table = s.table(type == 1 ? "job_bookmarks" : type == 2 ? "news_bookmarks" : "weibos");
            for (int i = table.size() - 1; i >= 0; i--) {
                JsonObject row = table.get(i).getAsJsonObject();
                if (type == 1 && row.get("user_id").getAsString().equals(id)) {
                    found.add(NewsApi.jobRow(s, s.find("jobs", "id", row.get("job_id").getAsString()), id));
                } else if (type == 2 && row.get("user_id").getAsString().equals(id)) {
                    found.add(NewsApi.newsRow(s, s.find("news", "id", row.get("news_id").getAsString()), id));
                } else if (type == 3 && row.getAsJsonArray("collects").contains(user.get("id"))) {
                    found.add(row);
                }
            }
            if (type < 1 || type > 3) {
                return reply(400, "参数错误");
            }
            JsonObject reply = ok();
            List<JsonObject> page = page(found, r, "page_num");
            reply.add("collect", type == 3 ? CommunityApi.posts(s, user, page) : array(page));
            return reply;
        });
        // the courses the user joined (Course/join) and has not left; the app sends no token here
        s.on("Course/my_course", r -> {
            if (s.find("users", "id", r.p("user_id")) == null) {
                return reply(400, "请先登录");
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.table("course_joins")) {
                if (e.getAsJsonObject().get("user_id").getAsString().equals(r.p("user_id"))) {
                    JsonObject course = s.find("courses", "id", e.getAsJsonObject().get("course_id").getAsString()).deepCopy();
                    course.addProperty("is_join", 1);
                    found.add(course);
                }
            }
            return data(array(page(found, r, "page")));
        });
    }

    /** The page of rows that the page param (page_num or page) and limit ask for. */
    private static List<JsonObject> page(List<JsonObject> rows, StandInServer.Request r, String pageParam) {
        int limit = Math.max(1, r.i("limit", 10));
        int from = Math.min(rows.size(), (Math.max(1, r.i(pageParam, 1)) - 1) * limit);
        return rows.subList(from, Math.min(rows.size(), from + limit));
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    /** A message-centre row: who did it (their avatar) and what, after their nickname. */
    private static JsonObject notice(StandInServer s, JsonElement from, String what) {
        JsonObject other = s.find("users", "id", from.getAsString());
        JsonObject row = new JsonObject();
        row.add("avatar", other.get("avatar"));
        row.addProperty("content", other.get("nickname").getAsString() + what);
        return row;
    }

    static void signedIn(StandInServer s, String path, UserHandler handler) {
        s.on(path, r -> {
            JsonObject user = s.user(r);
            return user == null ? tokenFailed() : handler.handle(r, user);
        });
    }

    private static JsonObject data(JsonElement data) {
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static int continueDays(JsonObject user) {
        return user.has("continue_days") ? user.get("continue_days").getAsInt() : 0;
    }

    private static Object set(JsonObject user, String field, int value, int min, int max) {
        if (value < min || value > max) {
            return reply(400, "参数错误");
        }
        user.addProperty(field, value);
        return ok();
    }

    /** The user's rows of a table, oldest first. */
    private static List<JsonObject> rows(StandInServer s, String table, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            if (e.getAsJsonObject().get("user_id").equals(user.get("id"))) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The row of a table with the id, if it is the user's. */
    private static JsonObject own(StandInServer s, String table, String id, JsonObject user) {
        JsonObject row = s.find(table, "id", id);
        return row != null && row.get("user_id").equals(user.get("id")) ? row : null;
    }

    /** A new row of the user's, added to the table. */
    private static JsonObject row(StandInServer s, String table, JsonObject user) {
        JsonObject row = new JsonObject();
        row.addProperty("id", s.nextId(table));
        row.add("user_id", user.get("id"));
        s.table(table).add(row);
        return row;
    }

    private static JsonObject log(StandInServer s, String table, JsonObject user, String title, String num) {
        JsonObject log = row(s, table, user);
        log.addProperty("title", title);
        log.addProperty("num", num);
        log.addProperty("create_time", now());
        return log;
    }

    private static JsonArray history(StandInServer s, String table, JsonObject user) {
        List<JsonObject> rows = rows(s, table, user);
        JsonArray newestFirst = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            newestFirst.add(rows.get(i));
        }
        return newestFirst;
    }

    private static String upload(StandInServer s, byte[] file, String dir) {
        JsonObject row = new JsonObject();
        row.addProperty("id", s.nextId("uploads"));
        row.addProperty("url", "http://img.example/" + dir + "/upload-" + row.get("id") + ".jpg");
        row.addProperty("size", file.length);
        s.table("uploads").add(row);
        return row.get("url").getAsString();
    }

    private static JsonArray uploads(StandInServer s, List<byte[]> files, String dir) {
        JsonArray urls = new JsonArray();
        for (byte[] file : files) {
            urls.add(upload(s, file, dir));
        }
        return urls;
    }

    private static Object saveAddress(StandInServer s, StandInServer.Request r, JsonObject user, JsonObject address) {
        for (String key : new String[]{"receipt_name", "receipt_tel", "receipt_address"}) {
            address.addProperty(key, r.p(key));
        }
        if (r.i("if_default", 0) == 1) {
            for (JsonObject other : rows(s, "addresses", user)) {
                other.addProperty("if_default", 0);
            }
        }
        address.addProperty("if_default", r.i("if_default", 0));
        return ok();
    }

    private static JsonObject medalOf(StandInServer s, JsonObject user, String medalId) {
        for (JsonObject got : rows(s, "medal_users", user)) {
            if (got.get("medal_id").getAsString().equals(medalId)) {
                return got;
            }
        }
        return null;
    }

    /** A return record with its goods, as the list and the detail read it. */
    private static JsonObject returned(StandInServer s, JsonObject back) {
        JsonObject goods = s.find("order_goods", "id", back.get("order_goods_id").getAsString());
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "status", "reason", "add_time", "refund_time"}) {
            item.add(key, back.get(key));
        }
        for (String key : new String[]{"goods_name", "goods_thumb", "goods_num", "order_sn"}) {
            item.add(key, goods.get(key));
        }
        String total = money(goods.get("goods_price").getAsDouble() * goods.get("goods_num").getAsInt());
        item.addProperty("goods_total", total);
        item.addProperty("final_price", total);
        return item;
    }
}
