/*
 * Robolectric tests for the user module, run against the server's in-memory store with the helpers
 * of UserTestBase (loginAs, type, click, follow, started, waitFor, lastToast). They cover the My
 * page built through ARouter, SMS, WeChat and phone-binding logins, and settings. They also cover
 * setting and changing the pay password, the wallet and its detail, Alipay withdrawal, coin
 * recharge, follow lists and response code 700. Most tests log the seeded user in, act on the
 * screens, and then check both the views and the store fields the requests changed, such as
 * payPass, accountBalance, smsCodes, withdrawals, orders and follows. Logins counts LoginEvent
 * posts on the EventBus, so a login and a logout can each be checked to post exactly one.
 */
package com.dortanor.zd_user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.EncryptUtils;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.activity.SuccessActivity;
import com.dortanor.zd_common.dialog.PayDialog;
import com.dortanor.zd_common.dialog.PasswordInputDialog;
import com.dortanor.zd_common.dialog.UpdateAppDialogFragment;
import com.dortanor.zd_common.event.LoginEvent;
import com.dortanor.zd_common.widget.VerificationCodeView;
import com.dortanor.zd_user.activity.AboutZDActivity;
import com.dortanor.zd_user.activity.AccountSafeActivity;
import com.dortanor.zd_user.activity.BalanceGoldDetailActivity;
import com.dortanor.zd_user.activity.EditUserInfoActivity;
import com.dortanor.zd_user.activity.FocusFansActivity;
import com.dortanor.zd_user.activity.FocusSearchActivity;
import com.dortanor.zd_user.activity.LoginActivity;
import com.dortanor.zd_user.activity.MyBalanceActivity;
import com.dortanor.zd_user.activity.MyGoldActivity;
import com.dortanor.zd_user.activity.NewAccountLoginActivity;
import com.dortanor.zd_user.activity.PayPasswordActivity;
import com.dortanor.zd_user.activity.SettingActivity;
import com.dortanor.zd_user.activity.VerificationCodeActivity;
import com.dortanor.zd_user.activity.UserMainActivity;
import com.dortanor.zd_user.activity.WalletActivity;
import com.dortanor.zd_user.activity.WithdrawActivity;
import com.dortanor.zd_user.dialog.WithdrawAlipayDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.List;

import stubserver.Store;
import stubserver.UserApi;

import static org.junit.Assert.*;

/** The "My" tab, logins, settings, pay password, wallet, withdrawal, coins, follows, code 700. */
public class UserJobsTest extends UserTestBase {

    /**
     * Counts LoginEvent posts. Tests register it just before the action and unregister it in
     * finally, so a failed assertion does not leave it on the default EventBus for later tests.
     */
    public static class Logins {
        int count;

        @Subscribe
        public void on(LoginEvent e) {
            count++;
        }
    }

    /** The "My" page as MainActivity builds it: route /user/User, hosted in the module's own activity. */
    private static Fragment mineTab() {
        // The route returns a MineFragment that is not yet attached. It is added to
        // UserMainActivity's content view with commitNow, so its view exists when this returns.
        Object page = ARouter.getInstance().build("/user/User").navigation();
        assertTrue(page instanceof MineFragment);
        UserMainActivity host = launch(UserMainActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, (Fragment) page).commitNow();
        settle(50);
        return (Fragment) page;
    }

    private static void tapGrid(Fragment f, int gridId, int position) {
        // Builds the item view from the grid's adapter and passes the position as both position
        // and id. performItemClick then calls the grid's item click listener as a tap would.
        GridView grid = f.getView().findViewById(gridId);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        settle(50);
    }

