package com.teldaria.soldiercircle;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.teldaria.soldiercircle.fragment.mine.OrderFragment;
import com.teldaria.soldiercircle.ui.MainActivity;
import com.teldaria.soldiercircle.ui.find.AddShopingActivity;
import com.teldaria.soldiercircle.ui.find.AllOrderActivity;
import com.teldaria.soldiercircle.ui.find.OrderFormPayActivity;
import com.teldaria.soldiercircle.ui.find.PayFinishActivity;
import com.teldaria.soldiercircle.ui.find.ShippingAddressActivity;
import com.teldaria.soldiercircle.ui.find.ShopGoodsDetailActivity;
import com.teldaria.soldiercircle.ui.find.ShoppingHomeActivity;
import com.teldaria.soldiercircle.ui.find.SureOrderFormActivity;
import com.teldaria.soldiercircle.ui.mine.ExitOrderActivity;
import com.teldaria.soldiercircle.ui.mine.ExitShopActivity;
import com.teldaria.soldiercircle.ui.mine.OrderInfoActivity;
import com.teldaria.soldiercircle.ui.mine.PubCommentActivity;
import com.teldaria.soldiercircle.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.simple.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import static com.teldaria.soldiercircle.BingquanTest.rows;
import static com.teldaria.soldiercircle.MainTest.next;
import static com.teldaria.soldiercircle.MainTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying: confirming an order, paying it (coins, Alipay, WeChat Pay), and my orders by state with their detail. */
public class OrderTest extends StandInTest {

    @Before
    public void phone() {
        // Runs before each test's screens are opened, so the phone-state permission is already
        // held on the test application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void unpaid() {
        // Only the Alipay test turns payment success on, and this reset keeps that from carrying
        // into later tests.
        PayTask.setPaid(false);
    }

