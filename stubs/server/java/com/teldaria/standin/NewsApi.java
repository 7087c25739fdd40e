// Stand-in backend, the home tab: news by category with each device's own channel list, comments,
// replies, comment likes and bookmarks; search with its history and hot terms; jobs with their types,
// banners, filters, bookmarks and the job evaluation; the universities; the service contacts.
package com.teldaria.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.teldaria.standin.StandInServer.ok;
import static com.teldaria.standin.StandInServer.reply;
import static com.teldaria.standin.StandInServer.tokenFailed;

class NewsApi {

    /** Normal news per page of news/NewsList_ios (the app sends no limit). */
    private static final int NEWS_PAGE = 4;

    static void register(StandInServer s) {
        s.on("news/NewsShowHidden", r -> with(ok(), "data", s.db.getAsJsonObject("show_hidden").deepCopy()));
        s.on("news/AllCate", r -> {
            JsonArray mine = myCates(s, r.p("mobile_code"));
            if (mine == null) {
                return reply(400, "无法识别设备");
            }
            JsonArray mycate = new JsonArray();
            for (JsonElement id : mine) {
                mycate.add(s.find("news_cates", "cate_id", id.getAsString()));
            }
            JsonArray recommend = new JsonArray();
            for (JsonElement cate : s.table("news_cates")) {
                if (!mine.contains(cate.getAsJsonObject().get("cate_id"))) {
                    recommend.add(cate);
                }
            }
            JsonObject data = new JsonObject();
            data.add("mycate", mycate);
            data.add("recommend", recommend);
            return with(ok(), "data", data);
        });
        // cate_id: the device's channels in their order, comma separated (a channel added, or a new order)
        s.on("news/EditorCate", r -> {
            JsonArray mine = myCates(s, r.p("mobile_code"));
            if (mine == null || r.p("cate_id") == null) {
                return reply(400, "参数错误");
            }
            JsonArray ids = new JsonArray();
            for (String id : r.p("cate_id").split(",")) {
                if (s.find("news_cates", "cate_id", id.trim()) == null) {
                    return reply(400, "分类不存在");
                }
                ids.add(Integer.parseInt(id.trim()));
            }
            s.db.getAsJsonObject("news_device_cates").add(r.p("mobile_code"), ids);
            return reply(200, "保存成功");
        });
        s.on("news/DelCate", r -> {
            JsonArray mine = myCates(s, r.p("mobile_code"));
            if (mine == null || !mine.remove(new JsonPrimitive(r.i("cate_id", 0)))) {
                return reply(400, "分类不存在");
            }
            return reply(200, "删除成功");
        });
        s.on("news/NewsList_ios", r -> {
            int cate = r.i("news_type", 0);
            int page = Math.max(1, r.i("page", 1));
            JsonArray project = new JsonArray();
            JsonArray normal = new JsonArray();
            JsonArray recommend = new JsonArray();
            int n = 0;
            for (JsonElement e : s.table("news")) {
                JsonObject news = e.getAsJsonObject();
                if (news.get("cate_id").getAsInt() != cate) {
                    continue;
                }
                JsonObject row = newsRow(s, news, r.p("user_id"));
                if (news.get("recommend").getAsInt() == 1) {
                    recommend.add(row);
                }
                if (news.get("project").getAsInt() == 1) {
                    if (page == 1) {
                        project.add(row);
                    }
                } else if (n++ / NEWS_PAGE == page - 1) {
                    normal.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.add("project_news", project);
            data.add("normal_news", normal);
            data.add("recommend", recommend);
            return with(ok(), "data", data);
        });
        s.on("news/Newsbookmark", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return tokenFailed();
            }
            if (s.find("news", "id", r.p("news_id")) == null) {
                return reply(400, "新闻不存在");
            }
            JsonObject mark = mark(s, "news_bookmarks", user, "news_id", r.p("news_id"));
            if (r.i("type", 1) == 1) {
                if (mark == null) {
                    s.table("news_bookmarks").add(newMark(user, "news_id", r.i("news_id", 0)));
                }
                return reply(200, "收藏成功");
            }
            s.table("news_bookmarks").remove(mark);
            return reply(200, "已取消收藏");
        });
        s.on("news/CommentsList", r -> {
            JsonArray comments = new JsonArray();
            JsonArray all = s.table("news_comments");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject c = all.get(i).getAsJsonObject();
                if (!c.get("news_id").getAsString().equals(r.p("news_id"))) {
                    continue;
                }
                JsonObject author = s.find("users", "id", c.get("comuser_id").getAsString());
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "comuser_id", "content", "time", "child"}) {
                    row.add(key, c.get(key));
                }
                row.add("commentsname", author.get("nickname"));
                row.add("avatar", author.get("avatar"));
                row.addProperty("like_num", c.getAsJsonArray("likes").size());
                row.addProperty("is_like", c.getAsJsonArray("likes").contains(new JsonPrimitive(r.i("user_id", -1))) ? 1 : 0);
                comments.add(row);
            }
            return with(ok(), "comments", comments);
        });
        s.on("news/CommentsAdd", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return tokenFailed();
            }
            if (s.find("news", "id", r.p("news_id")) == null) {
                return reply(400, "新闻不存在");
            }
            if (blank(r.p("content"))) {
                return reply(400, "评论内容不能为空");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", s.nextId("news_comments"));
            c.addProperty("news_id", r.i("news_id", 0));
            c.add("comuser_id", user.get("id"));
            c.addProperty("content", r.p("content"));
            c.addProperty("time", now());
            c.add("likes", new JsonArray());
            c.add("child", new JsonArray());
            s.table("news_comments").add(c);
            return reply(200, "评论成功");
        });
        // auto_id is the comment's id, comment_id its author's user id. The app shows a reply as
        // "<to_user>回复<from_user>:<content>", so to_user holds who replies and from_user whom.
        s.on("news/ReplyAdd", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return tokenFailed();
            }
            JsonObject c = s.find("news_comments", "id", r.p("auto_id"));
            JsonObject author = s.find("users", "id", r.p("comment_id"));
            if (c == null || author == null) {
                return reply(400, "评论不存在");
            }
            if (blank(r.p("content"))) {
                return reply(400, "回复内容不能为空");
            }
            JsonObject child = new JsonObject();
            child.add("to_user", user.get("nickname"));
            child.add("from_user", author.get("nickname"));
            child.addProperty("content", r.p("content"));
            c.getAsJsonArray("child").add(child);
            return reply(200, "回复成功");
        });
        s.on("news/GiveLike", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return tokenFailed();
            }
            JsonObject c = s.find("news_comments", "id", r.p("comments_id"));
            if (c == null) {
                return reply(400, "评论不存在");
            }
            if (c.getAsJsonArray("likes").contains(user.get("id"))) {
                return reply(400, "您已经赞过了");
            }
            c.getAsJsonArray("likes").add(user.get("id"));
            return reply(200, "点赞成功");
        });

        s.on("Search/search_hotrecord", r -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonElement e : s.table("search_records")) {
                counts.merge(e.getAsJsonObject().get("content").getAsString(), 1, Integer::sum);
            }
            List<String> terms = new ArrayList<>(counts.keySet());
            terms.sort((a, b) -> counts.get(b) - counts.get(a));
            JsonArray data = new JsonArray();
            terms.stream().limit(8).forEach(data::add);
            return with(ok(), "data", data);
        });
        s.on("Search/search_record", r -> {
            JsonObject user = s.user(r);
            List<String> names = new ArrayList<>();
            JsonArray records = s.table("search_records");
            for (int i = records.size() - 1; user != null && i >= 0; i--) {
                JsonObject record = records.get(i).getAsJsonObject();
                String content = record.get("content").getAsString();
                if (record.get("user_id").equals(user.get("id")) && !names.contains(content)
                        && names.size() < r.i("limit", 5)) {
                    names.add(content);
                }
            }
            JsonArray data = new JsonArray();
            for (String name : names) {
                JsonObject row = new JsonObject();
                row.addProperty("name", name);
                data.add(row);
            }
            return with(ok(), "data", data);
        });
        s.on("Search/index", r -> {
            String content = r.p("content");
            if (blank(content)) {
                return reply(400, "请输入搜索内容");
            }
            JsonObject user = s.user(r);
            if (user != null) {
                JsonObject record = new JsonObject();
                record.add("user_id", user.get("id"));
                record.addProperty("content", content);
                s.table("search_records").add(record);
            }
            int limit = r.i("limit", 5);
            JsonArray news = new JsonArray();
            for (JsonElement e : s.table("news")) {
                if (news.size() < limit && e.getAsJsonObject().get("title").getAsString().contains(content)) {
                    news.add(newsRow(s, e.getAsJsonObject(), r.p("user_id")));
                }
            }
            JsonArray jobs = new JsonArray();
            for (JsonElement e : s.table("jobs")) {
                JsonObject job = jobRow(s, e.getAsJsonObject(), r.p("user_id"));
                if (jobs.size() < limit && (job.get("title").getAsString() + job.get("job_category_name").getAsString()
                        + job.get("place_name").getAsString()).contains(content)) {
                    jobs.add(job);
                }
            }
            JsonArray schools = new JsonArray();
            for (JsonElement e : s.table("schools")) {
                if (schools.size() < limit && e.getAsJsonObject().get("name").getAsString().contains(content)) {
                    schools.add(e);
                }
            }
            JsonObject data = new JsonObject();
            data.add("news", news);
            data.add("job", jobs);
            data.add("school", schools);
            return with(ok(), "data", data);
        });

        s.on("Job/types", r -> with(ok(), "type", s.table("job_types")));
        s.on("Job/banners", r -> {
            JsonObject data = new JsonObject();
            data.add("banners", s.table("job_banners"));
            return with(ok(), "data", data);
        });
        s.on("Job/search_init", r -> with(ok(), "data", s.db.get("job_filters")));
        // a filter of 0 (row 0 of its menu, "不限") selects all; search_type 1 lists the newest first
        s.on("Job/index", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.table("jobs")) {
                JsonObject job = e.getAsJsonObject();
                if (matches(job, "type_id", r.i("job_type", 0)) && matches(job, "place", r.i("place", 0))
                        && matches(job, "salary", r.i("salary", 0)) && matches(job, "size", r.i("size", 0))) {
                    found.add(r.i("search_type", 0) == 1 ? 0 : found.size(), job);
                }
            }
            int limit = r.i("limit", 10);
            int from = (Math.max(1, r.i("page", 1)) - 1) * limit;
            JsonArray data = new JsonArray();
            for (int i = from; i < Math.min(found.size(), from + limit); i++) {
                data.add(jobRow(s, found.get(i), r.p("user_id")));
            }
            return with(ok(), "data", data);
        });
        s.on("Job/collect", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return tokenFailed();
            }
            if (s.find("jobs", "id", r.p("id")) == null) {
                return reply(400, "职位不存在");
            }
            JsonObject mark = mark(s, "job_bookmarks", user, "job_id", r.p("id"));
            if (mark != null) {
                s.table("job_bookmarks").remove(mark);
                return reply(200, "已取消收藏");
            }
            s.table("job_bookmarks").add(newMark(user, "job_id", r.i("id", 0)));
            return reply(200, "收藏成功");
        });
        s.on("Job/evaluate_init", r -> with(ok(), "data", s.db.get("job_evaluate")));
        s.on("Job/evaluate_create", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return tokenFailed();
            }
            if (blank(r.p("name")) || blank(r.p("mobile"))) {
                return reply(400, "请填写姓名和电话");
            }
            JsonObject evaluation = new JsonObject();
            evaluation.add("user_id", user.get("id"));
            for (String key : new String[]{"name", "mobile", "remark", "salary", "industry", "city", "work_experience"}) {
                evaluation.addProperty(key, r.p(key));
            }
            s.table("job_evaluations").add(evaluation);
            return reply(200, "提交成功");
        });

        s.on("Education/universityList", r -> with(ok(), "school_list", s.table("schools")));
        s.on("personal/service_list", r -> with(ok(), "data", s.table("services")));
    }

    private static JsonObject with(JsonObject reply, String key, JsonElement value) {
        reply.add(key, value);
        return reply;
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** The device's channels (cate ids in order), the default ones the first time; null without a device. */
    private static JsonArray myCates(StandInServer s, String device) {
        if (blank(device) || "null".equals(device)) {
            return null;
        }
        JsonObject devices = s.db.getAsJsonObject("news_device_cates");
        if (!devices.has(device)) {
            devices.add(device, s.db.get("news_default_cates").deepCopy());
        }
        return devices.getAsJsonArray(device);
    }

    private static JsonObject mark(StandInServer s, String table, JsonObject user, String field, String id) {
        for (JsonElement e : s.table(table)) {
            JsonObject mark = e.getAsJsonObject();
            if (mark.get("user_id").equals(user.get("id")) && mark.get(field).getAsString().equals(id)) {
                return mark;
            }
        }
        return null;
    }

    private static JsonObject newMark(JsonObject user, String field, int id) {
        JsonObject mark = new JsonObject();
        mark.add("user_id", user.get("id"));
        mark.addProperty(field, id);
        return mark;
    }

    private static int marked(StandInServer s, String table, String userId, String field, JsonElement id) {
        JsonObject user = s.find("users", "id", userId);
        return user != null && mark(s, table, user, field, id.getAsString()) != null ? 1 : 0;
    }

    static JsonObject newsRow(StandInServer s, JsonObject news, String userId) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "title", "coverUrl", "details_url", "add_time"}) {
            row.add(key, news.get(key));
        }
        row.addProperty("bookmark_status", marked(s, "news_bookmarks", userId, "news_id", news.get("id")));
        return row;
    }

    private static boolean matches(JsonObject job, String field, int wanted) {
        return wanted == 0 || job.get(field).getAsInt() == wanted;
    }

    static JsonObject jobRow(StandInServer s, JsonObject job, String userId) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "title", "job_category_name", "job_salary", "job_duty", "job_require"}) {
            row.add(key, job.get(key));
        }
        for (JsonElement place : s.db.getAsJsonObject("job_filters").getAsJsonArray("place")) {
            if (place.getAsJsonObject().get("id").equals(job.get("place"))) {
                row.add("place_name", place.getAsJsonObject().get("name"));
            }
        }
        row.addProperty("bookmark_status", marked(s, "job_bookmarks", userId, "job_id", job.get("id")));
        return row;
    }
}
