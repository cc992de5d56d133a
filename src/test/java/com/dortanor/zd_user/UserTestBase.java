/*
 * Base for the user tests. Before each test it resets the stub store and saved preferences. It
 * logs a user in by writing the login entity the app keeps, and it offers helpers that type, tap
 * and find views by their text. Taps end with settle(50), so that work posted by the click runs
 * before the caller checks results. weChatAuthorises gets an auth code from the store's wallet for
 * an open id and hands it to WXEntryActivity the way the WeChat app's reply arrives.
 */
package com.dortanor.zd_user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.bean.ZDUserEntity;
import com.dortanor.zd_common.widget.VerificationCodeView;
import com.dortanor.zdnews.AppDriver;
import com.dortanor.zdnews.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertNotNull;

/** Shared steps: fresh stand-in state, the seeded user logged in, typing and tapping, WeChat's answer. */
public abstract class UserTestBase extends AppDriver {

    /**
     * The first user of the freshly loaded seed. It is the same object as in the store's user
     * list, so changes the app makes through the server show up on this field.
     */
    protected Store.User zhangsan;

    @Before
    public void freshState() {
        // The seed is reloaded and its users, follows, wallet and versions are swapped into the
        // shared server store, so one test's changes to these do not reach the next. smsCodes is
        // cleared in place instead.
        Store seed = Store.load();
        server.store.users = seed.users;
        server.store.follows = seed.follows;
        server.store.wallet = seed.wallet;
        server.store.versions = seed.versions;
        server.store.smsCodes.clear();
        zhangsan = server.store.users.get(0);
        // Clearing preferences and the in-memory login entity makes each test start with no stored
        // login until loginAs is called.
        SPUtils.getInstance().clear();
        CommonConfig.getInstance().setZdUserEntity(null);
    }

    /** Logs the user in the way the app stores a login: the login answer of the stand-in. */
    protected static void loginAs(Store.User u) {
        // The maps mirror the login reply's JSON shape: the token at top level and the member
        // fields under memberInfo. A round trip through Gson builds ZDUserEntity the way a parsed
        // reply would, with the icon made absolute against the server URL.
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("memberId", u.memberId);
        info.put("username", u.username);
        info.put("nickname", u.nickname);
        info.put("phone", u.phone);
        info.put("icon", server.url() + u.icon);
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("token", u.token);
        entity.put("memberInfo", info);
        CommonConfig.getInstance().setZdUserEntity(new Gson().fromJson(new Gson().toJson(entity), ZDUserEntity.class));
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * settle(50) after the tap lets handlers posted by the click run before the test reads toasts
     * or started activities.
     */
    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle(50);
    }

    /** Types into the six-box code view (its hidden EditText). */
    protected static void typeCode(VerificationCodeView view, String code) {
        ((EditText) ((ViewGroup) view).getChildAt(1)).setText(code);
    }

    /** Taps the QMUI list row whose title is text. */
    protected static void clickRow(Activity a, String text) {
        // Searches the whole window and fails the test with the missing title if no row matches.
        View row = findRow(a.getWindow().getDecorView(), text);
        if (row == null) throw new AssertionError("no row " + text);
        row.performClick();
        settle(50);
    }

    /**
     * Depth-first search that returns the first QMUICommonListItemView, in child order, whose
     * title equals text, or null. contentEquals compares against the CharSequence directly.
     */
    private static View findRow(View v, String text) {
        if (v instanceof QMUICommonListItemView && text.contentEquals(((QMUICommonListItemView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findRow(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The WeChat app answering a SendAuth request: it authorises the account and starts WXEntryActivity. */
    protected static void weChatAuthorises(String openId) {
        // errCode 0 marks success. The code comes from the wallet's wxAuthorize, which ties it to
        // openId, so the account the app binds is the one passed in.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = server.store.wallet.wxAuthorize(openId);
        Bundle bundle = new Bundle();
        // toBundle writes the response fields into the extras that the WeChat SDK reads back
        // inside WXEntryActivity.
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=WECHAT_APP_ID";
        // Beside the response fields, the extras carry the message content, the sender package,
        // the SDK version and the SendAuth command type.
        launch(WXEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH));
    }

    /** Taps the row of the QMUI bottom sheet that shows text. */
    protected static void clickSheetItem(String text) {
        // The text is looked up in the most recently shown dialog, which is the bottom sheet
        // opened by the preceding tap.
        View item = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull(item);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        // item is now the direct child of the RecyclerView, that is, the whole row, so the tap
        // lands on the row rather than on its label.
        item.performClick();
        settle(50);
    }

    /**
     * Same depth-first search as findRow, but it matches any TextView by its text, so if several
     * show the same text the first in child order wins.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
