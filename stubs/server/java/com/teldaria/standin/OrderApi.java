// Stand-in backend, order and payment endpoints, and the app's version: confirming and creating orders,
// the user's orders by state with their detail, confirming receipt, cancelling, deleting, and paying. An
// order ("orders") holds the address it ships to; its goods are rows of "order_goods" (the bought goods that
// returns and reviews refer to) with the same order_sn. Paying with coins takes them from the user's
// "money" and logs it in "money_log"; Alipay and WeChat Pay are not reached from here, so those payments
// only get their order string or parameters and the order stays unpaid.
package com.teldaria.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import static com.teldaria.standin.MineApi.money;
import static com.teldaria.standin.MineApi.now;
import static com.teldaria.standin.MineApi.signedIn;
import static com.teldaria.standin.StandInServer.ok;
import static com.teldaria.standin.StandInServer.reply;

class OrderApi {

    /** order_status: 1 待付款, 2 待发货, 3 待收货, 4 待评价, 5 已取消; the list types by state */
    private static final String[] TYPES = {"all", "wait_pay", "wait_send", "wait_receive", "wait_comment"};

    static void register(StandInServer s) {
        s.on("other/android_versionnumber", r -> {
            JsonObject reply = s.db.getAsJsonObject("app_version").deepCopy();
            reply.addProperty("status", 200);
            return reply;
        });
        signedIn(s, "Order/Account", (r, user) -> {
            JsonArray goods = new JsonArray();
            for (JsonElement e : JsonParser.parseString(r.p("goods_info")).getAsJsonArray()) {
                JsonObject g = s.find("goods", "goods_id", e.getAsJsonObject().get("id").getAsString());
                if (g == null) {
                    return reply(400, "商品不存在");
                }
                JsonObject item = new JsonObject();
                for (String key : new String[]{"goods_id", "goods_name", "goods_thumb", "shop_price"}) {
                    item.add(key, g.get(key));
                }
                item.add("goods_num", e.getAsJsonObject().get("goods_num"));
                goods.add(item);
            }
            JsonObject reply = ok();
            JsonObject address = null;
            for (JsonElement e : s.table("addresses")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("user_id").equals(user.get("id")) && (address == null || a.get("if_default").getAsInt() == 1)) {
                    address = a;
                }
            }
            if (address != null) {
                JsonObject a = address.deepCopy();
                a.add("address_id", a.remove("id"));
                reply.add("address", a);
            }
            reply.add("goods_info", goods);
            return reply;
        });
        signedIn(s, "Order/Account2", (r, user) -> {
            JsonObject address = s.find("addresses", "id", r.p("address_id"));
            if (address == null || !address.get("user_id").equals(user.get("id"))) {
                return reply(400, "请选择收货地址");
            }
            JsonObject order = new JsonObject();
            order.addProperty("id", s.nextId("orders"));
            order.add("user_id", user.get("id"));
            order.addProperty("order_sn", String.format(Locale.ROOT, "%tY%<tm%<td%04d", new Date(), order.get("id").getAsInt()));
            order.addProperty("order_status", 1);
            order.add("consignee", address.get("receipt_name"));
            order.add("mobile", address.get("receipt_tel"));
            order.add("address", address.get("receipt_address"));
            order.addProperty("user_note", r.p("user_note"));
            order.addProperty("shipping_name", "顺丰速运");
            order.addProperty("add_time", now());
            double total = 0;
            for (JsonElement e : JsonParser.parseString(r.p("goods_info")).getAsJsonArray()) {
                String goodsId = e.getAsJsonObject().get("id").getAsString();
                JsonObject g = s.find("goods", "goods_id", goodsId);
                if (g == null) {
                    return reply(400, "商品不存在");
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", s.nextId("order_goods"));
                row.add("user_id", user.get("id"));
                row.add("order_sn", order.get("order_sn"));
                row.add("goods_id", g.get("goods_id"));
                row.add("goods_name", g.get("goods_name"));
                row.add("goods_thumb", g.get("goods_thumb"));
                row.add("goods_price", g.get("shop_price"));
                row.add("goods_num", e.getAsJsonObject().get("goods_number"));
                row.addProperty("commented", 0);
                s.table("order_goods").add(row);
                total += g.get("shop_price").getAsDouble() * row.get("goods_num").getAsInt();
                // what is ordered leaves the cart
                JsonObject cart = ShopApi.row(s, "cart", user, "goods_id", goodsId);
                if (cart != null) {
                    s.table("cart").remove(cart);
                }
            }
            order.addProperty("total_amount", money(total));
            s.table("orders").add(order);
            JsonObject reply = ok();
            reply.add("user_money", user.get("money"));
            JsonObject id = new JsonObject();
            id.add("order_id", order.get("id"));
            reply.add("order", id);
            return reply;
        });
        signedIn(s, "Order/OrderList", (r, user) -> {
            int state = Arrays.asList(TYPES).indexOf(r.p("type"));
            JsonArray list = new JsonArray();
            JsonArray orders = s.table("orders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject order = orders.get(i).getAsJsonObject();
                if (order.get("user_id").equals(user.get("id")) && (state <= 0 || order.get("order_status").getAsInt() == state)) {
                    list.add(summary(s, order));
                }
            }
            JsonObject reply = ok();
            reply.add("order_list", list);
            return reply;
        });
        order(s, "Order/OrderDetail", (r, user, order) -> {
            JsonObject info = summary(s, order);
            for (String key : new String[]{"consignee", "mobile", "address", "shipping_name", "user_note"}) {
                info.add(key, order.get(key));
            }
            JsonObject reply = ok();
            reply.add("order_info", info);
            return reply;
        });
        order(s, "Order/confirmOrder", (r, user, order) -> move(order, 3, 4, "确认收货成功"));
        order(s, "Order/CancelOrder", (r, user, order) -> move(order, 1, 5, "订单已取消"));
        order(s, "Order/deleteOrder", (r, user, order) -> {
            if (order.get("order_status").getAsInt() < 4) {
                return reply(400, "该订单不能删除");
            }
            s.table("orders").remove(order);
            return reply(200, "删除成功");
        });
        order(s, "pay/alipay_web_shop", (r, user, order) -> {
            if (order.get("order_status").getAsInt() != 1) {
                return reply(400, "该订单不是待付款订单");
            }
            String total = order.get("total_amount").getAsString();
            JsonObject data = new JsonObject();
            switch (r.i("pay_type", 0)) {
                case 1:
                    // The order string carries no sign, unlike the order string a real Alipay app
                    // payment needs, which the backend signs with the merchant's key before the
                    // app passes it to Alipay.
                    data.addProperty("signature", "app_id=standin&out_trade_no=" + order.get("order_sn").getAsString() + "&total_amount=" + total);
                    break;
                case 2:
                    // These are fixed placeholders. In a real WeChat Pay app payment, prepayid
                    // comes from WeChat's own order call and sign is computed over the parameters
                    // with the merchant key.
                    data.addProperty("appid", "wx-standin");
                    data.addProperty("partnerid", "standin");
                    data.addProperty("prepayid", "wx" + order.get("order_sn").getAsString());
                    data.addProperty("noncestr", StandInServer.newToken());
                    data.addProperty("timestamp", now());
                    data.addProperty("sign", "standin");
                    break;
                case 3:
                    double left = user.get("money").getAsDouble() - Double.parseDouble(total);
                    if (left < 0) {
                        return reply(400, "余额不足");
                    }
                    user.addProperty("money", money(left));
                    JsonObject log = new JsonObject();
                    log.addProperty("id", s.nextId("money_log"));
                    log.add("user_id", user.get("id"));
                    log.addProperty("title", "商城购物");
                    log.addProperty("num", "-" + total);
                    log.addProperty("create_time", now());
                    s.table("money_log").add(log);
                    order.addProperty("order_status", 2);
                    break;
                default:
                    return reply(400, "请选择支付方式");
            }
            JsonObject reply = reply(200, "支付成功");
            reply.add("data", data);
            return reply;
        });
    }

