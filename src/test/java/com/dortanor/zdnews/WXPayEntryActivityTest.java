/*
 * Feeds WXPayEntryActivity three payment results packed as the WeChat app sends them, and checks
 * the toast and finishing state for each. A Payments subscriber on the default EventBus counts
 * WxPayEvent posts, and only the paid result may add one. payResult builds each intent from an
 * errCode, so every case differs only in that number.
 */
package com.dortanor.zdnews;

import android.content.Intent;
import android.os.Bundle;

import com.dortanor.zd_common.bean.WxPayEvent;
import com.dortanor.zdnews.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/** The WeChat app starts WXPayEntryActivity with a PayResp bundle after a payment. */
public class WXPayEntryActivityTest extends AppDriver {

    /** The intent as the WeChat app sends it: the response bundle plus the SDK's message envelope. */
    private static Intent payResult(int errCode) {
        // toBundle writes errCode and the other response fields under the SDK's bundle keys, so
        // the activity can rebuild the PayResp from the extras.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // content, sdk version 0 and the package name are also the inputs of the checksum extra,
        // so any one of them changed here must change in that call too.
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX);
    }

    public static class Payments {
        final List<WxPayEvent> events = new ArrayList<>();

        @Subscribe
        public void on(WxPayEvent event) {
            events.add(event);
        }
    }

    @Test
    public void successCancelAndFailureAreShownAndOnlySuccessIsPosted() {
        Payments payments = new Payments();
        // Registered before the first launch so that a post made while the activity handles its
        // intent is caught. The finally block unregisters it, so the default bus keeps no
        // subscriber for later tests.
        EventBus.getDefault().register(payments);
        try {
            WXPayEntryActivity paid = launch(WXPayEntryActivity.class, payResult(0));
            // shownToasts lists every toast of this test, so contains is used rather than checking
            // only the latest.
            assertTrue(shownToasts().contains(paid.getString(R.string.pay_success)));
            assertTrue(paid.isFinishing());
            // errCode 0 is the paid result and must post exactly one WxPayEvent.
            assertEquals(1, payments.events.size());

            // errCode -2 is the user cancelling.
            WXPayEntryActivity cancelled = launch(WXPayEntryActivity.class, payResult(-2));
            assertTrue(shownToasts().contains(cancelled.getString(R.string.pay_canceled)));
            assertTrue(cancelled.isFinishing());

            launch(WXPayEntryActivity.class, payResult(-1));
            // errCode -1 is a failure; the cancelled activity only serves to look up the string
            // resource.
            assertTrue(shownToasts().contains(cancelled.getString(R.string.pay_failure)));
            // Still one: neither the cancel nor the failure posted an event.
            assertEquals(1, payments.events.size());
        } finally {
            EventBus.getDefault().unregister(payments);
        }
    }
}
