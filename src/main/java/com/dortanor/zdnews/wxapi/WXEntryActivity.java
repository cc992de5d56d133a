/*
 * Receives WeChat SDK callbacks with no UI. onCreate and onNewIntent pass the intent to the SDK
 * handler, which calls onReq or onResp. Responses are posted on the default EventBus as a WXEvent
 * and the activity finishes; requests just finish.
 */
package com.dortanor.zdnews.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dortanor.zd_common.bean.WXEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录/分享回调：结果以WXEvent发出（无界面）
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    // 应用ID（与LoginActivity一致）
    private static final String APP_ID = "WECHAT_APP_ID";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        // Finishes at once when the SDK does not handle the intent, so no empty screen is left
        // open.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        EventBus.getDefault().post(new WXEvent(resp));
        finish();
    }
}
