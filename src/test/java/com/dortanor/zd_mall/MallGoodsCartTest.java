/*
 * Tests the mall's goods search, goods details, store page and shopping cart screens against the
 * test server's mall store. It uses MallTestBase helpers such as launch, click, item, showing and
 * cartNum. Tests seed the server's goods and cart lists before launching, so the screens load
 * them. After each +/-, add, delete or settle action, they check both the prices shown and the
 * server's cart counts for zhangsan. The expected totals are quantities times unit prices.
 */
package com.dortanor.zd_mall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortanor.zd_mall.activity.CommodityDetailsActivity;
import com.dortanor.zd_mall.activity.ConfirmOrderActivity;
import com.dortanor.zd_mall.activity.MallMainActivity;
import com.dortanor.zd_mall.activity.RebateSearchActivity;
import com.dortanor.zd_mall.activity.ShoppingCartActivity;
import com.dortanor.zd_mall.activity.StoreDetailActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import stubserver.MallApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MallGoodsCartTest extends MallTestBase {

    /**
     * Adds a cart row for zhangsan directly to the server's cart list. It is called before launch,
     * so the screen's first cart request returns it.
     */
    private void putInCart(String goodsId, int num) {
        MallApi.CartItem c = new MallApi.CartItem();
        c.userPhone = zhangsan.userPhone;
        c.merchantGoodsId = goodsId;
        c.num = num;
        server.store.mall.carts.add(c);
    }

    /**
     * Clicks the confirm button of the latest tips dialog, then waits 100 ms so the confirmed
     * action can start.
     */
    private static void confirmTips() {
        ShadowDialog.getLatestDialog().findViewById(com.dortanor.zd_common.R.id.btn_dialog_tips_determine).performClick();
        settle(100);
    }

    /**
     * Focuses the toolbar search field, fills it and fires IME_ACTION_SEARCH, the action the
     * keyboard's search key sends. The screen's editor-action listener then runs the search.
     */
    private static void search(Activity a, String keyword) {
        EditText et = a.findViewById(R.id.et_toolbar_search);
        et.requestFocus();
        et.setText(keyword);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Search goods of the store, page through the results, open one. */
    @Test
    public void searchGoodsPagesAndOpensDetails() {
        // Adds sixteen goods in store 1001 and category 111, all matching the keyword. Their ids
        // run from 90 to 915, and all are distinct.
        for (int i = 0; i < 16; i++) {
            MallApi.Goods g = new MallApi.Goods();
            g.merchantGoodsId = "9" + i;
            g.merchantId = "1001";
            g.categoryThirdId = "111";
            g.goodsName = "苹果礼盒" + i;
            g.goodsMainImg = "/files/box.png";
            g.goodsRetailPrice = new BigDecimal("30.00");
            g.goodsMemberPrice = new BigDecimal("25.00");
            g.stock = 5;
            server.store.mall.goods.add(g);
        }
        MallMainActivity home = launch(MallMainActivity.class);
        assertTrue(waitFor(() -> showing(home, "人民广场店"), 8000));
        click(home.findViewById(R.id.top_search));
        Activity s = follow(RebateSearchActivity.class);
        search(s, "苹果");
        RecyclerView results = s.findViewById(R.id.rv_rebate_search);
        // Together with goods already in the store, the search matches 18. The first page shows
        // 15, and scrolling far past the end loads the other 3.
        assertTrue(waitFor(() -> results.getAdapter().getItemCount() == 15, 5000));
        results.scrollBy(0, 100000);
        assertTrue(waitFor(() -> results.getAdapter().getItemCount() == 18, 5000));

        // A new search replaces the earlier results: the count drops to the single banana.
        search(s, "香蕉");
        assertTrue(waitFor(() -> results.getAdapter().getItemCount() == 1 && showing(s, "进口香蕉"), 5000));
        click(item(results, 0));
        Activity details = follow(CommodityDetailsActivity.class);
        assertTrue(waitFor(() -> showing(details, "进口香蕉") && showing(details, "规格：1kg"), 5000));
    }

    /** Goods details: add, +/-, the slide-up cart, clear, settle. */
    @Test
    public void detailsCartAddChangeClearSettle() {
        putInCart("103", 2);
        MallMainActivity home = launch(MallMainActivity.class);
        assertTrue(waitFor(() -> showing(home, "红富士苹果"), 8000));
        click(item(MallHomeTest.findGrid(home.getWindow().getDecorView()), 0));
        Activity d = follow(CommodityDetailsActivity.class);
        assertTrue(waitFor(() -> showing(d, "¥12.00"), 5000));

        click(d.findViewById(R.id.add_to_cart));
        // 12.80 + 2 x 6.00, once the screen has the stand-in's cart
        assertTrue(waitFor(() -> cartNum(zhangsan.userPhone, "101") == 1 && showing(d, "¥24.80"), 5000));
        // The plus control inside add_cart raises goods 101 to 2 on the server.
        click(d.findViewById(R.id.add_cart).findViewById(R.id.tv_add_cart_plus));
        assertTrue(waitFor(() -> cartNum(zhangsan.userPhone, "101") == 2, 5000));
        // 2 x 12.80 + 2 x 6.00
        assertTrue(waitFor(() -> showing(d, "¥37.60"), 5000));

        // The cart panel lists this store's two goods, 101 and 103. The banana row is found by
        // name, so the test does not depend on row order.
        click(d.findViewById(R.id.iv_store_cart));
        RecyclerView panel = d.findViewById(R.id.rv_dialog_list);
        assertEquals(2, panel.getAdapter().getItemCount());
        View banana = null;
        for (int i = 0; i < 2; i++) {
            View row = item(panel, i);
            if ("进口香蕉".contentEquals(((TextView) row.findViewById(R.id.tv_commodity_name)).getText())) banana = row;
        }
        // Minus on the banana takes 103 from 2 to 1, so the total becomes 2 x 12.80 + 1 x 6.00 =
        // 31.60.
        click(banana.findViewById(R.id.tv_add_cart_minus));
        assertTrue(waitFor(() -> cartNum(zhangsan.userPhone, "103") == 1, 5000));
        assertTrue(waitFor(() -> showing(d, "¥31.60"), 5000));

        // Settling passes the merchant id and both cart goods to ConfirmOrderActivity.
        click(d.findViewById(R.id.bt_store_order));
        Intent next = started(ConfirmOrderActivity.class);
        assertEquals("1001", next.getStringExtra("merchantId"));
        assertEquals(2, next.getParcelableArrayListExtra("name").size());

        // Clearing asks for confirmation first. Afterwards the server's cart list is empty and the
        // panel shows the empty-cart text.
        click(d.findViewById(R.id.tv_delete));
        confirmTips();
        assertTrue(waitFor(() -> server.store.mall.carts.isEmpty(), 5000));
        assertTrue(waitFor(() -> showing(d, "购物车是空的"), 5000));
    }

    /** The store page: header, tabs with goods, search, cart panel +/-, dial. */
    @Test
    public void storePageTabsSearchCartDial() {
        // The store is opened by merchant id in the "name" extra and by its title in "key2". Goods
        // 101 starts with 2 in the cart.
        putInCart("101", 2);
        StoreDetailActivity s = launch(StoreDetailActivity.class, new Intent().setClassName("com.dortanor.zdnews", StoreDetailActivity.class.getName())
                .putExtra("name", "1001").putExtra("key2", "人民广场店"));
        assertTrue(waitFor(() -> showing(s, "人民广场店") && showing(s, "社区生鲜超市，到店自提") && showing(s, "红富士苹果"), 8000));
        assertTrue(showing(s, "苹果") && showing(s, "果汁"));

        // The store search list is separate from the goods grid and holds the one juice match.
        search(s, "橙汁");
        RecyclerView results = s.findViewById(R.id.recyclerView_search);
        assertTrue(waitFor(() -> results.getAdapter().getItemCount() == 1 && showing(s, "鲜榨橙汁"), 5000));

        click(s.findViewById(R.id.iv_store_cart));
        View row = item(s.findViewById(R.id.rv_dialog_list), 0);
        // Each +/- in the panel changes the server count by one, from 2 to 3 and back to 2.
        // tv_delete then removes the goods and leaves 0.
        click(row.findViewById(R.id.tv_add_cart_plus));
        assertTrue(waitFor(() -> cartNum(zhangsan.userPhone, "101") == 3, 5000));
        click(row.findViewById(R.id.tv_add_cart_minus));
        assertTrue(waitFor(() -> cartNum(zhangsan.userPhone, "101") == 2, 5000));
        click(s.findViewById(R.id.tv_delete));
        assertTrue(waitFor(() -> cartNum(zhangsan.userPhone, "101") == 0, 5000));

        // The phone icon starts an ACTION_DIAL intent with the store's number as a tel: URI.
        click(s.findViewById(R.id.iv_store_tel));
        Intent dial = Shadows.shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02161234567", dial.getDataString());
    }

    @Test
    public void storeSearchAddCountsOnFromTheCart() {
        // Adding from the search results must count on from the existing 3. The result is 4 both
        // on the server and in the panel's count label.
        putInCart("105", 3);
        StoreDetailActivity s = launch(StoreDetailActivity.class, new Intent().setClassName("com.dortanor.zdnews", StoreDetailActivity.class.getName())
                .putExtra("name", "1001").putExtra("key2", "人民广场店"));
        assertTrue(waitFor(() -> showing(s, "人民广场店") && showing(s, "红富士苹果"), 8000));
        search(s, "橙汁");
        RecyclerView results = s.findViewById(R.id.recyclerView_search);
        assertTrue(waitFor(() -> results.getAdapter().getItemCount() == 1, 5000));
        click(item(results, 0).findViewById(R.id.addCart));
        assertTrue(waitFor(() -> cartNum(zhangsan.userPhone, "105") == 4, 5000));
        click(s.findViewById(R.id.iv_store_cart));
        View row = item(s.findViewById(R.id.rv_dialog_list), 0);
        assertEquals("4", ((TextView) row.findViewById(R.id.tv_add_cart_count)).getText().toString());
    }

    /** The cart of all stores: check, +/-, edit and delete, settle one store. */
    @Test
    public void cartCheckChangeDeleteSettle() {
        // Two goods of store 1001 and goods 201 of a second store, so the cart shows two store
        // groups.
        putInCart("101", 2);
        putInCart("104", 1);
        putInCart("201", 1);
        ShoppingCartActivity c = launch(ShoppingCartActivity.class);
        assertTrue(waitFor(() -> showing(c, "人民广场店") && showing(c, "南京东路店") && showing(c, "烟台苹果"), 8000));
        RecyclerView stores = c.findViewById(R.id.rl_shopcart);
        View store1 = item(stores, 0);
        // nothing checked yet
        assertEquals("¥0.00", ((TextView) store1.findViewById(R.id.tv_all_money)).getText().toString());
        // Checking the whole store brings both of its goods into the total. The row is fetched
        // again after the click, because the click may rebind the list.
        click(store1.findViewById(R.id.cb_store_all));
        store1 = item(stores, 0);
        // 2 x 12.80 + 1 x 3.50
        assertEquals("¥29.10", ((TextView) store1.findViewById(R.id.tv_all_money)).getText().toString());
        // A non-member sees this prompt in place of a saving amount.
        assertEquals("开通会员更优惠", ((TextView) store1.findViewById(R.id.tv_discount_money)).getText().toString());

        View apple = item(store1.findViewById(R.id.rv_commodity_list), 0);
        // Plus on the checked apple gives 3 x 12.80 + 1 x 3.50 = 38.40 + 3.50 = 41.90.
        click(apple.findViewById(R.id.tv_add_cart_plus));
        assertTrue(waitFor(() -> cartNum(zhangsan.userPhone, "101") == 3, 5000));
        assertEquals("¥41.90", ((TextView) item(stores, 0).findViewById(R.id.tv_all_money)).getText().toString());

        // settle the first store: its checked goods go to checkout
        click(item(stores, 0).findViewById(R.id.t_submit));
        Intent next = started(ConfirmOrderActivity.class);
        assertEquals("1001", next.getStringExtra("merchantId"));
        assertEquals(2, next.getParcelableArrayListExtra("name").size());

        // edit: uncheck the first store, check the other store's goods and delete them
        click(item(stores, 0).findViewById(R.id.cb_store_all));
        // tv_toolbar_right puts the cart into edit mode. In that mode bt_submit deletes the
        // checked goods after confirmation.
        click(c.findViewById(R.id.tv_toolbar_right));
        View store2 = item(stores, 1);
        click(item(store2.findViewById(R.id.rv_commodity_list), 0).findViewById(R.id.cb_commodity));
        click(c.findViewById(R.id.bt_submit));
        confirmTips();
        assertTrue(waitFor(() -> cartNum(zhangsan.userPhone, "201") == 0, 5000));
        assertTrue(waitFor(() -> !showing(c, "南京东路店"), 5000));
        // Only the checked goods were deleted: goods 101 of the first store keeps its count of 3.
        assertEquals(3, cartNum(zhangsan.userPhone, "101"));
    }

    /** Cart arithmetic: a VIP sees the member saving (sale total minus member total). */
    @Test
    public void vipCartShowsMemberSaving() {
        // Logs in the second mall user and gives them two of goods 101.
        loginMall(server.store.mall.users.get(1));
        MallApi.CartItem item = new MallApi.CartItem();
        item.userPhone = server.store.mall.users.get(1).userPhone;
        item.merchantGoodsId = "101";
        item.num = 2;
        server.store.mall.carts.add(item);
        ShoppingCartActivity c = launch(ShoppingCartActivity.class);
        assertTrue(waitFor(() -> showing(c, "红富士苹果"), 8000));
        RecyclerView stores = c.findViewById(R.id.rl_shopcart);
        click(item(stores, 0).findViewById(R.id.cb_store_all));
        View store = item(stores, 0);
        // 2 x (12.80 - 9.90)
        assertEquals("会员已优惠 ¥5.80", ((TextView) store.findViewById(R.id.tv_discount_money)).getText().toString());
        // The non-member prompt must not show for this user.
        assertFalse(showing(c, "开通会员更优惠"));
    }
}
