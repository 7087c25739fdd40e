// Stand-in backend, courses and spoken-English practice: course categories, courses with their videos,
// banners, joining and leaving a course; books, collecting a book, its word checkpoints and cards. A video
// URL points at Course/video, which answers a few bytes in place of the file. Spoken-English state is kept
// per device (mobile_code): the books it collected and the cards it passed (a card counts as passed when
// the learner goes on to the next one).
package com.teldaria.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.teldaria.standin.StandInServer.ok;
import static com.teldaria.standin.StandInServer.reply;
import static com.teldaria.standin.StandInServer.tokenFailed;

class CourseApi {

    static void register(StandInServer s) {
        s.on("Course/categorys", r -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : s.table("course_categories")) {
                JsonObject c = e.getAsJsonObject();
                if (!"1".equals(r.p("chosen")) || c.get("chosen").getAsInt() == 1) {
                    data.add(pick(c, "id", "name", "img"));
                }
            }
            return withData(data);
        });
        s.on("Course/types_cate", r -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : s.table("course_types")) {
                JsonObject type = e.getAsJsonObject().deepCopy();
                for (JsonElement second : type.getAsJsonArray("second_types")) {
                    JsonArray categorys = new JsonArray();
                    for (JsonElement c : s.table("course_categories")) {
                        if (c.getAsJsonObject().get("type_id").equals(second.getAsJsonObject().get("id"))) {
                            categorys.add(pick(c.getAsJsonObject(), "id", "name"));
                        }
                    }
                    second.getAsJsonObject().add("categorys", categorys);
                }
                data.add(type);
            }
            return withData(data);
        });
        s.on("Course/index", r -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : s.table("courses")) {
                JsonObject c = e.getAsJsonObject();
                if (("1".equals(r.p("chosen")) && c.get("chosen").getAsInt() != 1)
                        || (r.p("cate_id") != null && !c.get("cate_id").getAsString().equals(r.p("cate_id")))) {
                    continue;
                }
                JsonObject course = pick(c, "id", "title", "img", "info", "dirs");
                course.addProperty("is_join", joined(s, r.p("user_id"), c.get("id").getAsString()) == null ? 0 : 1);
                data.add(course);
            }
            return withData(data);
        });
        s.on("Course/banners", r -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : s.table("course_banners")) {
                JsonObject c = s.find("courses", "id", e.getAsJsonObject().get("course_id").getAsString());
                JsonObject banner = pick(c, "id", "title");
                banner.add("img", e.getAsJsonObject().get("img"));
                banner.add("course", pick(c, "info", "dirs"));
                data.add(banner);
            }
            return withData(data);
        });
        s.on("Course/join", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return tokenFailed();
            }
            if (s.find("courses", "id", r.p("course_id")) == null) {
                return reply(400, "课程不存在");
            }
            if (joined(s, r.p("user_id"), r.p("course_id")) != null) {
                return reply(400, "您已加入该课程");
            }
            JsonObject join = new JsonObject();
            join.add("user_id", user.get("id"));
            join.addProperty("course_id", r.i("course_id", 0));
            s.table("course_joins").add(join);
            return ok();
        });
        s.on("Course/join_cancel", r -> {
            if (s.user(r) == null) {
                return tokenFailed();
            }
            JsonObject join = joined(s, r.p("user_id"), r.p("course_id"));
            if (join == null) {
                return reply(400, "您未加入该课程");
            }
            s.table("course_joins").remove(join);
            return ok();
        });
        // the bytes of a video file
        s.on("Course/video", r -> "stand-in video " + r.p("id"));

        s.on("spoken/books_list", r -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : s.table("spoken_books")) {
                JsonObject book = book(s, r.p("mobile_code"), e.getAsJsonObject());
                book.addProperty("is_collection", collected(s, r.p("mobile_code"), book.get("cate_id").getAsInt()) ? 1 : 0);
                data.add(book);
            }
            return withData(data);
        });
        s.on("spoken/books_collection", r -> {
            int cateId = r.i("cate_id", 0);
            if (s.find("spoken_books", "cate_id", "" + cateId) == null) {
                return reply(400, "图书不存在");
            }
            if (collected(s, r.p("mobile_code"), cateId)) {
                return reply(400, "已收藏该图书");
            }
            JsonObject collection = new JsonObject();
            collection.addProperty("mobile_code", r.p("mobile_code"));
            collection.addProperty("cate_id", cateId);
            s.table("spoken_collections").add(collection);
            return reply(200, "收藏成功");
        });
        s.on("spoken/books_collection_list", r -> {
            JsonArray mine = new JsonArray();
            for (JsonElement e : s.table("spoken_collections")) {
                if (e.getAsJsonObject().get("mobile_code").getAsString().equals(r.p("mobile_code"))) {
                    mine.add(book(s, r.p("mobile_code"), s.find("spoken_books", "cate_id", e.getAsJsonObject().get("cate_id").getAsString())));
                }
            }
            if (mine.size() == 0) {
                return reply(400, "您还没有收藏图书");
            }
            JsonObject data = new JsonObject();
            data.add("mycollection", mine);
            // the book collected last
            data.add("recent_books", mine.get(mine.size() - 1));
            return withData(data);
        });
        s.on("spoken/confirm_list", r -> {
            JsonObject book = s.find("spoken_books", "cate_id", r.p("cate_id"));
            if (book == null) {
                return reply(400, "图书不存在");
            }
            JsonArray list = new JsonArray();
            JsonArray words = words(s, r.i("cate_id", 0));
            for (int i = 0; i < words.size(); i++) {
                list.add(pick(card(s, r.p("mobile_code"), words, i), "books_id", "cate_id", "confirm_number", "word", "state"));
            }
            JsonObject data = new JsonObject();
            data.add("englishbook", book(s, r.p("mobile_code"), book));
            data.add("confirmlist", list);
            return withData(data);
        });
        s.on("spoken/confirm_info", r -> {
            JsonArray words = words(s, r.i("cate_id", 0));
            int i = index(words, r.i("books_id", 0));
            return i < 0 ? reply(400, "单词不存在") : withData(card(s, r.p("mobile_code"), words, i));
        });
        s.on("spoken/books_up_question", r -> {
            JsonArray words = words(s, r.i("cate_id", 0));
            int i = index(words, r.i("books_id", 0));
            if (i < 0) {
                return reply(400, "单词不存在");
            }
            JsonObject card = card(s, r.p("mobile_code"), words, Math.max(i - 1, 0));
            // state 1: this is already the first card
            card.addProperty("state", i == 0 ? 1 : 0);
            return withData(card);
        });
        s.on("spoken/books_next_question", r -> {
            JsonArray words = words(s, r.i("cate_id", 0));
            int i = index(words, r.i("books_id", 0));
            if (i < 0) {
                return reply(400, "单词不存在");
            }
            if (!passed(s, r.p("mobile_code"), r.i("books_id", 0))) {
                JsonObject pass = new JsonObject();
                pass.addProperty("mobile_code", r.p("mobile_code"));
                pass.addProperty("word_id", r.i("books_id", 0));
                s.table("spoken_passed").add(pass);
            }
            return i == words.size() - 1 ? reply(400, "已经是最后一关了") : withData(card(s, r.p("mobile_code"), words, i + 1));
        });
    }

    private static JsonObject withData(JsonElement data) {
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    private static JsonObject pick(JsonObject row, String... keys) {
        JsonObject picked = new JsonObject();
        for (String key : keys) {
            picked.add(key, row.get(key).deepCopy());
        }
        return picked;
    }

    private static JsonObject joined(StandInServer s, String userId, String courseId) {
        for (JsonElement e : s.table("course_joins")) {
            JsonObject join = e.getAsJsonObject();
            if (join.get("user_id").getAsString().equals(userId) && join.get("course_id").getAsString().equals(courseId)) {
                return join;
            }
        }
        return null;
    }

    private static boolean collected(StandInServer s, String mobileCode, int cateId) {
        for (JsonElement e : s.table("spoken_collections")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("mobile_code").getAsString().equals(mobileCode) && c.get("cate_id").getAsInt() == cateId) {
                return true;
            }
        }
        return false;
    }

    private static boolean passed(StandInServer s, String mobileCode, int wordId) {
        for (JsonElement e : s.table("spoken_passed")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("mobile_code").getAsString().equals(mobileCode) && p.get("word_id").getAsInt() == wordId) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray words(StandInServer s, int cateId) {
        JsonArray words = new JsonArray();
        for (JsonElement e : s.table("spoken_words")) {
            if (e.getAsJsonObject().get("cate_id").getAsInt() == cateId) {
                words.add(e);
            }
        }
        return words;
    }

    private static int index(JsonArray words, int wordId) {
        for (int i = 0; i < words.size(); i++) {
            if (words.get(i).getAsJsonObject().get("id").getAsInt() == wordId) {
                return i;
            }
        }
        return -1;
    }

    /** A book with its word count and the device's progress in it. */
    private static JsonObject book(StandInServer s, String mobileCode, JsonObject row) {
        JsonObject book = row.deepCopy();
        JsonArray words = words(s, row.get("cate_id").getAsInt());
        int passed = 0;
        for (JsonElement w : words) {
            passed += passed(s, mobileCode, w.getAsJsonObject().get("id").getAsInt()) ? 1 : 0;
        }
        book.addProperty("word_number", words.size());
        book.addProperty("confirm_num", "" + passed);
        book.addProperty("percentage", (words.size() == 0 ? 0 : passed * 100 / words.size()) + "%");
        return book;
    }

    /** The i-th word card of a book; each card is one checkpoint. */
    private static JsonObject card(StandInServer s, String mobileCode, JsonArray words, int i) {
        JsonObject word = words.get(i).getAsJsonObject();
        JsonObject card = pick(word, "cate_id", "word", "symbol", "translation", "audio");
        card.add("books_id", word.get("id"));
        card.addProperty("confirm_number", "第" + (i + 1) + "关");
        card.addProperty("state", passed(s, mobileCode, word.get("id").getAsInt()) ? 1 : 0);
        return card;
    }
}
