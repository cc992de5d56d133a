/*
 * Drives the mall home screen and the screens it opens. These are the nearest store with its
 * category menu and goods, the route into the estate module, the store and city picker, the
 * category page, adding to the cart from the grid, and the pull-up load. Each test reaches the
 * home through openHome or launch and waits on visible text, because the screens fill from server
 * requests. The static helpers findList and findGrid walk the view tree depth-first, and
 * MallGoodsCartTest also uses findGrid.
 */
package com.dortanor.zd_mall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanor.zd_mall.activity.MallMainActivity;
import com.dortanor.zd_mall.activity.MarketActivity;
import com.dortanor.zd_mall.activity.ShoppingActivity;
import com.dortanor.zd_mall.adapter.ShoppingGoodsAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MallHomeTest extends MallTestBase {

    /**
     * Waits up to 8 s for both the store name and its first goods, so callers start with a fully
     * loaded home.
     */
    private MallMainActivity openHome() {
        MallMainActivity a = launch(MallMainActivity.class);
        assertTrue(waitFor(() -> showing(a, "人民广场店") && showing(a, "红富士苹果"), 8000));
        return a;
    }

    /** The nearest store for the location, its menu, its third-level tabs and their goods. */
    @Test
    public void homeShowsNearestStoreMenuAndGoods() {
        MallMainActivity a = openHome();
        assertTrue(showing(a, "水果") && showing(a, "饮料"));
        assertTrue(showing(a, "苹果") && showing(a, "香蕉"));
        // Goods of another store must not appear.
        assertFalse("another store's goods", showing(a, "烟台苹果"));

        // the second tab shows its own goods
        RecyclerView tabs = a.findViewById(R.id.three_type_list);
        // Clicking the second third-level tab loads that tab's own goods.
        click(item(tabs, 1));
        assertTrue(waitFor(() -> showing(a, "进口香蕉"), 5000));

        // other grid items are not open yet
        click(item(a.findViewById(R.id.top_apps), 1));
        assertEquals("暂未开放", lastToast());
    }

    /** The owner-centre item asks the door record and, with none, opens the estate module. */
    @Test
    public void ownerCentreRoutesIntoEstate() {
        // Builds the first server user's login JSON from maps and parses it with Gson into
        // ZDUserEntity: a token plus memberInfo with id, name and phone.
        stubserver.Store.User u = server.store.users.get(0);
        java.util.Map<String, Object> info = new java.util.LinkedHashMap<>();
        info.put("memberId", u.memberId);
        info.put("username", u.username);
        info.put("phone", u.phone);
        java.util.Map<String, Object> entity = new java.util.LinkedHashMap<>();
        entity.put("token", u.token);
        entity.put("memberInfo", info);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        com.dortanor.zd_common.CommonConfig.getInstance().setZdUserEntity(
                gson.fromJson(gson.toJson(entity), com.dortanor.zd_common.bean.ZDUserEntity.class));
        // With no IoT entity there is no door record, so the owner-centre item must open the
        // estate module's MainActivity.
        com.dortanor.zd_common.CommonConfig.getInstance().setIotEntity(null);
        MallMainActivity a = openHome();
        click(item(a.findViewById(R.id.top_apps), 0));
        started(com.dortanor.zd_estate.MainActivity.class);
    }

    /** Stores of the located district, another city from the picker, picking a store reloads the home. */
    @Test
    public void storePickerReloadsHomeForPickedStore() {
        MallMainActivity a = openHome();
        click(a.findViewById(R.id.merchant_name));
        // started returns the intent the home fired. Launching MarketActivity with that same
        // intent lets its result be passed back to the home later.
        Intent request = started(MarketActivity.class);
        Activity market = launch(MarketActivity.class, request);
        assertTrue(waitFor(() -> showing(market, "南京东路店") && showing(market, "人民广场店"), 5000));
        // At first only stores of the located district are listed.
        assertFalse(showing(market, "徐家汇店"));

        click(market.findViewById(R.id.ll_store_toolbar_left));
        // the city picker, not a loading dialog of the screen's answers
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null, 5000));
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView cities = findList(picker.getWindow().getDecorView());
        // Finds the district's index by its trimmed text. performItemClick then selects it as a
        // tap would.
        int dongcheng = -1;
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            if (cities.getAdapter().getItem(i).toString().trim().equals("东城区")) dongcheng = i;
        }
        cities.performItemClick(null, dongcheng, dongcheng);
        assertTrue(waitFor(() -> showing(market, "王府井店"), 5000));
        assertFalse(showing(market, "人民广场店"));

        // Picking a store finishes the picker with result code 101. receiveResult hands that
        // result and the original request back to the home, which then reloads for the picked
        // store and its goods.
        click(item(market.findViewById(R.id.rv_nearbt_store), 0));
        ShadowActivity shadow = Shadows.shadowOf(market);
        assertTrue(market.isFinishing());
        assertEquals(101, shadow.getResultCode());
        Shadows.shadowOf(a).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
        assertTrue(waitFor(() -> showing(a, "王府井店") && showing(a, "阿克苏苹果"), 5000));
    }

    /** The category page with its tabs and goods; a missing id closes it with "参数有误". */
    @Test
    public void categoryPageShowsTabsAndGoods() {
        MallMainActivity a = openHome();
        // The first menu entry opens ShoppingActivity for its category.
        click(item(a.findViewById(R.id.shop_menu_list), 0));
        Activity shopping = follow(ShoppingActivity.class);
        assertTrue(waitFor(() -> showing(shopping, "苹果") && showing(shopping, "香蕉") && showing(shopping, "红富士苹果"), 5000));
        assertTrue(showing(shopping, "水果"));
        assertFalse("饮料 is another category", showing(shopping, "果汁"));

        // Launched with only the "name" extra and no id, the activity finishes at once and shows
        // the parameter-error toast.
        ShoppingActivity broken = launch(ShoppingActivity.class, new Intent(a, ShoppingActivity.class).putExtra("name", "水果"));
        assertTrue(broken.isFinishing());
        assertEquals("参数有误", lastToast());
    }

    /** "加入购物车" on a goods of the grid puts it into the stand-in's cart. */
    @Test
    public void addToCartFromGrid() {
        MallMainActivity a = openHome();
        RecyclerView grid = findGrid(a.getWindow().getDecorView());
        View first = item(grid, 0);
        // Each tap adds one of goods 101 on the server, and the adapter's goods number follows, 1
        // then 2.
        click(first.findViewById(R.id.addCart));
        assertTrue(waitFor(() -> cartNum(zhangsan.userPhone, "101") == 1, 5000));
        click(first.findViewById(R.id.addCart));
        assertTrue(waitFor(() -> cartNum(zhangsan.userPhone, "101") == 2, 5000));
        assertEquals("已加入购物车", lastToast());
        assertEquals(2, ((ShoppingGoodsAdapter) grid.getAdapter()).getData().get(0).getGoodsNumber());
    }

    /** A store without categories has no goods pages; a pull-up at the end of the home ends its load. */
    @Test
    public void pullUpWithoutGoodsPagesEndsTheLoad() {
        // Removing every goods of store 1001 leaves the home with no goods pages to load.
        server.store.mall.goods.removeIf(g -> "1001".equals(g.merchantId));
        MallMainActivity a = launch(MallMainActivity.class);
        assertTrue(waitFor(() -> showing(a, "人民广场店"), 8000));
        // settle(1000) lets the home finish its first load before the gesture starts.
        settle(1000);
        SmartRefreshLayout refresh = a.findViewById(R.id.smart_home);
        NestedScrollView home = (NestedScrollView) refresh.getChildAt(0);
        // Scrolls to the bottom, then sends a down at y 300, a move to y 100 and an up. This 200
        // px upward drag pulls up past the end.
        home.scrollTo(0, home.getChildAt(0).getHeight());
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100, 0));
        // The layout must return to RefreshState.None within 5 s, meaning the load has ended.
        assertTrue(waitFor(() -> refresh.getState() == RefreshState.None, 5000));
    }

    /**
     * Depth-first search that returns the first ListView found, or null if there is none.
     */
    static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** The first goods grid (rv_shopping_goods) that has items. */
    static RecyclerView findGrid(View v) {
        // Grids with no items are skipped, so an empty rv_shopping_goods earlier in the tree is
        // never returned.
        if (v instanceof RecyclerView && v.getId() == R.id.rv_shopping_goods && ((RecyclerView) v).getAdapter().getItemCount() > 0) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findGrid(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