    /** Waits for what a worker thread of the screen (the payment) hands back. */
    void await(BooleanSupplier done) throws InterruptedException {
        // Allows at most 250 rounds, each running `settle` and then sleeping 20 ms (about 5 s of
        // sleep), so a reply posted from a worker thread gets processed; the assertion after the
        // loop fails the test if the condition never became true.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            settle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static boolean toast(String text) {
        // Calls `equals` on the expected text, so a null latest toast gives false rather than an
        // exception.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** An order the user placed elsewhere (through the stand-in), e.g. [{"id":1270,"goods_number":1}]. */
    String placeOrder(String goods) throws IOException {
        // Reads the user id and token that sign-in stored, so it must be called after `signIn`; it
        // always uses address 1 and an empty note, and returns the new order's id as a string.
        SharedPreferences p = prefs("user_id");
        return call("Order/Account2", "user_id", "" + p.getInt("user_id", -1), "token", p.getString("token", null),
                "goods_info", goods, "address_id", "1", "user_note", "").getAsJsonObject("order").get("order_id").getAsString();
    }

    JsonObject order(String id) {
        // Returns null when no order has that id, which the delete test relies on.
        return server.find("orders", "id", id);
    }

    /** The rows of an order tab, laid out. */
    static ViewGroup tab(AllOrderActivity orders, int param) {
        ((ViewPager) orders.findViewById(R.id.vp)).setCurrentItem(param);
        // Matches fragments by their "param" argument, not by pager position; if no attached
        // `OrderFragment` carries that param, the loop ends and the `AssertionError` below is
        // thrown.
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment && f.getArguments().getInt("param") == param) {
                return rows(f.getView(), R.id.lv_data);
            }
        }
        throw new AssertionError("no tab " + param);
    }

    @Test
    public void buyNowWithAChosenAddressAndANoteThenPayByAlipay() throws Exception {
        signIn("13800000002", "654321");
        // Adds a second address, not default, for user 2, so it shows as row 1 in the address list
        // picked below while the default address stays on the confirm screen at first.
        call("personal/addAddress", "user_id", "2", "token", prefs("user_id").getString("token", null), "receipt_name", "李娜单位",
                "receipt_tel", "13800000002", "receipt_address", "上海市黄浦区南京东路1号", "if_default", "0");
        ShopGoodsDetailActivity goods = open(ShopGoodsDetailActivity.class, new Intent().putExtra("goodsId", 1290));
        click(goods, R.id.btn_buy);
        SureOrderFormActivity confirm = open(SureOrderFormActivity.class, next(goods, SureOrderFormActivity.class));
        assertEquals("确认订单", text(confirm, R.id.tv_title));
        // Shows "李娜", not the added "李娜单位", so the name comes from the default address.
        assertEquals("收货人：李娜", text(confirm, R.id.tv_address_name));
        assertEquals("军绿不锈钢保温杯", text(rows(confirm, R.id.listview).getChildAt(0), R.id.tv_goods_name));
        assertEquals("59.00", text(confirm, R.id.tv_total_price));

        click(confirm, R.id.ll_address);
        ShippingAddressActivity addresses = open(ShippingAddressActivity.class, next(confirm, ShippingAddressActivity.class));
        // Picking row 1 selects the added address, closes the picker and fills the confirm screen
        // with that address.
        click(rows(addresses, R.id.lv_data).getChildAt(1));
        assertTrue(addresses.isFinishing());
        assertEquals("收货地址：上海市黄浦区南京东路1号", text(confirm, R.id.tv_address));
        ((EditText) confirm.findViewById(R.id.edit_remark)).setText("请放门卫");
        click(confirm, R.id.tv_go_to_pay);
        settle();
        Intent payIntent = next(confirm, OrderFormPayActivity.class);
        assertTrue(confirm.isFinishing());
        String id = payIntent.getStringExtra("order_id");
        assertEquals("请放门卫", order(id).get("user_note").getAsString());
        // The consignee shows that the picked address, not the default, reached the stored order.
        assertEquals("李娜单位", order(id).get("consignee").getAsString());

        OrderFormPayActivity pay = open(OrderFormPayActivity.class, payIntent);
        assertEquals("59.00", text(pay, R.id.tv_total_price));
        // The coin balance of 8.00 is below the 59.00 total, so paying with the preselected method
        // gives "余额不足".
        assertEquals("8.00", text(pay, R.id.tv_qb_money));
        click(pay, R.id.btn_pay);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // With check_box3 chosen and `PayTask` not yet paid, the Alipay attempt fails and the
        // order keeps status 1.
        click(pay, R.id.check_box3);
        click(pay, R.id.btn_pay);
        await(() -> toast("支付失败"));
        assertEquals(1, order(id).get("order_status").getAsInt());

        PayTask.setPaid(true);
        click(pay, R.id.btn_pay);
        await(() -> toast("支付成功"));
        Intent done = next(pay, PayFinishActivity.class);
        assertEquals("1290", done.getStringExtra("goodsID"));
        PayFinishActivity finish = open(PayFinishActivity.class, done);
        assertEquals("实付 ￥ 59.00", text(finish, R.id.tv_pay_num));
        ViewGroup liked = rows(finish, R.id.rv);
        assertEquals(3, liked.getChildCount()); // 户外生活's other goods, not 1270's
        assertEquals("迷彩双肩背包", text(BingquanTest.item(liked, 0), R.id.tv_goods_name));
        click(finish, R.id.btn_go_shop);
        next(finish, ShoppingHomeActivity.class);
    }

    @Test
    public void payForTheSelectedCartGoodsNeedsAnAddress() throws Exception {
        signIn("13800000001", "123456");
        // Removes the first stored address, leaving the confirm screen with no address to show.
        server.db.getAsJsonArray("addresses").remove(0);
        AddShopingActivity cart = open(AddShopingActivity.class, new Intent());
        click(cart, R.id.tv_go_to_pay);
        assertEquals("请选择要付款的商品~", ShadowToast.getTextOfLatestToast());
        click(rows(cart, R.id.listview).getChildAt(0).findViewById(R.id.check_box));
        click(cart, R.id.tv_go_to_pay);
        Intent intent = next(cart, SureOrderFormActivity.class);
        // The cart row carries quantity 2 of goods 1270, passed on as JSON text.
        assertEquals("[{\"id\": 1270,\"goods_num\": 2}]", intent.getStringExtra("json"));
        SureOrderFormActivity confirm = open(SureOrderFormActivity.class, intent);
        assertEquals("点击添加收货地址", text(confirm, R.id.tv_address_name));
        // Two units at 25.00 each give the 50.00 total.
        assertEquals("50.00", text(confirm, R.id.tv_total_price));
        click(confirm, R.id.tv_go_to_pay);
        assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());
        // The count stays at the seeded three orders, so no order was created without an address.
        assertEquals(3, server.db.getAsJsonArray("orders").size());
    }

    /** Hands WXPayEntryActivity the result WeChat would send after a payment. */
    WXPayEntryActivity weChatAnswers(int errCode) {
        // Builds the payment response WeChat returns and writes it into a bundle along with the
        // token key the SDK's message channel carries.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        // Sends as if from WeChat's package by overriding `getPackageName`, and targets the app's
        // own `WXPayEntryActivity`.
        MMessageActV2.send(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // Opens the activity that the send recorded as started on the application.
        return open(WXPayEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void payByWeChatThroughItsResultScreen() throws Exception {
        signIn("13800000001", "123456");
        // as SureOrderFormActivity starts it
        Bundle bundle = new Bundle();
        // "money" is the coin balance and "price" the order total; the finish screen gets the
        // price.
        bundle.putString("money", "35.50");
        bundle.putString("price", "25.00");
        bundle.putString("ids", "1270");
        bundle.putString("order_id", placeOrder("[{\"id\": 1270,\"goods_number\": 1}]"));
        OrderFormPayActivity pay = open(OrderFormPayActivity.class, new Intent().putExtras(bundle));
        // check_box2 chooses WeChat Pay, so the result later comes through the entry activity.
        click(pay, R.id.check_box2);
        click(pay, R.id.btn_pay);
        settle();
        // errCode -2 (user cancelled) closes the entry screen and reports failure.
        assertTrue(weChatAnswers(-2).isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // errCode 0 is success, and the payment screen then moves to the finish screen and closes.
        weChatAnswers(0);
        assertEquals("25.00", next(pay, PayFinishActivity.class).getStringExtra("price"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void myOrdersByStateThenPayAnUnpaidOneWithCoins() throws Exception {
        signIn("13800000001", "123456");
        // as the sign-in's profile fetch leaves them
        prefs("user_id").edit().putString("money", "35.50").putInt("safe_status", 0).commit();
        String id = placeOrder("[{\"id\": 1270,\"goods_number\": 1}]");
        AllOrderActivity orders = open(AllOrderActivity.class, new Intent());
        // The all-orders tab shows the three seeded orders plus the one just placed: 3 + 1 = 4.
        assertEquals(4, tab(orders, 0).getChildCount());
        assertEquals("待收货", text(tab(orders, 0).getChildAt(1), R.id.tv_state));
        click(orders, R.id.tv_right);
        next(orders, ExitOrderActivity.class);
        // The unpaid tab lists only the newly placed order.
        assertEquals(1, tab(orders, 1).getChildCount());
        View row = tab(orders, 1).getChildAt(0);
        assertEquals("共1件商品 合计:￥25.00", text(row, R.id.tv_total));
        click(row);

        OrderInfoActivity info = open(OrderInfoActivity.class, next(orders, OrderInfoActivity.class));
        assertEquals("订单状态:待付款", text(info, R.id.tv_state));
        assertEquals("收货人:张伟", text(info, R.id.tv_name));
        assertEquals("付款", text(info, R.id.btn_01));
        click(info, R.id.btn_01);
        Intent payIntent = next(info, OrderFormPayActivity.class);
        // The pay intent carries the time left on the unpaid order as an int extra, here more than
        // 3500.
        assertTrue(payIntent.getIntExtra("add_time", 0) > 3500);
        click(info, R.id.btn_01); // again, as after a return from the payment screen: the same time left
        assertTrue(Math.abs(next(info, OrderFormPayActivity.class).getIntExtra("add_time", 0) - payIntent.getIntExtra("add_time", 0)) <= 1);
        OrderFormPayActivity pay = open(OrderFormPayActivity.class, payIntent);
        // The coin balance shown comes from the "money" preference set above.
        assertEquals("35.50", text(pay, R.id.tv_qb_money));
        click(pay, R.id.btn_pay);
        // With safe_status 0, paying by coins first asks the user to set the safe code.
        assertEquals("请先在 设置=>安全设置 中设置军盾", ShadowToast.getTextOfLatestToast());

        // the safe code set in SafeSetActivity
        prefs("user_id").edit().putInt("safe_status", 1).commit();
        server.find("users", "id", "1").addProperty("safe_status", 1);
        pay = open(OrderFormPayActivity.class, payIntent);
        click(pay, R.id.btn_pay);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_safe_edit)).setText("1234");
        settle();
        next(pay, MainActivity.class);
        // 35.50 − 25.00 leaves 10.50; the preference holds "10.5" while the server holds "10.50".
        assertEquals("10.5", prefs("user_id").getString("money", null));
        assertEquals("10.50", server.find("users", "id", "1").get("money").getAsString());
        // Status 2 marks the order as paid.
        assertEquals(2, order(id).get("order_status").getAsInt());
    }

    @Test
    public void cancelConfirmReceiptAndDeleteFromTheList() throws Exception {
        signIn("13800000001", "123456");
        String id = placeOrder("[{\"id\": 1290,\"goods_number\": 2}]");
        AllOrderActivity orders = open(AllOrderActivity.class, new Intent());
        // In the unpaid tab the row action cancels the order.
        click(tab(orders, 1).getChildAt(0).findViewById(R.id.tv_action));
        settle();
        assertTrue(ShadowToast.showedToast("订单已取消"));
        assertEquals(0, tab(orders, 1).getChildCount());
        // The cancelled order is now first in the all-orders tab, and its action has become
        // delete.
        View row = tab(orders, 0).getChildAt(0);
        assertEquals("已取消", text(row, R.id.tv_state));
        assertEquals("删除订单", text(row, R.id.tv_action));
        click(row.findViewById(R.id.tv_action));
        settle();
        assertTrue(ShadowToast.showedToast("删除成功"));
        assertEquals(null, order(id));

        // After the deletion, the first row is the seeded order awaiting receipt.
        row = tab(orders, 0).getChildAt(0);
        assertEquals("确认收货", text(row, R.id.tv_action));
        click(row.findViewById(R.id.tv_action));
        settle();
        assertTrue(ShadowToast.showedToast("确认收货成功"));
        assertEquals("待评价", text(tab(orders, 0).getChildAt(0), R.id.tv_state));
        // Seeded order 3 moves to status 4 once receipt is confirmed.
        assertEquals(4, order("3").get("order_status").getAsInt());

        // From here every order-list request fails, so the reload posted below can't fill the list
        // again.
        server.on("Order/OrderList", r -> {
            throw new IllegalStateException("the connection drops");
        });
        EventBus.getDefault().post("1", "orderCancle"); // an order changed elsewhere; the reload is lost
        settle();
        // The failed reload leaves the all-orders tab empty instead of showing the old rows.
        assertEquals(0, tab(orders, 0).getChildCount());
    }

    @Test
    public void anOrderItemLeadsToRefundAndReview() throws IOException {
        signIn("13800000001", "123456");
        AllOrderActivity orders = open(AllOrderActivity.class, new Intent());
        // Selecting tab 4 and then settling lets that tab load its orders before a row is clicked.
        tab(orders, 4);
        settle();
        click(tab(orders, 4).getChildAt(0));
        OrderInfoActivity info = open(OrderInfoActivity.class, next(orders, OrderInfoActivity.class));
        assertEquals("订单状态:待评价", text(info, R.id.tv_state));
        assertEquals("共3件商品", text(info, R.id.tv_shop_num_total));
        assertEquals("合计:￥198.00", text(info, R.id.tv_money_total));
        click(info, R.id.btn_01); // 评价 does not open the payment screen
        assertNull(shadowOf(info).getNextStartedActivity());
        // Kept so the same list's rows can be reached again after the refund screen has opened.
        ListView goods = info.findViewById(R.id.lv_shoping_data);
        // Row 1's refund link opens the refund screen for that item.
        click(rows(info, R.id.lv_shoping_data).getChildAt(1).findViewById(R.id.tv_exit));
        ExitShopActivity refund = open(ExitShopActivity.class, next(info, ExitShopActivity.class));
        assertEquals("军用水壶", text(refund, R.id.tv_goods_name));
        click(goods.getChildAt(0).findViewById(R.id.tv_comment));
        // The review link of row 0 passes order goods id 1.
        assertEquals(1, next(info, PubCommentActivity.class).getIntExtra("orderId", 0));
    }

    @Test
    public void aTabWhoseViewIsGoneIgnoresItsOrdersReply() throws Exception {
        signIn("13800000001", "123456");
        AllOrderActivity orders;
        synchronized (server) { // the stand-in answers nothing yet
            orders = Robolectric.buildActivity(AllOrderActivity.class).setup().get();
            ((ViewPager) orders.findViewById(R.id.vp)).setCurrentItem(4, false); // tabs 0 and 1 lose their views
            // Runs the main looper's pending work while the order requests are still unanswered.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Once the monitor is released the replies arrive; tab 4 must still show its rows even
        // though tabs 0 and 1 no longer have views.
        settle();
        assertEquals("待评价", text(tab(orders, 4).getChildAt(0), R.id.tv_state));
    }

    @Test
    public void aReviewSendsItsRatingAndClosesItsWaitOnARefusalOrAFailure() throws IOException {
        signIn("13800000001", "123456");
        PubCommentActivity review = open(PubCommentActivity.class, new Intent().putExtra("orderId", 1));
        ((EditText) review.findViewById(R.id.et_content)).setText("还不错");
        // A touch at x = 0 on the rating bar sets the lowest rating, stored on the server as "1".
        review.findViewById(R.id.ratingBar1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        click(review, R.id.tv_right);
        settle();
        assertEquals("1", server.find("goods_comments", "order_goods_id", "1").get("goods_quality").getAsString());
        click(review, R.id.tv_right); // again: the stand-in refuses it
        settle();
        assertEquals("该商品已评价", ShadowToast.getTextOfLatestToast());
        // After the refusal, the wait dialog must be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Stopping the server makes the next send fail at the network level, which gives "请检查网络".
        server.stop();
        click(review, R.id.tv_right);
        settle();
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
