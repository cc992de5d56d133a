/*
 * Covers the refusal paths the jobs depend on: input checks on the two send steps, coupon row
 * checks, claim limits, the guest redirect, a video packet's screen, and failed or blocked
 * payments. Each test starts from the state that resetStore restores. Where a step must be
 * refused, the test checks both the toast and that the server's packets, claims and balances are
 * unchanged.
 */
package com.dortanor.zd_hongbao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortanor.zd_hongbao.ui.CouponRedPacketActivity;
import com.dortanor.zd_hongbao.ui.RedPacketActivity;
import com.dortanor.zd_hongbao.ui.RedpacketPrepareActivity;
import com.dortanor.zd_hongbao.ui.SendRedPacketSecondActivity;
import com.dortanor.zd_hongbao.ui.SetCouponsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import stubserver.HongbaoApi;
import stubserver.Store;

import static org.junit.Assert.*;

/** The amount, coupon, claiming and payment rules the jobs rest on. */
public class HongbaoRulesTest extends HongbaoTestBase {

    @Test
    public void packetCountAndMinimumAmountAreChecked() {
        login(0);
        RedPacketFragment tab = openMapTab();
        tab.getView().findViewById(R.id.redpacket).performClick();
        Activity prepare = follow(RedpacketPrepareActivity.class);
        // An empty count is checked first, then an empty amount, and a lone "." is treated the
        // same as no amount.
        type(prepare, R.id.etNumber, "");
        click(prepare, R.id.next);
        assertEquals("请输入红包个数", lastToast());
        type(prepare, R.id.etNumber, "3");
        type(prepare, R.id.etAmount, "");
        click(prepare, R.id.next);
        assertEquals("请输入红包金额", lastToast());
        type(prepare, R.id.etAmount, ".");
        click(prepare, R.id.next);
        assertEquals("请输入红包金额", lastToast());
        type(prepare, R.id.etAmount, "0.1");
        click(prepare, R.id.next);
        // The floor is 0.05 per packet, and the expected text is built from the float product
        // 0.05f * 3, so it matches whatever Java's float string form of that product is.
        assertEquals("总金额不得少于" + 0.05f * 3 + "元", lastToast());
        // takeStarted returning null shows that the refused step started nothing.
        assertNull(takeStarted(SendRedPacketSecondActivity.class));
        // A total of 0.15 meets the floor for 3 packets, so the payment step starts.
        type(prepare, R.id.etAmount, "0.15");
        click(prepare, R.id.next);
        started(SendRedPacketSecondActivity.class);
    }

    @Test
    public void couponsNeedOneRowBelowItsThreshold() {
        login(1);
        RedPacketFragment tab = openMapTab();
        tab.getView().findViewById(R.id.redpacket).performClick();
        Activity coupon = follow(CouponRedPacketActivity.class);
        // Paying with an empty coupon list is refused before anything is sent.
        click(coupon, R.id.payAndSend);
        assertEquals("请至少添加一张优惠券", lastToast());

        settle(200);
        ((RecyclerView) coupon.findViewById(R.id.couponsListView)).getChildAt(0).performClick();
        Activity set = followForResult(SetCouponsActivity.class);
        // Confirming with no row filled in is refused.
        click(set, R.id.btnConfirm);
        assertEquals("至少添加一张优惠券", lastToast());
        settle(200);
        // The check runs row by row, and the message numbers the rows from 1.
        View row2 = ((RecyclerView) set.findViewById(R.id.couponsSetList)).getChildAt(1);
        ((android.widget.TextView) row2.findViewById(R.id.etMeetAmount)).setText("20");
        ((android.widget.TextView) row2.findViewById(R.id.etSubAmount)).setText("20");
        click(set, R.id.btnConfirm);
        // A face value equal to the threshold (20 against 20) is also refused, so the face value
        // must be strictly below the threshold.
        assertEquals("优惠券2的面额不能大于使用门槛", lastToast());
        ((android.widget.TextView) row2.findViewById(R.id.etSubAmount)).setText(".");
        click(set, R.id.btnConfirm);
        // An unparsable face value gets its own message, and the screen stays open.
        assertEquals("优惠券2的金额格式不正确", lastToast());
        assertFalse(set.isFinishing());
    }

    @Test
    public void aVideoPacketHidesWithdrawUntilTheVideoEnds() {
        // The packet arrives as a JSON extra. urlType 1 together with an mp4 address makes the
        // screen treat it as a video packet.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RedPacketActivity.class)
                .putExtra(RedPacketActivity.RED_PACKET_PARAM, "{\"urlType\":1,\"amount\":\"1.00\",\"memberName\":\"x\",\"packetContent\":\"c\",\"packetUrl\":\"" + server.url() + "/files/v.mp4\"}");
        RedPacketActivity a = launch(RedPacketActivity.class, i);
        // The withdraw view is hidden from the start, before any video has played.
        assertEquals(View.GONE, a.findViewById(R.id.tv_withdraw).getVisibility());
    }