    @Test
    public void myTabShowsLoginPromptThenUserAndOpensItsScreens() {
        // As a guest the page shows the login prompt and item 4 asks for a login. After loginAs
        // and a LoginEvent, the page shows the nickname and the phone masked as 138****8000,
        // keeping the first three and last four digits of 13800138000. Item 4 then opens
        // WalletActivity and item 7 opens SettingActivity.
        Fragment mine = mineTab();
        Activity main = mine.requireActivity();
        assertTrue(visibleTexts(main).contains("登录/注册"));

        tapGrid(mine, R.id.gridView_function, 4);
        started(LoginActivity.class);

        loginAs(zhangsan);
        // The page is refreshed by posting LoginEvent after loginAs, as a real login flow would
        // post it.
        EventBus.getDefault().post(new LoginEvent());
        settle(50);
        List<String> texts = visibleTexts(main);
        assertTrue(texts.contains("张三"));
        assertTrue(texts.contains("138****8000"));
        assertFalse(texts.contains("登录/注册"));
        tapGrid(mine, R.id.gridView_function, 4);
        started(WalletActivity.class);
        tapGrid(mine, R.id.gridView_function, 7);
        started(SettingActivity.class);
    }

    @Test
    public void smsLoginRefusesBadPhoneAndWrongCodeThenStoresTheUser() {
        Logins logins = new Logins();
        EventBus.getDefault().register(logins);
        try {
            LoginActivity login = launch(LoginActivity.class);
            click(login, R.id.tv_login);
            Activity phone = follow(NewAccountLoginActivity.class);
            // A 10-digit number is refused on the phone: a toast is shown and smsCodes stays
            // empty, so no code was issued.
            type(phone, R.id.et_phone, "1380013800");
            click(phone, R.id.tv_get_code);
            assertEquals("请输入正确的手机号", lastToast());
            assertTrue(server.store.smsCodes.isEmpty());

            type(phone, R.id.et_phone, "13800138000");
            click(phone, R.id.tv_get_code);
            Activity codeScreen = follow(VerificationCodeActivity.class);
            assertTrue(visibleTexts(codeScreen).contains("验证码已发送至+86 13800138000"));

            String code = server.store.smsCodes.get("13800138000");
            // The wrong code is chosen so it can never equal the real one: 000000, or 111111 when
            // the server issued 000000.
            type(codeScreen, R.id.et_verification_code, code.equals("000000") ? "111111" : "000000");
            click(codeScreen, R.id.tv_login);
            assertTrue(waitFor(() -> "验证码错误".equals(lastToast()), 5000));
            assertFalse(CommonConfig.getInstance().isLogin());

            type(codeScreen, R.id.et_verification_code, code);
            click(codeScreen, R.id.tv_login);
            // The wait ends once the count is stored. The later assertions check the user, token,
            // wallet balance and count, one LoginEvent, and that the used code was removed from
            // smsCodes. The mall token arrives separately, hence its own wait.
            assertTrue(waitFor(() -> CommonConfig.getInstance().getCount() != null, 5000));
            assertEquals("张三", CommonConfig.getInstance().getZdUserEntity().getMemberInfo().getNickname());
            assertEquals("token-zhangsan", CommonConfig.getInstance().getZdUserToken());
            assertEquals("88.50", CommonConfig.getInstance().getOwnWallet().getAccountBalance());
            assertEquals("2", CommonConfig.getInstance().getCount().getUsername());
            assertEquals(1, logins.count);
            assertNull(server.store.smsCodes.get("13800138000"));
            assertTrue(waitFor(() -> !CommonConfig.getInstance().getMallUserToken().isEmpty(), 5000));
        } finally {
            EventBus.getDefault().unregister(logins);
        }
    }

