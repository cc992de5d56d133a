/*
 * Drives each red-packet job end to end through the app's own screens, starting from the map tab
 * that openMapTab reaches, and checks the outcome both on screen and in the server's store
 * (server.store.hongbao and the seeded users). A plainly started screen is reached with follow,
 * and a screen started for a result is reached with followForResult. Its answer only reaches the
 * parent when the test later calls deliver with that parent and child. Before typing a pay code, a
 * test sets the user's payPass to the MD5 of that code. Balances are read before acting and
 * compared afterwards with BigDecimal.compareTo, so a scale difference such as 2 versus 2.00 does
 * not fail the check.
 */
package com.dortanor.zd_hongbao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dortanor.zd_common.widget.MainToolbar;
import com.dortanor.zd_hongbao.ui.CouponRedPacketActivity;
import com.dortanor.zd_hongbao.ui.MerchantHomeActivity;
import com.dortanor.zd_hongbao.ui.MyRedPacketActivity;
import com.dortanor.zd_hongbao.ui.RedPacketActivity;
import com.dortanor.zd_hongbao.ui.RegionActivity;
import com.dortanor.zd_hongbao.ui.SetCouponsActivity;
import com.dortanor.zd_hongbao.ui.RedpacketPrepareActivity;
import com.dortanor.zd_hongbao.ui.SendRedPacketSecondActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;

import stubserver.HongbaoApi;
import stubserver.Store;

import static org.junit.Assert.*;

/** One test per job of the red-packet module, driven from the app's start (tab 1) against the stand-in. */
public class HongbaoJobsTest extends HongbaoTestBase {

    @Test
    public void h1MapTabDrawsNearbyPackets() {
        RedPacketFragment tab = openMapTab();
        // Three markers must be drawn around the first fix, and each must use the packet marker
        // drawable, which icon reads out of the marker by reflection.
        assertEquals(3, markers(tab).size());
        for (Marker m : markers(tab)) assertEquals(R.drawable.ic_redpacket_marker, icon(m));
    }

    @Test
    public void h2ClaimShowsPacketAndMovesAmountToBalance() {
        // login returns the same Store.User object the server keeps, so balance changes the server
        // makes show up on me without reloading it.
        Store.User me = login(0);
        BigDecimal before = me.accountBalance;
        RedPacketFragment tab = openMapTab();
        tapPacket(tab, "P1001");
        // Tapping a marker shows a dialog with an open-envelope button, and the nickname shown in
        // it is the sender of packet P1001.
        Dialog dialog = dialogWith(R.id.iv_open_envelope);
        assertEquals("李四", ((TextView) dialog.findViewById(R.id.tv_nikeName)).getText().toString());
        dialog.findViewById(R.id.iv_open_envelope).performClick();
        Activity packet = follow(RedPacketActivity.class);

        // resetStore empties the claim list before each test, so the first entry is the claim made
        // here.
        HongbaoApi.Claim claim = server.store.hongbao.claims.get(0);
        assertEquals(me.memberId, claim.memberId);
        // Claim.amount is a String, so it is turned into a BigDecimal, and the balance must rise
        // by exactly that amount.
        assertEquals(before.add(new BigDecimal(claim.amount)), me.accountBalance);
        assertTrue(visibleTexts(packet).contains(claim.amount + "元"));
        assertTrue(visibleTexts(packet).contains("李四的红包"));
        assertTrue(visibleTexts(packet).contains("TA想对大家说：恭喜发财，大吉大利"));
    }

