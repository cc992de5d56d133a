/*
 * Drives the user screens under Robolectric and checks the rules each one applies before it acts:
 * phone and code format at login, pay-password confirmation and its SMS precondition, and the
 * withdrawal method and amount bounds. Each test starts from the state the base class resets. It
 * then launches an activity, types into its views and taps them. It reads back the last toast, the
 * visible texts or the stub store's records to see what the screen did or refused.
 */
package com.dortanor.zd_user;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.dortanor.zd_common.dialog.TipsDialog;
import com.dortanor.zd_common.widget.VerificationCodeView;
import com.dortanor.zd_user.activity.NewAccountLoginActivity;
import com.dortanor.zd_user.activity.PayPasswordActivity;
import com.dortanor.zd_user.activity.VerificationCodeActivity;
import com.dortanor.zd_user.activity.WithdrawActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

/** The rules the user jobs rest on: phone and code format, pay password rules, withdrawal bounds. */
public class UserRulesTest extends UserTestBase {

    @Test
    public void phoneIsCheckedBeforeACodeIsSent() {
        NewAccountLoginActivity login = launch(NewAccountLoginActivity.class);
        click(login, R.id.tv_get_code);
        assertEquals("请输入手机号", lastToast());
        // Both wrong numbers get the same toast: 23800138000 has eleven digits but starts with 2,
        // and 1380013800 starts with 1 but has only ten digits. So the right length alone and the
        // right first digit alone each fail the check.
        type(login, R.id.et_phone, "23800138000");
        click(login, R.id.tv_get_code);
        assertEquals("请输入正确的手机号", lastToast());
        type(login, R.id.et_phone, "1380013800");
        click(login, R.id.tv_get_code);
        assertEquals("请输入正确的手机号", lastToast());
        // No request reached the store: a sent code would be recorded in smsCodes under the phone,
        // and no code screen was started.
        assertTrue(server.store.smsCodes.isEmpty());
        assertNull(takeStarted(VerificationCodeActivity.class));
    }

    @Test
    public void codeMustHaveSixDigitsBeforeLogin() {
        // A code is stored for the number first, so the last check can show that the short attempt
        // left it there. The code screen takes the number from the loginName extra.
        server.store.sendSms("13800138000");
        VerificationCodeActivity code = launch(VerificationCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VerificationCodeActivity.class).putExtra("loginName", "13800138000"));
        click(code, R.id.tv_login);
        assertEquals("请输入验证码", lastToast());
        type(code, R.id.et_verification_code, "12345");
        click(code, R.id.tv_login);
        assertEquals("请输入6位验证码", lastToast());
        // After the 300 ms pause the stored code still exists, so the rejected five-digit entry
        // did not remove it.
        settle(300);
        assertNotNull(server.store.smsCodes.get("13800138000"));
    }

    @Test
    public void mismatchedConfirmationStartsOver() {
        loginAs(zhangsan);
        PayPasswordActivity set = launch(PayPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayPasswordActivity.class).putExtra("intentType", 1));
        VerificationCodeView first = set.findViewById(R.id.verificationCodeView);
        // typeCode writes into the hidden input of each six-box view. The confirmation differs
        // only in its last digit.
        typeCode(first, "123456");
        typeCode(set.findViewById(R.id.verificationCodeView_confirm), "123457");
        settle(50);
        TipsDialog tips = null;
        // The last TipsDialog among the activity's fragments is kept. The test fails if none was
        // added.
        for (androidx.fragment.app.Fragment f : set.getSupportFragmentManager().getFragments()) {
            if (f instanceof TipsDialog) tips = (TipsDialog) f;
        }
        assertNotNull(tips);
        assertTrue(visibleTexts(set).contains("与第一次输入的密码不一致"));
        // Confirming the dialog must bring back the first entry view and its heading, and no pay
        // password may be saved for the user.
        tips.getView().findViewById(com.dortanor.zd_common.R.id.btn_dialog_tips_determine).performClick();
        settle(50);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertTrue(visibleTexts(set).contains("设置6位数字支付密码"));
        assertNull(zhangsan.payPass);
    }

    @Test
    public void anExistingPayPasswordIsNotReplacedWithoutTheSmsCheck() {
        // Stored pay passwords are the MD5 hex string of the PIN, so setting one here means a
        // password already exists before the screen opens.
        String old = EncryptUtils.encryptMD5ToString("123456");
        zhangsan.payPass = old;
        loginAs(zhangsan);
        PayPasswordActivity set = launch(PayPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayPasswordActivity.class).putExtra("intentType", 1));
        typeCode(set.findViewById(R.id.verificationCodeView), "654321");
        typeCode(set.findViewById(R.id.verificationCodeView_confirm), "654321");
        // Both entries match, yet the result is the phone-check toast. The screen stays open and
        // the stored hash is unchanged. waitFor polls for up to 5000 ms.
        assertTrue(waitFor(() -> "请先验证手机号".equals(lastToast()), 5000));
        assertFalse(set.isFinishing());
        assertEquals(old, zhangsan.payPass);
    }

    @Test
    public void withdrawalNeedsATypeAndAnAmountWithinTheBalanceThenBindsWeChat() {
        loginAs(zhangsan);
        WithdrawActivity withdraw = launch(WithdrawActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class).putExtra("balance", "88.50"));
        // An amount is typed but no withdrawal method is chosen, so the method check is what fails
        // first.
        type(withdraw, R.id.etAmount, "10");
        click(withdraw, R.id.btnConfirm);
        assertEquals("请选择提现方式", lastToast());

        click(withdraw, R.id.clPayType);
        clickSheetItem("提现到微信");
        // An empty string, zero and a lone dot are each treated as no amount at all and give the
        // same toast.
        for (String amount : new String[]{"", "0", "."}) {
            type(withdraw, R.id.etAmount, amount);
            click(withdraw, R.id.btnConfirm);
            assertEquals("请输入提现金额", lastToast());
        }
        // 88.51 is one cent over the 88.50 balance passed in the extra, and the toast quotes that
        // balance.
        type(withdraw, R.id.etAmount, "88.51");
        click(withdraw, R.id.btnConfirm);
        assertEquals("最多可提现88.50元", lastToast());

        // The all button copies the balance text into the amount field unchanged.
        click(withdraw, R.id.tvAll);
        assertEquals("88.50", ((TextView) withdraw.findViewById(R.id.etAmount)).getText().toString());
        click(withdraw, R.id.btnConfirm);
        // With WeChat chosen, confirming waits on authorisation. weChatAuthorises plays the reply,
        // after which the open id is saved on the user and the pay-password screen follows.
        weChatAuthorises("wx-openid-zhangsan");
        assertTrue(waitFor(() -> "wx-openid-zhangsan".equals(zhangsan.wxOpenId), 5000));
        assertTrue(visibleTexts(follow(PayPasswordActivity.class)).contains("设置支付密码"));
        // No money has moved, because the flow went on to setting a pay password. compareTo
        // ignores scale, so 88.50 and 88.5 would also compare equal.
        assertEquals(0, new java.math.BigDecimal("88.50").compareTo(zhangsan.accountBalance));
    }
}
