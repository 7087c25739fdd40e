// Stand-in backend, shop endpoints (browsing, goods, cart, favourites): the home page, the category tree,
// goods lists by category or keyword, a goods item with its comments and recommendations, the user's cart
// and favourite goods. The catalogue is the seed's "shop_home", "shop_categories", "goods" and
// "goods_comments"; the cart ("cart") and favourites ("goods_collect") follow what the user does.
package com.teldaria.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.teldaria.standin.StandInServer.ok;
import static com.teldaria.standin.StandInServer.reply;
import static com.teldaria.standin.StandInServer.tokenFailed;

class ShopApi {

    static void register(StandInServer s) {
        s.on("shop/MallHomepage", r -> {
            JsonObject home = s.db.getAsJsonObject("shop_home");
            JsonObject data = new JsonObject();
            data.add("shuffling", home.get("shuffling"));
            data.add("shop_cate", categories(s, "0"));
            data.add("good_things", home.get("good_things"));
            JsonArray more = new JsonArray();
            for (JsonElement g : s.table("goods")) {
                if (g.getAsJsonObject().get("recommend").getAsInt() == 1) {
                    more.add(card(g.getAsJsonObject()));
                }
            }
            data.add("more_recommend", more);
            return withData(data);
        });
        s.on("shop/MallOneCate", r -> withData(categories(s, "0")));
        s.on("shop/MallThreeCate", r -> withData(categories(s, r.p("cate_id"))));
        s.on("Shop/goods_list", r -> {
            String cate = r.p("cate_id") == null ? "" : r.p("cate_id");
            String keyword = r.p("keyword") == null ? "" : r.p("keyword");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("goods")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject c = s.find("shop_categories", "cate_id", g.get("cate_id").getAsString());
                boolean inCate = cate.isEmpty() || cate.equals(g.get("cate_id").getAsString())
                        || cate.equals(c.get("parent_id").getAsString());
                boolean named = g.get("goods_name").getAsString().contains(keyword)
                        || c.get("cate_name").getAsString().contains(keyword);
                if (inCate && named) {
                    list.add(card(g));
                }
            }
            return withData(list);
        });
        s.on("Shop/detail", r -> {
            JsonObject g = s.find("goods", "goods_id", r.p("id"));
            if (g == null) {
                return reply(400, "商品不存在");
            }
            JsonObject data = card(g);
            data.add("banners", g.get("banners"));
            data.add("push_goods", pushGoods(s, g));
            JsonArray comments = comments(s, r.p("id"));
            data.addProperty("comments_num", comments.size());
            if (comments.size() > 0) {
                data.add("comment", comments.get(0));
            }
            JsonObject user = s.user(r);
            data.addProperty("collect_status", user != null && row(s, "goods_collect", user, "goods_id", r.p("id")) != null ? 1 : 0);
            return withData(data);
        });
        s.on("Shop/comment_list", r -> withData(comments(s, r.p("goods_id"))));
        s.on("Shop/push_goods", r -> {
            JsonObject g = s.find("goods", "goods_id", r.p("goods_id"));
            if (g == null) {
                return reply(400, "商品不存在");
            }
            JsonObject data = new JsonObject();
            data.add("push_goods", pushGoods(s, g));
            return withData(data);
        });
        s.on("Shop/add_cart", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return tokenFailed();
            }
            if (s.find("goods", "goods_id", r.p("goods_id")) == null) {
                return reply(400, "商品不存在");
            }
            JsonObject row = row(s, "cart", user, "goods_id", r.p("goods_id"));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("id", s.nextId("cart"));
                row.add("user_id", user.get("id"));
                row.addProperty("goods_id", Integer.parseInt(r.p("goods_id")));
                row.addProperty("goods_number", 0);
                s.table("cart").add(row);
            }
            row.addProperty("goods_number", row.get("goods_number").getAsInt() + r.i("goods_number", 1));
            return reply(200, "添加成功");
        });
        s.on("Shop/cart_list", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return tokenFailed();
            }
            List<JsonObject> rows = rows(s, "cart", user);
            int limit = r.i("limit", 10);
            JsonArray list = new JsonArray();
            for (int i = (r.i("page", 1) - 1) * limit; i < rows.size() && list.size() < limit; i++) {
                JsonObject item = card(s.find("goods", "goods_id", rows.get(i).get("goods_id").getAsString()));
                item.add("id", rows.get(i).get("id"));
                item.add("goods_number", rows.get(i).get("goods_number"));
                list.add(item);
            }
            return withData(list);
        });
        s.on("Shop/cart_updateNumber", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return tokenFailed();
            }
            for (JsonElement e : JsonParser.parseString(r.p("edit_json")).getAsJsonArray()) {
                JsonObject row = row(s, "cart", user, "id", e.getAsJsonObject().get("id").getAsString());
                if (row != null) {
                    row.add("goods_number", e.getAsJsonObject().get("goods_number"));
                }
            }
            return ok();
        });
        s.on("Shop/del_cart", r -> delete(s, "cart", r));
        s.on("Shop/collect", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return tokenFailed();
            }
            if (s.find("goods", "goods_id", r.p("goods_id")) == null) {
                return reply(400, "商品不存在");
            }
            if (row(s, "goods_collect", user, "goods_id", r.p("goods_id")) != null) {
                return reply(400, "已经收藏过了");
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", s.nextId("goods_collect"));
            row.add("user_id", user.get("id"));
            row.addProperty("goods_id", Integer.parseInt(r.p("goods_id")));
            s.table("goods_collect").add(row);
            return reply(200, "收藏成功");
        });
        s.on("Shop/collect_list", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return tokenFailed();
            }
            JsonArray list = new JsonArray();
            for (JsonObject row : rows(s, "goods_collect", user)) {
                JsonObject item = card(s.find("goods", "goods_id", row.get("goods_id").getAsString()));
                item.add("id", row.get("id"));
                list.add(item);
            }
            return withData(list);
        });
        s.on("Shop/deleteCollect", r -> delete(s, "goods_collect", r));
    }

    private static JsonObject withData(JsonElement data) {
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    /** The categories under a parent ("0": the first level), as {cate_id, cate_name, image}. */
    private static JsonArray categories(StandInServer s, String parent) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.table("shop_categories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (c.remove("parent_id").getAsString().equals(parent)) {
                list.add(c);
            }
        }
        return list;
    }

    /** A goods item as the lists show it. */
    private static JsonObject card(JsonObject g) {
        JsonObject card = new JsonObject();
        for (String key : new String[]{"goods_id", "goods_name", "shop_price", "goods_thumb"}) {
            card.add(key, g.get(key));
        }
        return card;
    }

    /** The other goods of the same first-level category. */
    private static JsonArray pushGoods(StandInServer s, JsonObject goods) {
        String top = s.find("shop_categories", "cate_id", goods.get("cate_id").getAsString()).get("parent_id").getAsString();
        JsonArray list = new JsonArray();
        for (JsonElement e : s.table("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (g != goods && s.find("shop_categories", "cate_id", g.get("cate_id").getAsString()).get("parent_id").getAsString().equals(top)) {
                list.add(card(g));
            }
        }
        return list;
    }

    /** A goods item's comments, newest first. */
    private static JsonArray comments(StandInServer s, String goodsId) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : s.table("goods_comments")) {
            if (e.getAsJsonObject().get("goods_id").getAsString().equals(goodsId)) {
                list.add(e);
            }
        }
        list.sort((a, b) -> Long.compare(b.getAsJsonObject().get("create_time").getAsLong(), a.getAsJsonObject().get("create_time").getAsLong()));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** The user's rows of a table (cart, goods_collect). */
    private static List<JsonObject> rows(StandInServer s, String table, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == user.get("id").getAsInt()) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    static JsonObject row(StandInServer s, String table, JsonObject user, String field, String value) {
        for (JsonObject row : rows(s, table, user)) {
            if (row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** Removes the user's rows whose ids the "ids" param lists ("3,5"). */
    private static JsonObject delete(StandInServer s, String table, StandInServer.Request r) {
        JsonObject user = s.user(r);
        if (user == null) {
            return tokenFailed();
        }
        List<String> ids = Arrays.asList(String.valueOf(r.p("ids")).split(","));
        boolean removed = false;
        for (JsonObject row : rows(s, table, user)) {
            if (ids.contains(row.get("id").getAsString())) {
                removed = s.table(table).remove(row) || removed;
            }
        }
        return removed ? ok() : reply(400, "没有找到要删除的记录");
    }
}