    @Test
    public void h3SendImagePacketPaidByBalanceThenAClaimerSeesThePicture() throws Exception {
        Store.User me = login(0);
        // The server compares the stored hash, so the test stores the MD5 of the code it types
        // later in typePayPassword.
        me.payPass = md5("123456");
        BigDecimal before = me.accountBalance;
        RedPacketFragment tab = openMapTab();
        tab.getView().findViewById(R.id.redpacket).performClick();
        Activity prepare = follow(RedpacketPrepareActivity.class);
        type(prepare, R.id.etText, "新年快乐");
        type(prepare, R.id.etNumber, "10");
        // With 10 packets the floor is 10 × 0.05 = 0.5, so a total of 0.3 is refused and the
        // screen stays on the first step.
        type(prepare, R.id.etAmount, "0.3");
        click(prepare, R.id.next);
        assertEquals("总金额不得少于0.5元", lastToast());
        type(prepare, R.id.etAmount, "2");
        click(prepare, R.id.next);
        Activity second = followForResult(SendRedPacketSecondActivity.class);
        // The payment step shows the balance rounded half-up to two places, so a balance of 100 is
        // shown as 100.00.
        String shown = "可用余额：￥" + before.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
        // The balance arrives from the server asynchronously, so the check polls for up to 10000
        // ms.
        assertTrue(waitFor(() -> visibleTexts(second).contains(shown), 10000));

        // an image: the upload-type sheet, then the gallery
        click(second, R.id.llUpload);
        ((View) dialogText("上传图片").getParent()).performClick();
        // Tapping the add-image view starts a picker for a result, and the test keeps that intent
        // so it can answer it with receiveResult.
        click(second, R.id.ivAddImage);
        Intent pick = Shadows.shadowOf(second).getNextStartedActivityForResult().intent;
        // A 40×40 PNG filled with one colour is written to the cache directory, so the claimer's
        // screen can later be checked against that exact colour and those exact bytes.
        File photo = new File(second.getCacheDir(), "photo.png");
        Bitmap picked = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.rgb(30, 160, 90));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker is answered the way a gallery would answer it: RESULT_OK with the file's Uri
        // as data.
        Shadows.shadowOf(second).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // the upload's answer gives the address the packet is sent with
        assertTrue(waitFor(() -> !android.text.TextUtils.isEmpty(packetUrl(second)), 10000));

        // Balance is chosen as the payment method, so paying asks for the pay password instead of
        // opening another billing path.
        click(second, R.id.clBalance);
        click(second, R.id.payButton);
        typePayPassword("123456");
        // The payment step finishes itself only after the server accepts the send.
        assertTrue(waitFor(second::isFinishing, 10000));
        assertEquals("红包发送成功！", lastToast());

        // A sent packet is appended to the list, so the last entry is the one just sent.
        HongbaoApi.Packet sent = server.store.hongbao.packets.get(server.store.hongbao.packets.size() - 1);
        assertEquals(me.memberId, sent.memberId);
        assertEquals("新年快乐", sent.packetContent);
        assertEquals(10, sent.packetNum);
        assertEquals(0, new BigDecimal("2").compareTo(sent.totalAmount));
        // 2 is the urlType sent for an image, while the video test in the rules class launches
        // with urlType 1.
        assertEquals(2, sent.urlType);
        // The stored address is the server's base URL followed by the relative URL that the upload
        // recorded.
        assertEquals(server.url() + server.store.hongbao.uploads.get(0).url, sent.packetUrl);
        assertTrue(sent.paid);
        assertEquals(0, before.subtract(new BigDecimal("2")).compareTo(me.accountBalance));
        // Handing the payment step's result back to the first step makes that step finish as well.
        deliver(prepare, second);
        assertTrue(prepare.isFinishing());

