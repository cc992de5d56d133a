/*
 * Supplies the shared steps the red-packet tests run on top of AppDriver. Before each test it
 * resets the server's red-packet lists, the seeded wallets and the local preferences. It also logs
 * a seeded user in by storing a user entity, launches from the splash screen to the map tab, and
 * reads markers out of the map by reflection to find and tap packets. The view searches only
 * descend into visible views, and the dialog helpers poll Robolectric's shown dialogs.
 * followForResult and deliver share one static pending intent, so each screen started for a result
 * must be delivered before the next followForResult call. The waits here allow up to 10000 ms and
 * fail through assertTrue.
 */
package com.dortanor.zd_hongbao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.bean.ZDUserEntity;
import com.dortanor.zd_hongbao.bean.RedPacket;
import com.dortanor.zd_hongbao.ui.RedpacketPrepareActivity;
import com.dortanor.zd_hongbao.ui.SendRedPacketSecondActivity;
import com.dortanor.zd_main.ui.MainActivity;
import com.dortanor.zd_main.ui.SplashActivity;
import com.dortanor.zdnews.AppDriver;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;

import org.junit.Before;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.HongbaoApi;
import stubserver.Store;

import static org.junit.Assert.assertTrue;

/** Starts the app as a user would and drives the red-packet tab and its screens. */
public abstract class HongbaoTestBase extends AppDriver {

    /** Each test starts from the seed's packets and wallets. */
    @Before
    public void resetStore() {
        // The seed is loaded again, and the server's lists are cleared and refilled in place
        // rather than replaced, so the objects the server holds stay the ones it reads.
        Store fresh = Store.load();
        HongbaoApi.State h = server.store.hongbao;
        h.packets.clear();
        h.packets.addAll(fresh.hongbao.packets);
        // Claims start empty; resetStore copies nothing back into them.
        h.claims.clear();
        h.tickets.clear();
        h.tickets.addAll(fresh.hongbao.tickets);
        // Uploads start empty, so the first upload a test makes is at index 0.
        h.uploads.clear();
        // Users are matched by memberId, and only the balance, the pay password and payChecked are
        // restored; a user missing from the seed keeps its values.
        for (Store.User u : server.store.users) {
            for (Store.User f : fresh.users) {
                if (f.memberId.equals(u.memberId)) {
                    u.accountBalance = f.accountBalance;
                    u.payPass = f.payPass;
                    u.payChecked = false;
                }
            }
        }
    }

    @Before
    public void clearState() {
        // Preferences are wiped and only the first-run flag is set back to true.
        SPUtils.getInstance().clear();
        SPUtils.getInstance().put("sp_is_first", true);
        // A null user entity leaves the app with no one logged in until login is called.
        CommonConfig.getInstance().setZdUserEntity(null);
    }

    /** Stores the seeded user as logged in (without a username, so the start skips the mall login). */
    protected static Store.User login(int index) {
        Store.User u = server.store.users.get(index);
        // The entity is built from JSON with an empty username, so the start skips the mall login,
        // and isMerchant is copied from the seed.
        CommonConfig.getInstance().setZdUserEntity(new Gson().fromJson("{\"token\":\"" + u.token + "\",\"memberInfo\":{\"memberId\":\""
                + u.memberId + "\",\"username\":\"\",\"nickname\":\"" + u.nickname + "\",\"phone\":\""
                + u.phone + "\",\"isMerchant\":\"" + u.isMerchant + "\"}}", ZDUserEntity.class));
        return u;
    }

