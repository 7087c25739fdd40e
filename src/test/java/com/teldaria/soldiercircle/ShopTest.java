/*
 * Drives the shop screens under Robolectric and checks what they show, which activity each tap
 * starts with which extras, which toasts appear and which rows end up in server.db. Each test
 * opens an activity or hosts ShopFragment, taps views, lets pending replies arrive with settle,
 * and reads lists back through rows and texts. next consumes one started intent per call, and
 * userRows reads one user's values out of a table. Tests that change the cart or favourites sign
 * in first. Several hold the server's monitor so that taps land before data and the screen closes
 * before its reply.
 */
package com.teldaria.soldiercircle;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.teldaria.soldiercircle.fragment.shop.ShopFragment;
import com.teldaria.soldiercircle.ui.LoginActivity;
import com.teldaria.soldiercircle.ui.bingquan.ViewPageAvtivity;
import com.teldaria.soldiercircle.ui.find.AddShopingActivity;
import com.teldaria.soldiercircle.ui.find.GoodsCellectListActivity;
import com.teldaria.soldiercircle.ui.find.GoodsListActivity;
import com.teldaria.soldiercircle.ui.find.GooodsAllCommentActivity;
import com.teldaria.soldiercircle.ui.find.ShopCategoryActivity;
import com.teldaria.soldiercircle.ui.find.ShopGoodsDetailActivity;
import com.teldaria.soldiercircle.ui.find.ShopSearchActivity;
import com.teldaria.soldiercircle.ui.find.ShoppingHomeActivity;
import com.teldaria.soldiercircle.ui.mine.ServiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ShopTest extends StandInTest {

    /**
     * Runs before every test, so each test that opens ShopGoodsDetailActivity already holds the
     * permission.
     */
    @Before
    public void grantPhoneState() {
        // ShopGoodsDetailActivity sends the device id (TelephonyManager.getDeviceId) with each request
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
    }

    /** Lays a list out and returns its rows. */
    private static List<View> rows(View list) {
        // AdapterViews only create child views for rows that fit, so an exact 480 by 4000 pixel
        // box leaves room for every row these tests expect; each call measures again, so rows read
        // after a settle reflect the adapter's current data.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<View> rows = new ArrayList<>();
        // A view that is not a ViewGroup throws ClassCastException here; children come back in
        // layout order, so index 0 is the first row shown.
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            rows.add(((ViewGroup) list).getChildAt(i));
        }
        return rows;
    }

    /** The texts a list shows under one id, row by row. */
    private static List<String> texts(View list, int id) {
        // One entry per row in row order, so comparing with a List checks both the texts and their
        // order.
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(text(row, id));
        }
        return texts;
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so every call consumes
     * one start; if nothing was started the intent is null and getComponent fails the test with a
     * NullPointerException.
     */
    private Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Keeps the rows of one table whose user_id equals userId, in array order; getAsString turns a
     * number such as 1272 into "1272", which is why the callers compare with string lists.
     */
    private List<String> userRows(String table, int userId, String field) {
        List<String> values = new ArrayList<>();
        for (JsonElement row : server.db.getAsJsonArray(table)) {
            if (row.getAsJsonObject().get("user_id").getAsInt() == userId) {
                values.add(row.getAsJsonObject().get(field).getAsString());
            }
        }
        return values;
    }

    @Test
    public void shopHomeShowsCategoriesAndGoods() {
        ShoppingHomeActivity home = open(ShoppingHomeActivity.class, new Intent());
        View gv = home.findViewById(R.id.gv);
        assertEquals(List.of("办公文具", "电脑数码", "户外生活"), texts(gv, R.id.tv_name));
        assertEquals(List.of("得力 A5 笔记本 (10本装)", "惠普 黑白激光打印机", "戴尔 14英寸轻薄笔记本电脑", "军绿不锈钢保温杯"),
                texts(home.findViewById(R.id.rv), R.id.tv_goods_name));

        // The second grid cell is 电脑数码, clicked at position 1 with id 1, which the screen passes
        // on as cate_id 5 and position 1.
        View cell = rows(gv).get(1);
        ((GridView) gv).performItemClick(cell, 1, 1);
        Intent category = next(home, ShopCategoryActivity.class);
        assertEquals(5, category.getIntExtra("cate_id", 0));
        assertEquals(1, category.getIntExtra("position", 0));
        assertEquals("电脑数码", category.getStringExtra("name"));

        // The fourth goods row, 军绿不锈钢保温杯, opens its detail with goodsId 1290.
        click(rows(home.findViewById(R.id.rv)).get(3));
        assertEquals(1290, next(home, ShopGoodsDetailActivity.class).getIntExtra("goodsId", 0));
        click(home, R.id.news_edit_comment);
        next(home, ShopSearchActivity.class);
        // No one is signed in during this test, so the cart tap both toasts and starts
        // LoginActivity.
        click(home, R.id.btn_shop_cart);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        next(home, LoginActivity.class);
    }

    @Test
    public void shopTabOpensThemesAllGoodsCartAndFavourites() throws Exception {
        signIn("13800000001", "123456");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow creates the fragment's view at once, so settle can then deliver its replies to
        // a live view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShopFragment()).commitNow();
        settle();

        click(host, R.id.img_recommend_03);
        // The theme images pass cateId as a String extra, unlike the int cate_id that the category
        // grid sends.
        assertEquals("71", next(host, GoodsListActivity.class).getStringExtra("cateId"));
        click(host, R.id.tv_recommend_more);
        // With neither cateId nor content set, GoodsListActivity is started with no filter.
        Intent all = next(host, GoodsListActivity.class);
        assertNull(all.getStringExtra("cateId"));
        assertNull(all.getStringExtra("content"));
        click(host, R.id.btn_shop_cart);
        next(host, AddShopingActivity.class);
        click(host, R.id.btn_goods_collect);
        next(host, GoodsCellectListActivity.class);
    }

    @Test
    public void shopTabIgnoresEarlyTapsAndLateRepliesAndLoadsAgainWithoutDoubles() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShopFragment shop = new ShopFragment();
        synchronized (server) { // the stand-in answers nothing yet
            // The view is created while replies are held back, so the tap below finds no data and
            // must start nothing.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shop).commitNow();
            click(host, R.id.img_recommend_01);
            assertNull(shadowOf(host).getNextStartedActivity());
            // Detaching destroys the view before any reply can arrive.
            host.getSupportFragmentManager().beginTransaction().detach(shop).commitNow();
        }
        settle(); // the reply finds the view gone
        host.getSupportFragmentManager().beginTransaction().attach(shop).commitNow();
        settle();
        // its view made again (as on a return from the back stack): categories and goods are not doubled
        host.getSupportFragmentManager().beginTransaction().detach(shop).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(shop).commitNow();
        settle();
        // After two view creations the lists still hold three categories and four goods, so a
        // reload replaces its data instead of adding to it.
        assertEquals(List.of("办公文具", "电脑数码", "户外生活"), texts(host.findViewById(R.id.gv), R.id.tv_name));
        assertEquals(4, rows(host.findViewById(R.id.rv)).size());
    }

    @Test
    public void shopHomeIgnoresEarlyTapsAndAReplyAfterItClosed() {
        synchronized (server) {
            // Same check as above for the activity: a tap before data starts nothing, and a reply
            // that arrives after destroy must not throw during settle.
            ActivityController<ShoppingHomeActivity> controller = Robolectric.buildActivity(ShoppingHomeActivity.class).setup();
            click(controller.get(), R.id.img_recommend_02);
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
            controller.pause().stop().destroy();
        }
        settle();
    }

    @Test
    public void categoriesFollowTheMenu() {
        // position 1 selects the 电脑数码 entry in the menu, so the item list opens with that group's
        // subcategories.
        ShopCategoryActivity screen = open(ShopCategoryActivity.class,
                new Intent().putExtra("position", 1).putExtra("cate_id", 5).putExtra("name", "电脑数码"));
        View items = screen.findViewById(R.id.lv_item);
        ListView menu = screen.findViewById(R.id.lv_menu);
        assertEquals(3, rows(menu).size());
        // Menu rows are plain TextViews, so their text is read directly rather than through an id.
        assertEquals("户外生活", ((TextView) rows(menu).get(2)).getText().toString());
        assertEquals(List.of("笔记本电脑", "显示器"), texts(items, R.id.tv_name));
        assertEquals("电脑数码", text(rows(items).get(0), R.id.tv_title));

        menu.performItemClick(rows(menu).get(2), 2, 2);
        // Picking another menu entry loads its subcategories, which only appear after settle.
        settle();
        assertEquals(List.of("水杯水壶", "背包", "服装"), texts(items, R.id.tv_name));
        assertEquals("户外生活", text(rows(items).get(0), R.id.tv_title));

        // Row 1 is 背包 after the switch, and its tap sends cateId "72".
        click(rows(items).get(1).findViewById(R.id.ll_item));
        assertEquals("72", next(screen, GoodsListActivity.class).getStringExtra("cateId"));
        click(screen, R.id.edit);
        next(screen, ShopSearchActivity.class);
    }

    @Test
    public void searchGoodsByKeywordOrHotWord() {
        ShopSearchActivity search = open(ShopSearchActivity.class, new Intent());
        EditText box = search.findViewById(R.id.news_edit_comment);
        // Input of only spaces counts as empty, so the search gives a toast and starts nothing.
        box.setText("   ");
        click(search, R.id.img_search);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        box.setText("戴尔");
        // The clear button appears once the box holds text and is hidden again after clearing.
        assertEquals(View.VISIBLE, search.findViewById(R.id.img_clear).getVisibility());
        click(search, R.id.img_search);
        assertEquals("戴尔", next(search, GoodsListActivity.class).getStringExtra("content"));
        click(search, R.id.img_clear);
        assertEquals("", box.getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.img_clear).getVisibility());

        // The fifth hot-word view, 打印机, fills the box and starts a search with that word.
        click(((ViewGroup) search.findViewById(R.id.flexBoxLayout)).getChildAt(4));
        assertEquals("打印机", box.getText().toString());
        assertEquals("打印机", next(search, GoodsListActivity.class).getStringExtra("content"));
    }

    @Test
    public void goodsListsByKeywordAndCategory() {
        GoodsListActivity byKeyword = open(GoodsListActivity.class, new Intent().putExtra("content", "戴尔"));
        // A keyword search titles the screen with the keyword; a category list uses the fixed
        // title 商品列表.
        assertEquals("戴尔", text(byKeyword, R.id.tv_title));
        View rv = byKeyword.findViewById(R.id.rv);
        assertEquals(List.of("戴尔 14英寸轻薄笔记本电脑", "戴尔 24英寸显示器"), texts(rv, R.id.tv_goods_name));
        // List prices carry a ￥ sign and two decimals, so 1099 shows as ￥1099.00.
        assertEquals("￥1099.00", text(rows(rv).get(1), R.id.tv_goods_price));
        click(rows(rv).get(1));
        assertEquals(1281, next(byKeyword, ShopGoodsDetailActivity.class).getIntExtra("goodsId", 0));

        GoodsListActivity byCategory = open(GoodsListActivity.class, new Intent().putExtra("cateId", "3"));
        assertEquals("商品列表", text(byCategory, R.id.tv_title));
        assertEquals(3, rows(byCategory.findViewById(R.id.rv)).size());

        GoodsListActivity none = open(GoodsListActivity.class, new Intent().putExtra("content", "坦克"));
        assertEquals(0, rows(none.findViewById(R.id.rv)).size());
        // A search with no match leaves the list empty and shows tv_no_data.
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void goodsItemWithItsCommentsAndAllComments() {
        ShopGoodsDetailActivity goods = open(ShopGoodsDetailActivity.class, new Intent().putExtra("goodsId", 1270));
        // The detail price shows two decimals without the ￥ sign the lists use.
        assertEquals("25.00", text(goods, R.id.tv_goods_money));
        assertEquals("得力 A5 笔记本 (10本装)", text(goods, R.id.tv_goods_name));
        assertEquals("宝贝评价 (2)", text(goods, R.id.comment_num));
        assertEquals("王强", text(goods, R.id.user_name));
        assertEquals("发货很快，包装完好", text(goods, R.id.tv_content));
        assertEquals(List.of("得力 软抄本子 (5本装)", "惠普 黑白激光打印机"), texts(goods.findViewById(R.id.rv), R.id.tv_goods_name));

        // The banner's first child holds the image pages; tapping page 0 opens the viewer with the
        // goods' image list and start position 0.
        ViewGroup pager = (ViewGroup) ((ViewGroup) goods.findViewById(R.id.banner)).getChildAt(0);
        click(rows(pager).get(0));
        Intent viewer = next(goods, ViewPageAvtivity.class);
        assertEquals(List.of("http://img.example/goods/1270-1.png", "http://img.example/goods/1270-2.png"), viewer.getStringArrayListExtra("list"));
        assertEquals(0, viewer.getIntExtra("position", -1));

        click(goods, R.id.all_comment);
        Intent intent = next(goods, GooodsAllCommentActivity.class);
        // The all-comments screen takes the id under goods_id, not goodsId.
        assertEquals(1270, intent.getIntExtra("goods_id", 0));
        GooodsAllCommentActivity comments = open(GooodsAllCommentActivity.class, intent);
        assertEquals("全部评价", text(comments, R.id.tv_title));
        assertEquals(List.of("王强", "李娜"), texts(comments.findViewById(R.id.lv_data), R.id.user_name));
        assertEquals("纸张厚实，写字不洇", text(rows(comments.findViewById(R.id.lv_data)).get(1), R.id.tv_content));

        ShopGoodsDetailActivity uncommented = open(ShopGoodsDetailActivity.class, new Intent().putExtra("goodsId", 1280));
        // Goods 1280 has no comments, so the whole comment block is hidden.
        assertEquals(View.GONE, uncommented.findViewById(R.id.ll_comment).getVisibility());
    }

    @Test
    public void goodsDetailIgnoresEarlyTapsAndAReplyAfterItClosed() throws Exception {
        signIn("13800000001", "123456");
        synchronized (server) {
            // Signed in, so favourite and buy would act normally; tapped before the detail has
            // loaded, neither starts an activity, and the reply then finds the activity destroyed.
            ActivityController<ShopGoodsDetailActivity> controller = Robolectric.buildActivity(ShopGoodsDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ShopGoodsDetailActivity.class).putExtra("goodsId", 1270)).setup();
            click(controller.get(), R.id.ll_cellcet);
            click(controller.get(), R.id.btn_buy);
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
            controller.pause().stop().destroy();
        }
        settle();
    }

    @Test
    public void aSignInOnTheGoodsDetailKeepsOneCopyOfItsRecommendations() throws Exception {
        ShopGoodsDetailActivity goods = open(ShopGoodsDetailActivity.class, new Intent().putExtra("goodsId", 1270));
        signIn("13800000001", "123456");
        EventBus.getDefault().post(1, "exitLogin"); // as LoginActivity does once signed in
        settle();
        // The detail reloads after the event, and its two recommendations appear once, not twice.
        assertEquals(List.of("得力 软抄本子 (5本装)", "惠普 黑白激光打印机"), texts(goods.findViewById(R.id.rv), R.id.tv_goods_name));
    }

    @Test
    public void addToCartNeedsSignInThenAddsTheGoods() throws Exception {
        ShopGoodsDetailActivity guest = open(ShopGoodsDetailActivity.class, new Intent().putExtra("goodsId", 1272));
        // As a guest the cart tap refuses with a toast and starts LoginActivity.
        click(guest, R.id.ll_shop_cart);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        next(guest, LoginActivity.class);

        signIn("13800000002", "654321");
        ShopGoodsDetailActivity goods = open(ShopGoodsDetailActivity.class, new Intent().putExtra("goodsId", 1272));
        click(goods, R.id.ll_shop_cart);
        settle();
        assertEquals("添加成功,请在购物车中查看～", ShadowToast.getTextOfLatestToast());
        // Adding the same goods a second time raises its count instead of making a second row: one
        // row for 1272 with goods_number 2.
        click(goods, R.id.ll_shop_cart);
        settle();
        assertEquals(List.of("1272"), userRows("cart", 2, "goods_id"));
        assertEquals(List.of("2"), userRows("cart", 2, "goods_number"));
    }

    @Test
    public void cartChangesCountsAndDeletes() throws Exception {
        signIn("13800000001", "123456");
        ActivityController<AddShopingActivity> controller = Robolectric.buildActivity(AddShopingActivity.class).setup();
        AddShopingActivity cart = controller.get();
        settle();
        View list = cart.findViewById(R.id.listview);
        assertEquals(List.of("得力 A5 笔记本 (10本装)", "军绿不锈钢保温杯"), texts(list, R.id.tv_goods_name));
        // Row 0 holds two notebooks at 25.00 each, shown as ￥ 50.00.
        assertEquals("￥ 50.00", text(rows(list).get(0), R.id.tv_goods_price));

        click(cart, R.id.tv_delete);
        assertEquals("请选择要删除的商品~", ShadowToast.getTextOfLatestToast());
        // Row 1 holds one item, so reducing it is refused with a toast.
        click(rows(list).get(1).findViewById(R.id.tv_reduce));
        assertEquals("该宝贝不能在减少了呦～", ShadowToast.getTextOfLatestToast());

        click(rows(list).get(0).findViewById(R.id.check_box));
        // Checking row 0 and adding one makes 2 + 1 = 3 at 25.00, a total of ￥ 75.00 and 付款(3) for
        // the checked goods.
        click(rows(list).get(0).findViewById(R.id.tv_add));
        assertEquals("3", text(rows(list).get(0), R.id.tv_num));
        assertEquals("￥ 75.00", text(cart, R.id.tv_total_price));
        assertEquals("付款(3)", text(cart, R.id.tv_go_to_pay));
        // The test expects the changed counts in server.db only after pause and settle, giving 3
        // for row 0 and 1 for row 1.
        controller.pause();
        settle();
        assertEquals(List.of("3", "1"), userRows("cart", 1, "goods_number"));

        ((ListView) list).performItemClick(rows(list).get(1), 1, 1);
        assertEquals(1290, next(cart, ShopGoodsDetailActivity.class).getIntExtra("goodsId", 0));

        // Deleting removes only the checked row 0, so 1290 remains and the total drops to ￥ 0.00
        // with nothing checked.
        click(cart, R.id.tv_delete);
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("军绿不锈钢保温杯"), texts(list, R.id.tv_goods_name));
        assertEquals(List.of("1290"), userRows("cart", 1, "goods_id"));
        assertEquals("￥ 0.00", text(cart, R.id.tv_total_price));
    }

    @Test
    public void favouritesAddListAndRemove() throws Exception {
        signIn("13800000001", "123456");
        ShopGoodsDetailActivity goods = open(ShopGoodsDetailActivity.class, new Intent().putExtra("goodsId", 1270));
        click(goods, R.id.ll_cellcet);
        settle();
        assertEquals("添加收藏成功", ShadowToast.getTextOfLatestToast());
        // User 1 already had 1281 in favourites; the new favourite 1270 is appended after it.
        assertEquals(List.of("1281", "1270"), userRows("goods_collect", 1, "goods_id"));
        ShopGoodsDetailActivity again = open(ShopGoodsDetailActivity.class, new Intent().putExtra("goodsId", 1270));
        click(again, R.id.ll_cellcet);
        // A fresh detail screen already knows the goods is a favourite, so the second tap toasts
        // without a request to settle.
        assertEquals("已经添加到收藏,请在收藏中查看~", ShadowToast.getTextOfLatestToast());
        click(again, R.id.ll_service);
        next(again, ServiceActivity.class);

        GoodsCellectListActivity favourites = open(GoodsCellectListActivity.class, new Intent());
        assertEquals("我的收藏", text(favourites, R.id.tv_title));
        View list = favourites.findViewById(R.id.lv_data);
        assertEquals(List.of("戴尔 24英寸显示器", "得力 A5 笔记本 (10本装)"), texts(list, R.id.tv_goods_name));
        // Removing row 0 deletes 1281, leaving only 1270 in both the list and the table.
        click(rows(list).get(0).findViewById(R.id.tv_delete));
        settle();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("得力 A5 笔记本 (10本装)"), texts(list, R.id.tv_goods_name));
        assertEquals(List.of("1270"), userRows("goods_collect", 1, "goods_id"));
        ((ListView) list).performItemClick(rows(list).get(0), 0, 0);
        assertEquals(1270, next(favourites, ShopGoodsDetailActivity.class).getIntExtra("goodsId", 0));
    }
}
