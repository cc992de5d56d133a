package com.dortanor.zd_hongbao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.dortanor.zd_hongbao.ui.RedPacketActivity;
import com.dortanor.zd_hongbao.ui.RedpacketPrepareActivity;
import com.dortanor.zd_hongbao.ui.SendRedPacketSecondActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;

import stubserver.HongbaoApi;
import stubserver.Store;

import static org.junit.Assert.*;

/** One test per job of issue 6, driven from the app's start (tab 1) against the stand-in. */
public class HongbaoJobsTest extends HongbaoTestBase {

    @Test
    public void h1MapTabDrawsNearbyPackets() {
        RedPacketFragment tab = openMapTab();
        assertEquals(3, markers(tab).size());
        for (Marker m : markers(tab)) assertEquals(R.drawable.ic_redpacket_marker, icon(m));
    }

    @Test
    public void h2ClaimShowsPacketAndMovesAmountToBalance() {
        Store.User me = login(0);
        BigDecimal before = me.accountBalance;
        RedPacketFragment tab = openMapTab();
        Activity main = tab.requireActivity();
        tapPacket(tab, "P1001");
        Dialog dialog = dialogWith(R.id.iv_open_envelope);
        assertEquals("李四", ((TextView) dialog.findViewById(R.id.tv_nikeName)).getText().toString());
        dialog.findViewById(R.id.iv_open_envelope).performClick();
        assertTrue(waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null, 10000));
        Activity packet = follow(main);
        assertTrue(packet instanceof RedPacketActivity);

        HongbaoApi.Claim claim = server.store.hongbao.claims.get(0);
        assertEquals(me.memberId, claim.memberId);
        assertEquals(before.add(new BigDecimal(claim.amount)), me.accountBalance);
        assertTrue(visibleTexts(packet).contains(claim.amount + "元"));
        assertTrue(visibleTexts(packet).contains("李四的红包"));
        assertTrue(visibleTexts(packet).contains("TA想对大家说：恭喜发财，大吉大利"));
    }

    @Test
    public void h3SendPlainPacketWithImagePaidByBalance() throws Exception {
        Store.User me = login(0);
        me.payPass = md5("123456");
        BigDecimal before = me.accountBalance;
        RedPacketFragment tab = openMapTab();
        tab.getView().findViewById(R.id.redpacket).performClick();
        Activity prepare = follow(tab.requireActivity());
        assertTrue(prepare instanceof RedpacketPrepareActivity);
        type(prepare, R.id.etText, "新年快乐");
        type(prepare, R.id.etNumber, "10");
        type(prepare, R.id.etAmount, "0.3");
        click(prepare, R.id.next);
        assertEquals("总金额不得少于0.5元", lastToast());
        type(prepare, R.id.etAmount, "2");
        click(prepare, R.id.next);
        Activity second = followForResult(prepare);
        assertTrue(second instanceof SendRedPacketSecondActivity);
        String shown = "可用余额：￥" + before.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
        assertTrue(waitFor(() -> visibleTexts(second).contains(shown), 10000));

        // an image: the upload-type sheet, then the gallery
        click(second, R.id.llUpload);
        settle(500);
        for (Dialog d : ShadowDialog.getShownDialogs()) System.out.println("DBG dialog " + d + " showing=" + d.isShowing() + " texts=" + dump(d.getWindow().getDecorView()));
        ((View) dialogText("上传图片").getParent()).performClick();
        click(second, R.id.ivAddImage);
        Intent pick = Shadows.shadowOf(second).getNextStartedActivityForResult().intent;
        File photo = new File(second.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(second).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(waitFor(() -> server.store.hongbao.uploads.size() == 1, 10000));
        settle(300);

        click(second, R.id.clBalance);
        click(second, R.id.payButton);
        typePayPassword("123456");
        assertTrue(waitFor(second::isFinishing, 10000));
        assertEquals("红包发送成功！", lastToast());

        HongbaoApi.Packet sent = server.store.hongbao.packets.get(server.store.hongbao.packets.size() - 1);
        assertEquals(me.memberId, sent.memberId);
        assertEquals("新年快乐", sent.packetContent);
        assertEquals(10, sent.packetNum);
        assertEquals(0, new BigDecimal("2").compareTo(sent.totalAmount));
        assertEquals(2, sent.urlType);
        assertEquals(server.url() + server.store.hongbao.uploads.get(0).url, sent.packetUrl);
        assertTrue(sent.paid);
        assertEquals(0, before.subtract(new BigDecimal("2")).compareTo(me.accountBalance));
        deliver(prepare, second);
        assertTrue(prepare.isFinishing());
    }

    static String dump(View v) {
        StringBuilder b = new StringBuilder(v.getClass().getSimpleName() + "(" + v.getVisibility() + "," + v.getWidth() + ")");
        if (v instanceof TextView) b.append("'").append(((TextView) v).getText()).append("'");
        if (v instanceof android.view.ViewGroup) { b.append("["); for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(dump(((android.view.ViewGroup) v).getChildAt(i))).append(","); b.append("]"); }
        return b.toString();
    }
}