    @Test
    public void weChatLoginCreatesTheWeChatUser() {
        // WeChat authorisation with a new openid adds a user at the end of server.store.users. The
        // client then holds that user's token and an empty user name, since no phone is bound yet.
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_wechat_login);
        weChatAuthorises("wx-openid-wangwu");
        assertTrue(waitFor(() -> CommonConfig.getInstance().isLogin(), 5000));
        Store.User wangwu = server.store.users.get(server.store.users.size() - 1);
        assertEquals("wx-openid-wangwu", wangwu.wxOpenId);
        assertEquals("王五", CommonConfig.getInstance().getZdUserEntity().getMemberInfo().getNickname());
        assertEquals(wangwu.token, CommonConfig.getInstance().getZdUserToken());
        assertEquals("", CommonConfig.getInstance().getZdUserName());
    }

    @Test
    public void bindPhoneSetsTheUsername() {
        // A WeChat user with an empty username binds a phone. 13800138000, already used by the
        // seeded user, is refused with a toast, while 13600136001 becomes the server user's phone
        // and username and the client's user name.
        Store.User wx = new Store.User();
        wx.memberId = "30001";
        wx.nickname = "王五";
        wx.username = "";
        wx.token = "token-wangwu";
        server.store.users.add(wx);
        loginAs(wx);
        NewAccountLoginActivity bind = launch(NewAccountLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewAccountLoginActivity.class).putExtra("IsBind", true));
        assertTrue(visibleTexts(bind).contains("手机绑定"));
        type(bind, R.id.et_phone, "13800138000");
        click(bind, R.id.tv_get_code);
        Activity code = follow(VerificationCodeActivity.class);
        type(code, R.id.et_verification_code, server.store.smsCodes.get("13800138000"));
        click(code, R.id.tv_login);
        assertTrue(waitFor(() -> "该手机号已绑定其他账号".equals(lastToast()), 5000));

        type(bind, R.id.et_phone, "13600136001");
        click(bind, R.id.tv_get_code);
        code = follow(VerificationCodeActivity.class);
        type(code, R.id.et_verification_code, server.store.smsCodes.get("13600136001"));
        click(code, R.id.tv_login);
        assertTrue(waitFor(() -> "13600136001".equals(CommonConfig.getInstance().getZdUserName()), 5000));
        assertEquals("13600136001", wx.phone);
        assertEquals("13600136001", wx.username);
    }

    @Test
    public void settingsCheckVersionShowProfileAndLogOut() {
        loginAs(zhangsan);
        SettingActivity settings = launch(SettingActivity.class);
        // With the stored version unchanged, the update check only shows a toast. After
        // versionNumber is set to 42, the same row shows UpdateAppDialogFragment.
        clickRow(settings, "检查更新");
        assertTrue(waitFor(() -> "已是最新版本".equals(lastToast()), 5000));
        server.store.versions.get(0).versionNumber = 42;
        clickRow(settings, "检查更新");
        assertTrue(waitFor(() -> settings.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof UpdateAppDialogFragment), 5000));

        clickRow(settings, "关于我们");
        assertTrue(visibleTexts(follow(AboutZDActivity.class)).contains("V0.0.41"));
        clickRow(settings, "编辑资料");
        assertTrue(visibleTexts(follow(EditUserInfoActivity.class)).contains("张三"));
        clickRow(settings, "账户与安全");
        assertTrue(visibleTexts(follow(AccountSafeActivity.class)).contains("138****8000"));

        Logins logins = new Logins();
        EventBus.getDefault().register(logins);
        try {
            // Logout clears the login by the time the click returns, posts one LoginEvent and
            // finishes SettingActivity.
            click(settings, R.id.btnLogout);
            assertFalse(CommonConfig.getInstance().isLogin());
            assertEquals(1, logins.count);
            assertTrue(settings.isFinishing());
        } finally {
            EventBus.getDefault().unregister(logins);
        }
    }

    /**
     * intentType 1 sets a first pay password and 2 changes it after an SMS code, as
     * payPasswordIsSetThenChangedAfterAnSmsCode drives them.
     */
    private static PayPasswordActivity payPassword(int intentType) {
        return launch(PayPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayPasswordActivity.class).putExtra("intentType", intentType));
    }

    @Test
    public void payPasswordIsSetThenChangedAfterAnSmsCode() {
        loginAs(zhangsan);
        PayPasswordActivity set = payPassword(1);
        // 111111 is refused and tvError shows. 123456 then reveals the confirm field, and typing
        // the same digits there stores the MD5 hex of 123456 as payPass and finishes the screen.
        typeCode(set.findViewById(R.id.verificationCodeView), "111111");
        assertEquals(View.VISIBLE, set.findViewById(R.id.tvError).getVisibility());
        typeCode(set.findViewById(R.id.verificationCodeView), "123456");
        VerificationCodeView confirm = set.findViewById(R.id.verificationCodeView_confirm);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        typeCode(confirm, "123456");
        assertTrue(waitFor(set::isFinishing, 5000));
        assertEquals(EncryptUtils.encryptMD5ToString("123456"), zhangsan.payPass);

        PayPasswordActivity change = payPassword(2);
        // The change screen asks for an SMS code by itself when it opens. A wrong code gives a
        // toast, and the right one reveals the two password fields, where 654321 replaces the
        // stored hash.
        assertTrue(waitFor(() -> server.store.smsCodes.containsKey("13800138000"), 5000));
        VerificationCodeView sms = change.findViewById(R.id.phoneCodeView);
        String code = server.store.smsCodes.get("13800138000");
        typeCode(sms, code.equals("000000") ? "111111" : "000000");
        assertTrue(waitFor(() -> "验证码错误".equals(lastToast()), 5000));
        typeCode(sms, code);
        assertTrue(waitFor(() -> change.findViewById(R.id.verificationCodeView).getVisibility() == View.VISIBLE, 5000));
        typeCode(change.findViewById(R.id.verificationCodeView), "654321");
        typeCode(change.findViewById(R.id.verificationCodeView_confirm), "654321");
        assertTrue(waitFor(change::isFinishing, 5000));
        assertEquals(EncryptUtils.encryptMD5ToString("654321"), zhangsan.payPass);
    }

    @Test
    public void walletShowsBalanceAndItsDetail() {
        loginAs(zhangsan);
        WalletActivity wallet = launch(WalletActivity.class);
        click(wallet, R.id.tvMyBalance);
        Activity balance = follow(MyBalanceActivity.class);
        // The balance screen shows 88.50 from the server. Its detail must list -11.50 and the 发红包
        // entry above the 领取红包 entry.
        assertTrue(waitFor(() -> visibleTexts(balance).contains("88.50"), 5000));
        click(balance, R.id.tvBalanceDetail);
        Activity detail = follow(BalanceGoldDetailActivity.class);
        assertTrue(waitFor(() -> visibleTexts(detail).contains("-11.50"), 5000));
        List<String> texts = visibleTexts(detail);
        assertTrue(texts.contains("发红包"));
        assertTrue(texts.contains("领取红包"));
        assertTrue(texts.indexOf("发红包") < texts.indexOf("领取红包"));
    }

    @Test
    public void withdrawToAlipayBindsTheAccountChecksThePayPasswordAndLowersTheBalance() {
        zhangsan.payPass = EncryptUtils.encryptMD5ToString("123456");
        loginAs(zhangsan);
        WithdrawActivity withdraw = launch(WithdrawActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class).putExtra("balance", "88.50"));
        // The fee notice comes from the server, hence the wait.
        assertTrue(waitFor(() -> visibleTexts(withdraw).contains("平台需要收取0.6%的提现手续费"), 5000));
        click(withdraw, R.id.clPayType);
        clickSheetItem("提现到支付宝");
        assertTrue(visibleTexts(withdraw).contains("支付宝"));

        // 100 is more than the 88.50 balance passed in the intent, so it is refused on the phone
        // with a toast naming the maximum.
        type(withdraw, R.id.etAmount, "100");
        click(withdraw, R.id.btnConfirm);
        assertEquals("最多可提现88.50元", lastToast());

        // 30 opens the Alipay dialog. Confirming it stores the account on the server user before
        // the pay password dialog appears.
        type(withdraw, R.id.etAmount, "30");
        click(withdraw, R.id.btnConfirm);
        enterAlipay(fragment(withdraw, WithdrawAlipayDialog.class));
        assertTrue(waitFor(() -> fragment(withdraw, PasswordInputDialog.class) != null, 5000));
        assertEquals("zhangsan@example.com", zhangsan.aliPayAccount);

        typeCode(fragment(withdraw, PasswordInputDialog.class).getView().findViewById(R.id.verificationCodeView), "000000");
        assertTrue(waitFor(() -> "支付密码错误".equals(lastToast()), 5000));
        // BigDecimal.compareTo ignores scale, so 88.5 and 88.50 count as equal here, where equals
        // would not. A wrong password leaves the balance untouched.
        assertEquals(0, new BigDecimal("88.50").compareTo(zhangsan.accountBalance));

        // A retry starts again from btnConfirm and needs the Alipay dialog once more. With the
        // right password it ends on SuccessActivity with 88.50 − 30 = 58.50 left and a fee of 30 ×
        // 0.6% = 0.18.
        click(withdraw, R.id.btnConfirm);
        assertTrue(waitFor(() -> fragment(withdraw, WithdrawAlipayDialog.class) != null, 5000));
        enterAlipay(fragment(withdraw, WithdrawAlipayDialog.class));
        assertTrue(waitFor(() -> fragment(withdraw, PasswordInputDialog.class) != null, 5000));
        typeCode(fragment(withdraw, PasswordInputDialog.class).getView().findViewById(R.id.verificationCodeView), "123456");
        assertTrue(waitFor(withdraw::isFinishing, 5000));
        started(SuccessActivity.class);
        assertEquals(0, new BigDecimal("58.50").compareTo(zhangsan.accountBalance));
        assertEquals("30.00", server.store.wallet.withdrawals.get(0).amount);
        assertEquals("0.18", server.store.wallet.withdrawals.get(0).fee);
    }

    /** Fills the Alipay account dialog and confirms the account it then asks about. */
    private static void enterAlipay(WithdrawAlipayDialog dialog) {
        ((TextView) dialog.getView().findViewById(R.id.etAlipayAccount)).setText("zhangsan@example.com");
        ((TextView) dialog.getView().findViewById(R.id.etAlipayName)).setText("张三");
        // The same button is tapped twice. The first tap submits the account and name and puts the
        // confirmation text into tvTips; the second accepts it.
        dialog.getView().findViewById(R.id.btn_dialog_tips_determine).performClick();
        assertEquals("您确定要提现到\n支付宝账号：zhangsan@example.com吗？",
                ((TextView) dialog.getView().findViewById(R.id.tvTips)).getText().toString());
        dialog.getView().findViewById(R.id.btn_dialog_tips_determine).performClick();
        settle(50);
    }

    @Test
    public void coinRechargeThroughAlipayStaysUnpaid() {
        loginAs(zhangsan);
        MyGoldActivity gold = launch(MyGoldActivity.class);
        // balance, options and tips come from separate answers
        assertTrue(waitFor(() -> visibleTexts(gold).contains("520金币") && visibleTexts(gold).contains("120")
                && visibleTexts(gold).contains(server.store.wallet.pointsText), 5000));
        List<String> texts = visibleTexts(gold);
        assertTrue(texts.contains("120"));
        assertTrue(texts.contains("¥10"));
        assertTrue(texts.contains(server.store.wallet.pointsText));

        // Paying option 2 by Alipay ends in a failure toast. The server keeps one unpaid order
        // with payType 2, and the points balance stays 120.
        click(gold, R.id.confirmButton);
        PayDialog pay = fragment(gold, PayDialog.class);
        pay.getView().findViewById(R.id.ll_alipay).performClick();
        assertTrue(waitFor(() -> "支付失败".equals(lastToast()), 5000));
        UserApi.Order order = server.store.wallet.orders.get(0);
        assertEquals("2", order.pointsConfigId);
        assertEquals(2, order.payType);
        assertEquals("unpaid", order.status);
        assertEquals(120, zhangsan.pointsBalance);
    }

    @Test
    public void followsListSearchAndUnfollow() {
        loginAs(zhangsan);
        FocusFansActivity focus = launch(FocusFansActivity.class);
        // The list is shown once the seeded followed user's name appears.
        assertTrue(waitFor(() -> visibleTexts(focus).contains("李四"), 5000));
        assertTrue(visibleTexts(focus).contains("社区新资讯"));

        RecyclerView list = focus.findViewById(R.id.recyclerView);
        Button first = list.getChildAt(0).findViewById(R.id.btnFocus);
        String name = ((TextView) list.getChildAt(0).findViewById(R.id.tvNickname)).getText().toString();
        assertEquals("已关注", first.getText().toString());
        // Unfollowing the first row turns its button into the follow text and removes only that
        // follow: member 10001 keeps one, and none of its remaining follows matches the nickname
        // shown in that row.
        first.performClick();
        assertTrue(waitFor(() -> "关注".contentEquals(first.getText()), 5000));
        assertEquals(1, server.store.follows.stream().filter(f -> f.memberId.equals("10001")).count());
        assertFalse(server.store.follows.stream().anyMatch(f -> f.memberId.equals("10001") && name.equals(nick(f.focusMemberId))));

        // type 1 lists fans instead of follows. The type-1 search for 李 must show 李四 and not 城市快报.
        FocusFansActivity fans = launch(FocusFansActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FocusFansActivity.class).putExtra("type", 1));
        assertTrue(waitFor(() -> visibleTexts(fans).contains("城市快报"), 5000));

        FocusSearchActivity search = launch(FocusSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FocusSearchActivity.class).putExtra("type", 1));
        type(search, com.dortanor.zd_common.R.id.etSearch, "李");
        click(search, com.dortanor.zd_common.R.id.tvRight);
        assertTrue(waitFor(() -> visibleTexts(search).contains("李四"), 5000));
        assertFalse(visibleTexts(search).contains("城市快报"));
    }

    @Test
    public void followListPagesFifteenAtATime() {
        // 20 added follows plus the seeded user's 2 give 22. A first page of 15 loads, and
        // scrolling to row 14 loads the remaining 7; the settle and recheck show no third page is
        // added.
        for (int i = 0; i < 20; i++) {
            Store.User u = new Store.User();
            u.memberId = String.valueOf(40000 + i);
            u.nickname = "关注" + i;
            server.store.users.add(u);
            Store.Follow f = new Store.Follow();
            f.memberId = zhangsan.memberId;
            f.focusMemberId = u.memberId;
            server.store.follows.add(f);
        }
        loginAs(zhangsan);
        FocusFansActivity focus = launch(FocusFansActivity.class);
        RecyclerView list = focus.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 15, 5000));
        list.scrollToPosition(14);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 22, 5000));
        settle(200);
        assertEquals(22, list.getAdapter().getItemCount());
    }

    /**
     * Nickname of the stored user with that member id, or null when there is none.
     */
    private String nick(String memberId) {
        for (Store.User u : server.store.users) if (u.memberId.equals(memberId)) return u.nickname;
        return null;
    }

    @Test
    public void code700LogsOutAndOpensLogin() {
        // The server's user now has a different token than the copy the client logs in with. The
        // balance screen's request therefore meets a session the server no longer accepts, and the
        // app must clear the login and start LoginActivity.
        zhangsan.token = "token-expired";
        Store.User stale = new Store.User();
        stale.memberId = zhangsan.memberId;
        stale.nickname = zhangsan.nickname;
        stale.phone = zhangsan.phone;
        stale.token = "token-zhangsan";
        loginAs(stale);
        MyBalanceActivity balance = launch(MyBalanceActivity.class);
        assertTrue(waitFor(() -> !CommonConfig.getInstance().isLogin(), 5000));
        started(LoginActivity.class);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        return null;
    }
}
