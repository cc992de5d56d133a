/*
 * Receives WeChat payment results: the SDK handle built in initEvent parses the launching intent,
 * and any later intent delivered through onNewIntent, and calls back onResp. onResp shows a toast
 * for success, cancel or general failure, posts a WxPayEvent only on success, then closes the
 * activity for every response.
 */
package com.dortanor.zdnews.wxapi;

import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dortanor.zd_common.bean.WxPayEvent;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zdnews.R;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler{

    // 应用ID
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI api;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wechat_pay_success;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {
        // onNewIntent reuses this handle, so it relies on initEvent having run first.
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent consistent with the intent just handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) { }

    @Override
    protected void viewInject() {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other command types skip the toasts but still reach finish.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Other codes show nothing.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    //成功
                    showToast(getString(R.string.pay_success));
                    // Posted only here, so WxPayEvent listeners never hear of cancels or failures.
                    EventBus.getDefault().post(new WxPayEvent());
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    showToast(getString(R.string.pay_canceled));
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    showToast(getString(R.string.pay_failure));
                    break;
            }
        }

        finish();
    }

}