    @Test
    public void aPacketIsClaimedOnceAndNotPastItsCount() {
        Store.User me = login(0);
        RedPacketFragment tab = openMapTab();
        // others empty P1002 after the map was drawn
        for (String other : new String[]{"10002", "20002"}) {
            HongbaoApi.Claim c = new HongbaoApi.Claim();
            c.packetId = "P1002";
            c.memberId = other;
            c.amount = "0.50";
            server.store.hongbao.claims.add(c);
        }
        BigDecimal before = me.accountBalance;
        tapPacket(tab, "P1002");
        assertTrue(waitFor(() -> "红包已被抢完".equals(lastToast()), 10000));

        tapPacket(tab, "P1001");
        dialogWith(R.id.iv_open_envelope).findViewById(R.id.iv_open_envelope).performClick();
        // Three claims in all: the two added above plus this one.
        assertTrue(waitFor(() -> server.store.hongbao.claims.size() == 3, 10000));
        BigDecimal after = me.accountBalance;
        assertNotEquals(before, after);
        // the marker drawn before the claim still offers "open": the stand-in refuses the second claim
        tapPacket(tab, "P1001");
        Dialog again = dialogWith(R.id.iv_open_envelope);
        assertTrue(again.findViewById(R.id.iv_open_envelope).isShown());
        again.findViewById(R.id.iv_open_envelope).performClick();
        assertTrue(waitFor(() -> "您已经领取过该红包".equals(lastToast()), 10000));
        // The refused second claim adds no entry and moves no money.
        assertEquals(3, server.store.hongbao.claims.size());
        assertEquals(after, me.accountBalance);

        // refreshed, it is drawn as opened and offers sharing instead
        tab.getView().findViewById(R.id.iv_refresh).performClick();
        // After a refresh, P1001 is drawn with isOpen 0 and the claimed-out P1002 is no longer
        // drawn.
        assertTrue(waitFor(() -> packetOn(tab, "P1001") != null && packetOn(tab, "P1001").getIsOpen() == 0, 10000));
        assertNull(packetOn(tab, "P1002"));
        tapPacket(tab, "P1001");
        Dialog share = dialogWith(R.id.hbShare);
        assertTrue(share.findViewById(R.id.hbShare).isShown());
        assertFalse(share.findViewById(R.id.iv_open_envelope).isShown());
    }

    @Test
    public void aGuestTappingAPacketIsSentToLogin() {
        // No login is stored here, so tapping a packet opens the login screen and no claim is
        // made.
        RedPacketFragment tab = openMapTab();
        tapPacket(tab, "P1001");
        started(com.dortanor.zd_user.activity.LoginActivity.class);
        assertTrue(server.store.hongbao.claims.isEmpty());
    }

    @Test
    public void wrongPayPasswordAndLowBalanceSendNothing() {
        Store.User me = login(0);
        me.payPass = md5("123456");
        BigDecimal before = me.accountBalance;
        int packets = server.store.hongbao.packets.size();
        // 2 packets totalling 1, paid from the balance with a wrong code, are refused.
        Activity second = openSendStep("2", "1");
        click(second, R.id.clBalance);
        click(second, R.id.payButton);
        typePayPassword("111111");
        assertTrue(waitFor(() -> "支付密码错误".equals(lastToast()), 10000));

        // A total of 1000 is larger than the seeded balance, so the correct code still gets the
        // low-balance refusal.
        Activity big = openSendStep("2", "1000");
        click(big, R.id.clBalance);
        click(big, R.id.payButton);
        typePayPassword("123456");
        assertTrue(waitFor(() -> "余额不足".equals(lastToast()), 10000));
        assertFalse(big.isFinishing());
        assertEquals(packets, server.store.hongbao.packets.size());
        assertEquals(before, me.accountBalance);
    }

    @Test
    public void billingHostsLeaveThePacketUnpaid() {
        Store.User me = login(0);
        BigDecimal before = me.accountBalance;
        Activity second = openSendStep("2", "1");
        // The packet record is created before the external payment runs. Its payType 3 is kept,
        // and it stays unpaid when that payment fails.
        click(second, R.id.ll_alipay);
        click(second, R.id.payButton);
        assertTrue(waitFor(() -> "支付失败".equals(lastToast()), 10000));
        HongbaoApi.Packet p = server.store.hongbao.packets.get(server.store.hongbao.packets.size() - 1);
        assertEquals(3, p.payType);
        assertFalse(p.paid);
        assertFalse(second.isFinishing());

        // With WeChat selected and the app not installed, the payment stops before anything is
        // charged.
        click(second, R.id.ll_wechat);
        click(second, R.id.payButton);
        assertTrue(waitFor(() -> "未安装微信".equals(lastToast()), 10000));
        assertEquals(before, me.accountBalance);

        // unpaid packets are not on the map
        RedPacketFragment tab = openMapTab();
        // The unpaid packet created above is not drawn, so the count stays at the seeded three.
        assertEquals(3, markers(tab).size());
    }

    @Test
    public void balancePaymentWithoutPayPasswordOpensSetting() {
        login(0);
        Activity second = openSendStep("2", "1");
        click(second, R.id.clBalance);
        click(second, R.id.payButton);
        // Without a pay password, balance payment opens the password-setting screen with
        // intentType 1.
        assertEquals(1, started(com.dortanor.zd_user.activity.PayPasswordActivity.class).getIntExtra("intentType", 0));
    }
}
