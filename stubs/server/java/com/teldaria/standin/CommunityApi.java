// Stand-in backend, community (兵圈) endpoints: the post feeds, comments and replies, likes, collects,
// follows, user pages, topics, questions, search and publishing. Uploaded files are received but not
// kept: a post or question gets an http://img.example/... (or video.example) address for each one.
// The users' weibo_num, follow_num and fans_num (read by Personal/userInfo) follow posts and follows.
package com.teldaria.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static com.teldaria.standin.StandInServer.ok;
import static com.teldaria.standin.StandInServer.reply;
import static com.teldaria.standin.StandInServer.tokenFailed;

class CommunityApi {

    static void register(StandInServer s) {
        s.on("Community/weiboList", r -> {
            JsonObject viewer = s.user(r);
            int type = r.i("type", 0);
            List<JsonObject> posts = select(s, "weibos", p -> (r.i("range", 0) == 0 || follows(s, viewer, p.get("user_id").getAsInt()))
                    && (type != 2 || p.get("type").getAsInt() != 3) && (type != 3 || p.get("type").getAsInt() == 3));
            if (type == 1) {
                posts.sort(Comparator.comparingInt(p -> -p.getAsJsonArray("likes").size()));
            }
            JsonObject reply = ok();
            reply.add("weibo_list", posts(s, viewer, page(posts, r)));
            return reply;
        });
        s.on("Community/userPage", r -> {
            JsonObject viewer = s.user(r);
            JsonObject user = s.find("users", "nickname", r.p("user_name"));
            JsonObject reply = ok();
            JsonObject exist = new JsonObject();
            exist.addProperty("is_exist", user == null ? 0 : 1);
            reply.add("user_info", exist);
            if (user == null) {
                return reply;
            }
            int id = user.get("id").getAsInt();
            if (r.i("type", 0) == 0) {
                reply.add("weibo_list", posts(s, viewer, page(select(s, "weibos", p -> p.get("user_id").getAsInt() == id), r)));
            } else if (r.i("type", 0) == 1) {
                reply.add("topic_list", topics(s, page(select(s, "topics", t -> t.get("user_id").getAsInt() == id
                        || !select(s, "weibos", p -> p.get("user_id").getAsInt() == id && inTopic(p, t)).isEmpty()), r)));
            } else {
                reply.add("question_list", questions(page(select(s, "questions", q -> q.get("user_id").getAsInt() == id), r)));
            }
            return reply;
        });
        s.on("Community/commentList", r -> {
            JsonObject viewer = s.user(r);
            int root = r.i("comment_id", 0);
            List<JsonObject> comments = select(s, "comments", c -> c.get("weibo_id").getAsInt() == r.i("weibo_id", 0)
                    && c.get("root").getAsInt() == root);
            if (root != 0) {
                comments.sort(Comparator.comparingInt(c -> c.get("id").getAsInt()));
            }
            JsonArray list = new JsonArray();
            for (JsonObject c : page(comments, r)) {
                JsonObject item = new JsonObject();
                item.add("id", c.get("id"));
                item.add("comment", c.get("comment"));
                item.add("create_time", c.get("create_time"));
                item.addProperty("like_num", c.getAsJsonArray("likes").size());
                item.addProperty("is_support", has(c.getAsJsonArray("likes"), viewer) ? 1 : 0);
                item.add("user_info", author(s, c));
                List<JsonObject> replies = select(s, "comments", x -> x.get("root").getAsInt() == c.get("id").getAsInt());
                replies.sort(Comparator.comparingInt(x -> x.get("id").getAsInt()));
                JsonArray sons = new JsonArray();
                for (JsonObject x : replies.subList(0, Math.min(2, replies.size()))) {
                    JsonObject son = new JsonObject();
                    son.addProperty("comment", ":" + x.get("comment").getAsString());
                    son.add("user_info", author(s, x));
                    sons.add(son);
                }
                item.addProperty("reply_num", replies.size());
                item.addProperty("is_has_son_comment", replies.isEmpty() ? 0 : 1);
                item.add("son_comment", sons);
                list.add(item);
            }
            JsonObject reply = ok();
            reply.add("comment_list", list);
            return reply;
        });
        s.on("Community/addComment", r -> {
            JsonObject viewer = s.user(r);
            if (viewer == null) {
                return tokenFailed();
            }
            JsonObject post = s.find("weibos", "id", r.p("weibo_id"));
            if (post == null) {
                return reply(400, "帖子不存在");
            }
            if (r.p("comment") == null || r.p("comment").trim().isEmpty()) {
                return reply(400, "评论内容不能为空");
            }
            JsonObject to = s.find("comments", "id", r.p("to_comment_id"));
            JsonObject c = new JsonObject();
            c.addProperty("id", s.nextId("comments"));
            c.add("weibo_id", post.get("id"));
            c.addProperty("root", to == null ? 0 : to.get("root").getAsInt() == 0 ? to.get("id").getAsInt() : to.get("root").getAsInt());
            c.add("user_id", viewer.get("id"));
            c.addProperty("comment", r.p("comment").trim());
            c.addProperty("create_time", System.currentTimeMillis() / 1000);
            c.add("likes", new JsonArray());
            s.table("comments").add(c);
            return reply(200, to == null ? "评论成功" : "回复成功");
        });
        s.on("Community/support", r -> {
            JsonObject viewer = s.user(r);
            if (viewer == null) {
                return tokenFailed();
            }
            JsonObject target = s.find(r.i("type", 0) == 1 ? "comments" : "weibos", "id", r.p("id"));
            if (target == null) {
                return reply(400, "内容不存在");
            }
            return add(target.getAsJsonArray("likes"), viewer, "点赞成功", "已经点过赞了");
        });
        s.on("Community/collect", r -> {
            JsonObject viewer = s.user(r);
            if (viewer == null) {
                return tokenFailed();
            }
            JsonObject post = s.find("weibos", "id", r.p("id"));
            return post == null ? reply(400, "帖子不存在") : add(post.getAsJsonArray("collects"), viewer, "收藏成功", "已经收藏过了");
        });
        s.on("Community/dofollow", r -> {
            JsonObject viewer = s.user(r);
            if (viewer == null) {
                return tokenFailed();
            }
            JsonObject other = s.find("users", "id", r.p("operate_user_id"));
            if (other == null || other == viewer) {
                return reply(400, other == null ? "用户不存在" : "不能关注自己");
            }
            JsonArray follows = s.table("follows");
            JsonElement edge = null;
            for (JsonElement e : follows) {
                if (e.getAsJsonArray().get(0).equals(viewer.get("id")) && e.getAsJsonArray().get(1).equals(other.get("id"))) {
                    edge = e;
                }
            }
            int step;
            if (r.i("operate", 1) == 1) {
                if (edge != null) {
                    return reply(400, "已经关注过了");
                }
                edge = new JsonArray();
                edge.getAsJsonArray().add(viewer.get("id"));
                edge.getAsJsonArray().add(other.get("id"));
                follows.add(edge);
                step = 1;
            } else {
                if (edge == null) {
                    return reply(400, "还没有关注");
                }
                follows.remove(edge);
                step = -1;
            }
            viewer.addProperty("follow_num", viewer.get("follow_num").getAsInt() + step);
            other.addProperty("fans_num", other.get("fans_num").getAsInt() + step);
            return reply(200, step == 1 ? "关注成功" : "已取消关注");
        });
        s.on("Community/userInfo", r -> {
            JsonObject viewer = s.user(r);
            JsonObject user = s.find("users", "nickname", r.p("user_name"));
            JsonObject info = new JsonObject();
            info.addProperty("is_exist", user == null ? 0 : 1);
            if (user != null) {
                int id = user.get("id").getAsInt();
                for (String key : new String[]{"id", "nickname", "avatar", "lv", "motto", "weibo_num", "fans_num"}) {
                    info.add(key, user.get(key));
                }
                info.addProperty("is_follow", follows(s, viewer, id) ? 1 : 0);
                info.addProperty("collect_num", select(s, "weibos", p -> has(p.getAsJsonArray("collects"), user)).size());
                info.add("idol_num", user.get("follow_num"));
                info.add("user_medals", user.get("my_medals"));
            }
            JsonObject reply = ok();
            reply.add("user_info", info);
            return reply;
        });
        s.on("Community/userList", r -> users(s, r, e -> e.get(0).getAsString().equals(r.p("uid")), 1));
        s.on("Community/userFansList", r -> users(s, r, e -> e.get(1).getAsString().equals(r.p("uid")), 0));
        s.on("Community/topicList", r -> {
            JsonObject viewer = s.user(r);
            JsonObject reply = ok();
            reply.add("topic_list", topics(s, page(select(s, "topics",
                    t -> r.i("range", 0) == 0 || has(t.getAsJsonArray("followers"), viewer)), r)));
            return reply;
        });
        s.on("Community/topicDetail", r -> {
            JsonObject viewer = s.user(r);
            JsonObject topic = s.find("topics", "name", r.p("name"));
            if (topic == null) {
                return reply(400, "话题不存在");
            }
            JsonObject creator = s.find("users", "id", topic.get("user_id").getAsString());
            JsonObject user = userInfo(s, viewer, creator);
            user.add("user_medals", creator.get("my_medals"));
            JsonObject info = topics(s, List.of(topic)).get(0).getAsJsonObject();
            info.add("id", topic.get("id"));
            info.add("description", topic.get("description"));
            info.addProperty("is_follow", has(topic.getAsJsonArray("followers"), viewer) ? 1 : 0);
            info.add("user_info", user);
            JsonObject reply = ok();
            reply.add("topic_info", info);
            return reply;
        });
        s.on("Community/topicWeiboList", r -> {
            JsonObject topic = s.find("topics", "name", r.p("topic_name"));
            JsonObject reply = ok();
            reply.add("weibo_list", posts(s, s.user(r), page(select(s, "weibos", p -> topic != null && inTopic(p, topic)), r)));
            return reply;
        });
        s.on("Community/followTopic", r -> {
            JsonObject viewer = s.user(r);
            if (viewer == null) {
                return tokenFailed();
            }
            JsonObject topic = s.find("topics", "id", r.p("topic_id"));
            if (topic == null) {
                return reply(400, "话题不存在");
            }
            JsonArray followers = topic.getAsJsonArray("followers");
            return followers.remove(viewer.get("id")) ? reply(200, "已取消关注") : add(followers, viewer, "关注成功", "");
        });
        s.on("Community/selectTopic", r -> {
            String text = r.p("search_content") == null ? "" : r.p("search_content");
            JsonArray list = new JsonArray();
            for (JsonObject t : select(s, "topics", t -> t.get("name").getAsString().contains(text))) {
                JsonObject item = new JsonObject();
                item.add("name", t.get("name"));
                list.add(item);
            }
            JsonObject reply = ok();
            reply.add("relevant_topic", list);
            return reply;
        });
        s.on("Community/questionList", r -> {
            JsonObject viewer = s.user(r);
            JsonObject reply = ok();
            reply.add("question_list", questions(page(select(s, "questions",
                    q -> r.i("range", 0) == 0 || follows(s, viewer, q.get("user_id").getAsInt())), r)));
            return reply;
        });
        s.on("Community/createQuestion", r -> {
            JsonObject viewer = s.user(r);
            if (viewer == null) {
                return tokenFailed();
            }
            if (r.p("title") == null || r.p("title").trim().isEmpty()) {
                return reply(400, "问题不能为空");
            }
            int coins = r.i("coins", 0) + r.i("xs_coins", 0);
            if (!pay(viewer, coins)) {
                return reply(400, "您的军币不足");
            }
            JsonObject q = new JsonObject();
            int id = s.nextId("questions");
            q.addProperty("id", id);
            q.add("user_id", viewer.get("id"));
            q.addProperty("title", r.p("title").trim());
            q.addProperty("description", r.p("description"));
            q.addProperty("pic", r.files.containsKey("image") ? "http://img.example/question/" + id + ".jpg" : "");
            q.addProperty("coins", r.i("coins", 0));
            q.addProperty("xs_coins", r.i("xs_coins", 0));
            q.addProperty("follow_num", 0);
            s.table("questions").add(q);
            return reply(200, "提问成功");
        });
        s.on("Community/send", r -> {
            JsonObject viewer = s.user(r);
            if (viewer == null) {
                return tokenFailed();
            }
            if (r.p("content") == null || r.p("content").trim().isEmpty()) {
                return reply(400, "内容不能为空");
            }
            if (!pay(viewer, r.i("coins", 0))) {
                return reply(400, "您的军币不足");
            }
            int id = s.nextId("weibos");
            JsonObject p = new JsonObject();
            p.addProperty("id", id);
            p.add("user_id", viewer.get("id"));
            p.addProperty("type", r.i("type", 1));
            p.addProperty("content", r.p("content").trim());
            p.addProperty("create_time", System.currentTimeMillis() / 1000);
            p.addProperty("question_id", 0);
            JsonArray media = new JsonArray();
            List<byte[]> files = r.files.getOrDefault("media[]", new ArrayList<>());
            for (int i = 1; i <= files.size(); i++) {
                media.add("http://img.example/weibo/" + id + "-" + i + ".jpg");
            }
            p.add("media", media);
            if (r.i("type", 1) == 3) {
                JsonObject video = new JsonObject();
                video.addProperty("title", r.p("video_title"));
                video.addProperty("duration", r.i("video_duration", 0));
                video.addProperty("video_cover", "http://img.example/weibo/" + id + "-cover.jpg");
                video.addProperty("url", "http://video.example/weibo/" + id + ".mp4");
                video.addProperty("width", "720");
                video.addProperty("height", "1280");
                p.add("video_info", video);
            }
            p.add("likes", new JsonArray());
            p.add("collects", new JsonArray());
            s.table("weibos").add(p);
            viewer.addProperty("weibo_num", viewer.get("weibo_num").getAsInt() + 1);
            return reply(200, "发布成功");
        });
        s.on("Community/delWeibo", r -> {
            JsonObject viewer = s.user(r);
            if (viewer == null) {
                return tokenFailed();
            }
            JsonObject post = s.find("weibos", "id", r.p("weibo_id"));
            if (post == null || !post.get("user_id").equals(viewer.get("id"))) {
                return reply(400, "只能删除自己的帖子");
            }
            s.table("weibos").remove(post);
            s.table("comments").asList().removeIf(c -> c.getAsJsonObject().get("weibo_id").equals(post.get("id")));
            viewer.addProperty("weibo_num", viewer.get("weibo_num").getAsInt() - 1);
            return reply(200, "删除成功");
        });
        s.on("Community/search", r -> {
            JsonObject viewer = s.user(r);
            String text = r.p("search_content") == null ? "" : r.p("search_content");
            int type = r.i("type", 0);
            JsonObject reply = ok();
            reply.add("weibo_list", posts(s, viewer, type == 2 || type == 5 ? List.of() : page(select(s, "weibos",
                    p -> p.get("content").getAsString().contains(text) && (type != 3 || p.get("type").getAsInt() != 3)
                            && (type != 4 || p.get("type").getAsInt() == 3)), r)));
            reply.add("topic_list", topics(s, type != 2 ? List.of() : page(select(s, "topics", t -> t.get("name").getAsString().contains(text)), r)));
            JsonArray users = new JsonArray();
            if (type == 5) {
                for (JsonObject u : page(select(s, "users", u -> u.get("nickname").getAsString().contains(text)), r)) {
                    users.add(userRow(s, viewer, u));
                }
            }
            reply.add("user_list", users);
            return reply;
        });
    }