        // another member claims it; the packet screen loads the address, where the stand-in serves the picked bytes
        login(1);
        RedPacketFragment other = openMapTab();
        tapPacket(other, sent.packetId);
        dialogWith(R.id.iv_open_envelope).findViewById(R.id.iv_open_envelope).performClick();
        RedPacketActivity packet = follow(RedPacketActivity.class);
        ImageView picture = packet.findViewById(R.id.ivAdvert);
        assertTrue("picture shown", waitFor(() -> picture.getDrawable() instanceof BitmapDrawable, 10000));
        // If pixel (0,0) matches the fill colour, the picture shown came from the uploaded file.
        assertEquals(Color.rgb(30, 160, 90), ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0));
        // The bytes served at packetUrl must equal the PNG file written earlier, byte for byte.
        try (InputStream in = new URL(sent.packetUrl).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
    }

    /**
     * Reads the private packetUrl field that the upload's answer fills in. A reflection failure is
     * rethrown as an AssertionError so that the test fails instead of erroring.
     */
    private static String packetUrl(Activity second) {
        try {
            java.lang.reflect.Field f = SendRedPacketSecondActivity.class.getDeclaredField("packetUrl");
            f.setAccessible(true);
            return (String) f.get(second);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void h4MerchantSendsCouponPacket() {
        // Member 1 is a merchant, so the same send button opens the coupon packet screen instead
        // of the cash flow; h7 shows that member 0 is refused.
        Store.User me = login(1);
        me.payPass = md5("654321");
        BigDecimal before = me.accountBalance;
        RedPacketFragment tab = openMapTab();
        tab.getView().findViewById(R.id.redpacket).performClick();
        Activity coupon = follow(CouponRedPacketActivity.class);

        // settle gives the list time to lay out rows first, because getChildAt returns null for a
        // list that has not laid out yet.
        settle(200);
        ((RecyclerView) coupon.findViewById(R.id.couponsListView)).getChildAt(0).performClick();
        Activity set = followForResult(SetCouponsActivity.class);
        settle(200);
        View row = ((RecyclerView) set.findViewById(R.id.couponsSetList)).getChildAt(0);
        ((TextView) row.findViewById(R.id.etMeetAmount)).setText("50");
        ((TextView) row.findViewById(R.id.etSubAmount)).setText("60");
        // A face value of 60 above a threshold of 50 is refused, and the message numbers the rows
        // from 1.
        click(set, R.id.btnConfirm);
        assertEquals("优惠券1的面额不能大于使用门槛", lastToast());
        ((TextView) row.findViewById(R.id.etSubAmount)).setText("5");
        click(set, R.id.btnConfirm);
        // Once the amounts are valid, the missing expiry date is the next check to fail.
        assertEquals("请选择优惠券过期时间", lastToast());
        // The date picker opens and its default is confirmed, which the next assertion shows to be
        // tomorrow.
        click(set, R.id.clEndTime);
        click(set, R.id.tv_determine);
        // LocalDate.toString gives the ISO form yyyy-MM-dd, and the screen and the sent coupon
        // both use that form.
        String tomorrow = LocalDate.now().plusDays(1).toString();
        assertTrue(visibleTexts(set).contains(tomorrow));
        click(set, R.id.btnConfirm);
        assertTrue(set.isFinishing());
        deliver(coupon, set);
        settle(200);
        // The returned coupon shows its threshold of 50 on the coupon screen.
        assertTrue(visibleTexts(coupon).contains("满5" + "0元可用"));

        type(coupon, R.id.etNumber, "3");
        type(coupon, R.id.etAmount, "1");
        click(coupon, R.id.tvArea);
        Activity region = followForResult(RegionActivity.class);
        // The region picker fills in only after the start location has been geocoded, so the test
        // waits for the place text.
        assertTrue(waitFor(() -> String.join("|", visibleTexts(region)).contains("上海市("), 10000));
        ((MainToolbar) region.findViewById(R.id.toolbar)).getRightText().performClick();
        deliver(coupon, region);
        // With no distance tag tapped, 1km comes back, which matches sent.distance == 1 below.
        assertTrue(visibleTexts(coupon).contains("1km"));

        click(coupon, R.id.tvPayType);
        dialogWith(R.id.clBalance).findViewById(R.id.clBalance).performClick();
        assertTrue(visibleTexts(coupon).contains("余额支付"));
        click(coupon, R.id.payAndSend);
        typePayPassword("654321");
        assertTrue(waitFor(coupon::isFinishing, 10000));

        HongbaoApi.Packet sent = server.store.hongbao.packets.get(server.store.hongbao.packets.size() - 1);
        assertEquals(me.memberId, sent.memberId);
        // 2 is the packetType the coupon screen sends.
        assertEquals(2, sent.packetType);
        // A delta of 0 makes this an exact double comparison.
        assertEquals(1, sent.distance, 0);
        assertEquals(1, sent.coupons.size());
        assertEquals("5", sent.coupons.get(0).subAmount);
        assertEquals("50", sent.coupons.get(0).meetAmount);
        assertEquals(tomorrow, sent.coupons.get(0).ticketEndTime);
        // The balance falls by exactly the total of 1 entered earlier.
        assertEquals(0, before.subtract(BigDecimal.ONE).compareTo(me.accountBalance));
    }

    @Test
    public void h5RegionPickerGeocodesSuggestsAndReturnsTheChoice() {
        login(0);
        RedPacketFragment tab = openMapTab();
        tab.getView().findViewById(R.id.redpacket).performClick();
        Activity prepare = follow(RedpacketPrepareActivity.class);
        type(prepare, R.id.etNumber, "1");
        type(prepare, R.id.etAmount, "1");
        click(prepare, R.id.next);
        Activity second = followForResult(SendRedPacketSecondActivity.class);
        click(second, R.id.scope);
        Activity region = followForResult(RegionActivity.class);
        // The start point is described as a place with its coordinates to five decimals, and the
        // picker waits for the geocoder before showing it.
        assertTrue(waitFor(() -> String.join("|", visibleTexts(region)).contains("上海市(31.23040,121.47370)附近"), 10000));

        // pan: the point under the centre pin is looked up again
        View map = region.findViewById(R.id.map);
        // Dragging from y 300 to y 200 pans the map vertically, so only the centre latitude
        // changes. The regex then requires a latitude other than 31.23040 with the longitude still
        // 121.47370.
        long t = android.os.SystemClock.uptimeMillis();
        map.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 200, 300, 0));
        map.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 200, 200, 0));
        map.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, 200, 200, 0));
        assertTrue(waitFor(() -> String.join("|", visibleTexts(region)).matches(".*上海市\\(31\\.[0-9]{5},121\\.47370\\)附近.*")
                && !String.join("|", visibleTexts(region)).contains("上海市(31.23040,121.47370)附近"), 10000));

        // keyword suggestions
        ((MainToolbar) region.findViewById(R.id.toolbar)).getEtSearch().requestFocus();
        ((MainToolbar) region.findViewById(R.id.toolbar)).getEtSearch().setText("人民广场");
        // Typing a keyword must both list the suggestion and show the suggestion list.
        assertTrue(waitFor(() -> visibleTexts(region).contains("人民广场") && region.findViewById(R.id.poiListView).isShown(), 10000));
        settle(200);
        ((RecyclerView) region.findViewById(R.id.poiListView)).getChildAt(0).performClick();
        // Picking the first suggestion moves the centre back onto the original point.
        assertTrue(waitFor(() -> String.join("|", visibleTexts(region)).contains("上海市(31.23040,121.47370)附近"), 10000));

        // distance tag, then confirm
        ((View) withText(region.findViewById(R.id.flowlayout), "1000km").getParent()).performClick();
        ((MainToolbar) region.findViewById(R.id.toolbar)).getRightText().performClick();
        // Confirming finishes the picker, and deliver hands the chosen distance and place back to
        // the payment step.
        assertTrue(region.isFinishing());
        deliver(second, region);
        assertTrue(visibleTexts(second).contains("1000km"));
        assertTrue(visibleTexts(second).contains("您选择的位置：上海市(31.23040,121.47370)附近"));
    }

    @Test
    public void h6MyPacketsListsReceivedSentAndCardBag() {
        Store.User me = login(0);
        // A packet from member 10002 that the current user has claimed 1.23 from; its remaining
        // 1.77 makes the two add up to the 3.00 total.
        HongbaoApi.Packet p = new HongbaoApi.Packet();
        p.packetId = "P2001";
        p.memberId = "10002";
        p.packetType = 2;
        p.packetNum = 2;
        p.totalAmount = new BigDecimal("3.00");
        p.remainAmount = new BigDecimal("1.77");
        p.distance = 1;
        p.latitude = 39.9;
        p.longitude = 116.4;
        p.paid = true;
        server.store.hongbao.packets.add(p);
        // This claim is what the received list shows, with the sender's nickname, the claim time
        // and the amount.
        HongbaoApi.Claim c = new HongbaoApi.Claim();
        c.packetId = "P2001";
        c.memberId = me.memberId;
        c.amount = "1.23";
        c.time = "2026-12-15 12:00:00";
        server.store.hongbao.claims.add(c);
        // A ticket that belongs to the current user, with a threshold of 80, for the card bag.
        HongbaoApi.Ticket ticket = new HongbaoApi.Ticket();
        ticket.memberId = me.memberId;
        ticket.merchantId = "10002";
        ticket.subAmount = "8";
        ticket.meetAmount = "80";
        ticket.ticketEndTime = "2030-06-30";
        server.store.hongbao.tickets.add(ticket);
        // The user's own packet with nothing claimed, so its remaining amount equals its total and
        // all 4 of 4 packets are left.
        HongbaoApi.Packet mine = new HongbaoApi.Packet();
        mine.packetId = "P2002";
        mine.memberId = me.memberId;
        mine.packetType = 1;
        mine.packetNum = 4;
        mine.totalAmount = new BigDecimal("4.00");
        mine.remainAmount = mine.totalAmount;
        mine.distance = 1;
        mine.latitude = 39.9;
        mine.longitude = 116.4;
        mine.paid = true;
        // auditStatus 2 is the value shown as approved, and auditTime is the time the sent list
        // shows.
        mine.auditStatus = 2;
        mine.auditTime = "2026-12-16 08:00:00";
        server.store.hongbao.packets.add(mine);

        RedPacketFragment tab = openMapTab();
        tab.getView().findViewById(R.id.iv_mine_redpacket).performClick();
        Activity list = follow(MyRedPacketActivity.class);
        // The list opens on the received tab by default.
        assertTrue(waitFor(() -> visibleTexts(list).contains("2026-12-15 12:00:00抢到李四的现金红包"), 10000));
        assertTrue(visibleTexts(list).contains("我的红包"));
        assertTrue(visibleTexts(list).contains("￥1.23"));

        ((android.view.ViewGroup) ((CommonTabLayout) list.findViewById(R.id.tab)).getChildAt(0)).getChildAt(1).performClick();
        assertTrue(waitFor(() -> visibleTexts(list).contains("2026-12-16 08:00:00发出"), 10000));
        assertTrue(visibleTexts(list).contains("共4个，还剩4个"));
        assertTrue(visibleTexts(list).contains("审核通过"));

        // list_type 1 opens the same activity as the card bag.
        ARouter.getInstance().build("/redpacket/MyRedPacketList").withInt("list_type", 1).navigation();
        Activity bag = follow(MyRedPacketActivity.class);
        assertTrue(waitFor(() -> visibleTexts(bag).contains("满80元可用"), 10000));
        assertTrue(visibleTexts(bag).contains("我的卡包"));
        // The threshold-100 coupon is not on the first tab of the card bag and appears only after
        // switching to its second tab.
        assertFalse(visibleTexts(bag).contains("满100元可用"));
        ((android.view.ViewGroup) ((CommonTabLayout) bag.findViewById(R.id.tab)).getChildAt(0)).getChildAt(1).performClick();
        assertTrue(waitFor(() -> visibleTexts(bag).contains("满100元可用"), 10000));
    }

    @Test
    public void h7MerchantHomeRefusesNonMerchants() {
        login(0);
        // Member 0 is not a merchant, and the first grid action must refuse with a toast and start
        // nothing.
        ARouter.getInstance().build("/redpacket/MerchantInfo").navigation();
        Activity home = follow(MerchantHomeActivity.class);
        settle(200);
        ((RecyclerView) home.findViewById(R.id.gridViewMerchantAction)).getChildAt(0).performClick();
        assertEquals("对不起，您不是商家无法使用", lastToast());
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());

        // The user is swapped without reopening the screen, so the next tap reads the new login
        // and starts the coupon screen.
        login(1);
        ((RecyclerView) home.findViewById(R.id.gridViewMerchantAction)).getChildAt(0).performClick();
        started(CouponRedPacketActivity.class);
    }
}