    interface OrderHandler {
        Object handle(StandInServer.Request r, JsonObject user, JsonObject order);
    }

    /** An endpoint on one of the user's orders, named by order_id. */
    private static void order(StandInServer s, String path, OrderHandler handler) {
        signedIn(s, path, (r, user) -> {
            JsonObject order = s.find("orders", "id", r.p("order_id"));
            return order == null || !order.get("user_id").equals(user.get("id"))
                    ? reply(400, "订单不存在") : handler.handle(r, user, order);
        });
    }

    private static Object move(JsonObject order, int from, int to, String message) {
        if (order.get("order_status").getAsInt() != from) {
            return reply(400, "订单状态已改变");
        }
        order.addProperty("order_status", to);
        return reply(200, message);
    }

    /** An order as the list shows it, with its goods. */
    private static JsonObject summary(StandInServer s, JsonObject order) {
        JsonObject item = new JsonObject();
        item.add("order_id", order.get("id"));
        for (String key : new String[]{"order_sn", "order_status", "add_time", "total_amount"}) {
            item.add(key, order.get(key));
        }
        JsonArray goods = new JsonArray();
        int num = 0;
        for (JsonElement e : s.table("order_goods")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("order_sn").equals(order.get("order_sn"))) {
                JsonObject g = row.deepCopy();
                g.add("order_goods_id", g.remove("id"));
                goods.add(g);
                num += row.get("goods_num").getAsInt();
            }
        }
        item.addProperty("goods_num", num);
        item.add("goods_list", goods);
        return item;
    }
}