    /** Splash -> Main, then tab 1; returns the map tab once it has drawn the packets around the first fix. */
    protected static RedPacketFragment openMapTab() {
        // The stored ad info is removed so the splash screen goes on to MainActivity.
        SPUtils.getInstance().remove("sp_ad_info");
        launch(SplashActivity.class);
        MainActivity main = follow(MainActivity.class);
        CommonTabLayout tabs = main.findViewById(com.dortanor.zd_main.R.id.main_tab);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        RedPacketFragment fragment = null;
        // If several fragments of this class are attached, the last one listed is used.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RedPacketFragment) fragment = (RedPacketFragment) f;
        }
        RedPacketFragment tab = fragment;
        // The tab is returned only once at least one marker is drawn, so callers can look up
        // packets straight away.
        assertTrue("packets drawn", waitFor(() -> !markers(tab).isEmpty(), 10000));
        return tab;
    }

    protected static BaiduMap map(RedPacketFragment tab) {
        return ((TextureMapView) tab.getView().findViewById(R.id.map)).getMap();
    }

    @SuppressWarnings("unchecked")
    protected static List<Marker> markers(RedPacketFragment tab) {
        try {
            // The map's private marker list is copied, so the caller's loop is not affected if the
            // map redraws while it runs.
            Field f = BaiduMap.class.getDeclaredField("markers");
            f.setAccessible(true);
            return new ArrayList<>((List<Marker>) f.get(map(tab)));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The drawable resource a marker is drawn with. */
    protected static int icon(Marker marker) {
        try {
            // The icon descriptor's resId field holds the drawable resource id.
            Field f = Marker.class.getDeclaredField("icon");
            f.setAccessible(true);
            Object descriptor = f.get(marker);
            Field res = descriptor.getClass().getDeclaredField("resId");
            res.setAccessible(true);
            return res.getInt(descriptor);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static RedPacket packetOn(RedPacketFragment tab, String packetId) {
        for (Marker m : markers(tab)) {
            // Every marker carries its packet under the key "redPacket"; the method returns null
            // when no marker has that packetId.
            RedPacket p = (RedPacket) m.getExtraInfo().getSerializable("redPacket");
            if (p.getPacketId().equals(packetId)) return p;
        }
        return null;
    }

    /** Taps the map where the packet's marker is drawn, once an answer has drawn it. */
    protected static void tapPacket(RedPacketFragment tab, String packetId) {
        assertTrue(packetId + " drawn", waitFor(() -> packetOn(tab, packetId) != null, 10000));
        RedPacket packet = packetOn(tab, packetId);
        TextureMapView view = tab.getView().findViewById(R.id.map);
        // The packet's coordinates are projected to screen pixels, and the tap lands 10 px above
        // that point.
        Point p = map(tab).getProjection().toScreenLocation(new LatLng(packet.getLatitude(), packet.getLongitude()));
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 10, 0));
        // A down and an up 50 ms apart at the same spot make one tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 10, 0));
    }

    /** The first shown view under root whose text is the given one. */
    protected static View withText(View root, String text) {
        // A subtree that is not visible is skipped whole, and the search goes depth-first,
        // returning the first match in child order.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first shown view of the given type under root. */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for a shown dialog holding the view and returns the dialog. */
    protected static Dialog dialogWith(int viewId) {
        Dialog[] found = new Dialog[1];
        assertTrue("dialog shown", waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // If several shown dialogs hold the view, the last one listed is returned.
                if (d.isShowing() && d.findViewById(viewId) != null) found[0] = d;
            }
            return found[0] != null;
        }, 10000));
        return found[0];
    }

    /** Waits for a shown dialog showing the text and returns the view holding it. */
    protected static View dialogText(String text) {
        View[] found = new View[1];
        assertTrue("dialog with " + text, waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // The first showing dialog whose visible views contain the text wins.
                if (d.isShowing()) found[0] = withText(d.getWindow().getDecorView(), text);
                if (found[0] != null) return true;
            }
            return false;
        }, 10000));
        return found[0];
    }

    /** Types the pay password into the password dialog shown over the screen. */
    protected static void typePayPassword(String code) {
        Dialog dialog = dialogWith(com.dortanor.zd_common.R.id.verificationCodeView);
        // The code is set on the first visible EditText inside the code view, and that is enough
        // for the dialog to submit it.
        find(dialog.findViewById(com.dortanor.zd_common.R.id.verificationCodeView), EditText.class).setText(code);
    }

    protected static String md5(String s) {
        return EncryptUtils.encryptMD5ToString(s);
    }

    /** Starts the activity of that class that a screen started for a result; {@link #deliver} hands the answer back. */
    protected static <T extends Activity> T followForResult(Class<T> type) {
        // The intent the parent started is kept, so deliver can answer it with a matching request.
        pending = started(type);
        return launch(type, pending);
    }

    private static Intent pending;

    /** Hands the result `child` set back to `parent` (which started it through followForResult). */
    protected static void deliver(Activity parent, Activity child) {
        ShadowActivity c = Shadows.shadowOf(child);
        // The child's result code and data are replayed to the parent, and the main looper is
        // idled so the parent's handling of them runs before the test asserts.
        Shadows.shadowOf(parent).receiveResult(pending, c.getResultCode(), c.getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Map tab -> "发红包" -> the first step filled in -> the payment step. */
    protected static Activity openSendStep(String count, String amount) {
        RedPacketFragment tab = openMapTab();
        tab.getView().findViewById(R.id.redpacket).performClick();
        Activity prepare = follow(RedpacketPrepareActivity.class);
        type(prepare, R.id.etNumber, count);
        type(prepare, R.id.etAmount, amount);
        click(prepare, R.id.next);
        Activity second = followForResult(SendRedPacketSecondActivity.class);
        // The step counts as ready only once the balance line has loaded.
        assertTrue(waitFor(() -> String.join("|", visibleTexts(second)).contains("可用余额"), 10000));
        return second;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        // A hidden view fails the test here instead of being clicked silently, and the main looper
        // is idled after the click.
        assertTrue(v.isShown());
        v.performClick();
        ShadowLooper.idleMainLooper();
    }
}
