/*
 * Gives each mall test a fresh stub mall store from Store.load(), cleared preferences and token,
 * granted location permissions and the first seeded user logged in. After each test it empties
 * EventBus's subscriber and sticky maps, so screens of one test do not receive another test's
 * events. Static helpers click, lay out list rows, collect visible texts and read cart counts from
 * the store for the tests' checks.
 */
package com.dortanor.zd_mall;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_mall.bean.UserEntity;
import com.dortanor.zd_mall.constants.Constants;
import com.dortanor.zdnews.AppDriver;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import stubserver.MallApi;
import stubserver.Store;

/** Fresh mall state, location permission granted, the seeded mall user logged in. */
public abstract class MallTestBase extends AppDriver {

    protected MallApi.MallUser zhangsan;

    @Before
    public void freshMall() {
        // Reloading replaces the mall part of the store, so orders, carts and balances changed by
        // an earlier test are gone. zhangsan is user 0 of the new copy.
        server.store.mall = Store.load().mall;
        zhangsan = server.store.mall.users.get(0);
        // Both the default and the mall preference files are cleared and the token is emptied
        // before loginMall sets it again.
        SPUtils.getInstance().clear();
        SPUtils.getInstance("mall").clear();
        CommonConfig.getInstance().setMallUserToken("");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        loginMall(zhangsan);
    }

    /** Screens of an earlier test stay registered on the static EventBus: drop them. */
    @After
    public void clearEventBus() throws Exception {
        // These three maps are private fields of EventBus. Reflection clears them on the default
        // instance, which drops every subscriber and sticky event, not only the test's own.
        for (String name : new String[]{"subscriptionsByEventType", "typesBySubscriber", "stickyEvents"}) {
            java.lang.reflect.Field f = EventBus.class.getDeclaredField(name);
            f.setAccessible(true);
            ((java.util.Map<?, ?>) f.get(EventBus.getDefault())).clear();
        }
    }

    /** Stores the mall login the way LogonPresenter does: the user and its token. */
    protected static void loginMall(MallApi.MallUser u) {
        // The JSON round trip copies the fields whose names UserEntity shares with MallUser.
        Constants.getInstance().setUserEntity(new Gson().fromJson(new Gson().toJson(u), UserEntity.class));
        CommonConfig.getInstance().setMallUserToken(u.token);
    }

    protected static void click(View view) {
        view.performClick();
        settle(100);
    }

    /** The item view at a position of a RecyclerView, laid out. */
    protected static View item(RecyclerView list, int position) {
        // Measures 720 wide and up to 4000 tall, then lays out, so rows within that height get
        // holders. A position outside that height or past the adapter's end throws AssertionError.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no item " + position);
        return holder.itemView;
    }

    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree. Texts are gathered depth-first, and
        // empty TextViews, EditTexts and Buttons included, are skipped.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Returns num of the first cart row that matches both phone and goods id, or 0 when there is
     * none.
     */
    protected static int cartNum(String phone, String goodsId) {
        for (MallApi.CartItem c : server.store.mall.carts) {
            if (c.userPhone.equals(phone) && c.merchantGoodsId.equals(goodsId)) return c.num;
        }
        return 0;
    }

    /**
     * Matches one whole visible text exactly, so 合计：¥25.60 must equal a single TextView's text.
     */
    protected static boolean showing(Activity a, String text) {
        return visibleTexts(a).contains(text);
    }
}