    /** The rows of a table that pass the test, newest (highest id) first. */
    private static List<JsonObject> select(StandInServer s, String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            if (test.test(e.getAsJsonObject())) {
                rows.add(0, e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The page the request's page_num and limit ask for. */
    private static List<JsonObject> page(List<JsonObject> rows, StandInServer.Request r) {
        int limit = Math.max(1, r.i("limit", 10));
        int from = Math.max(0, r.i("page_num", 1) - 1) * limit;
        return rows.subList(Math.min(from, rows.size()), Math.min(from + limit, rows.size()));
    }

    private static boolean has(JsonArray ids, JsonObject user) {
        return user != null && ids.contains(user.get("id"));
    }

    private static JsonObject add(JsonArray ids, JsonObject user, String done, String already) {
        if (ids.contains(user.get("id"))) {
            return reply(400, already);
        }
        ids.add(user.get("id"));
        return reply(200, done);
    }

    /** Whether the viewer follows the user. */
    private static boolean follows(StandInServer s, JsonObject viewer, int userId) {
        if (viewer != null) {
            for (JsonElement e : s.table("follows")) {
                if (e.getAsJsonArray().get(0).equals(viewer.get("id")) && e.getAsJsonArray().get(1).getAsInt() == userId) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Takes the coins from the user's money; false when the money is not enough. */
    private static boolean pay(JsonObject user, int coins) {
        BigDecimal left = new BigDecimal(user.get("money").getAsString()).subtract(BigDecimal.valueOf(coins));
        if (left.signum() < 0) {
            return false;
        }
        user.addProperty("money", left.setScale(2).toPlainString());
        return true;
    }

    private static boolean inTopic(JsonObject post, JsonObject topic) {
        return post.get("content").getAsString().contains(topic.get("name").getAsString());
    }

    /** A user as the posts show them; the community's username is the nickname. */
    private static JsonObject userInfo(StandInServer s, JsonObject viewer, JsonObject user) {
        JsonObject info = new JsonObject();
        info.add("id", user.get("id"));
        info.add("avatar", user.get("avatar"));
        info.add("username", user.get("nickname"));
        info.addProperty("lv", user.get("lv").getAsInt());
        info.addProperty("is_follow", follows(s, viewer, user.get("id").getAsInt()) ? 1 : 0);
        return info;
    }

    private static JsonObject author(StandInServer s, JsonObject row) {
        return userInfo(s, null, s.find("users", "id", row.get("user_id").getAsString()));
    }

    private static JsonObject userRow(StandInServer s, JsonObject viewer, JsonObject user) {
        JsonObject row = userInfo(s, viewer, user);
        row.add("motto", user.get("motto"));
        return row;
    }

    /** userList / userFansList: the users at one end of the follow edges that pass the test, seen by user_id. */
    private static JsonObject users(StandInServer s, StandInServer.Request r, Predicate<JsonArray> edge, int end) {
        JsonObject viewer = s.find("users", "id", r.p("user_id"));
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement e : s.table("follows")) {
            if (edge.test(e.getAsJsonArray())) {
                users.add(s.find("users", "id", e.getAsJsonArray().get(end).getAsString()));
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject u : r.p("page_num") == null ? users : page(users, r)) {
            list.add(userRow(s, viewer, u));
        }
        JsonObject reply = ok();
        reply.add("user_list", list);
        return reply;
    }

    static JsonArray posts(StandInServer s, JsonObject viewer, List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject p : rows) {
            JsonObject post = new JsonObject();
            post.add("weibo_id", p.get("id"));
            for (String key : new String[]{"type", "content", "media", "video_info"}) {
                post.add(key, p.get(key));
            }
            post.addProperty("create_time", p.get("create_time").getAsString());
            post.addProperty("like_num", p.getAsJsonArray("likes").size());
            post.addProperty("repost_num", p.getAsJsonArray("collects").size());
            post.addProperty("comment_num", select(s, "comments", c -> c.get("weibo_id").equals(p.get("id"))).size());
            post.addProperty("is_like", has(p.getAsJsonArray("likes"), viewer) ? 1 : 0);
            post.addProperty("is_collect", has(p.getAsJsonArray("collects"), viewer) ? 1 : 0);
            JsonObject question = s.find("questions", "id", p.get("question_id").getAsString());
            post.addProperty("is_question", question == null ? 0 : 1);
            post.add("question_info", question);
            post.add("user_info", userInfo(s, viewer, s.find("users", "id", p.get("user_id").getAsString())));
            list.add(post);
        }
        return list;
    }

    private static JsonArray topics(StandInServer s, List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject t : rows) {
            JsonObject topic = new JsonObject();
            topic.add("name", t.get("name"));
            topic.add("pic", t.get("pic"));
            topic.addProperty("weibo_num", select(s, "weibos", p -> inTopic(p, t)).size());
            topic.addProperty("follow_num", t.getAsJsonArray("followers").size());
            list.add(topic);
        }
        return list;
    }

    private static JsonArray questions(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject q : rows) {
            JsonObject question = new JsonObject();
            question.add("title", q.get("title"));
            question.add("pic", q.get("pic"));
            list.add(question);
        }
        return list;
    }
}
