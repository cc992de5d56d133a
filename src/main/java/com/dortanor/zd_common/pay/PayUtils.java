/*
 * Starts WeChat and Alipay payments from one process-wide instance that holds a weak reference to
 * the most recently supplied Activity. WeChat payments parse a JSON payload with Gson into a
 * PayReq and hand it to the WeChat API, with no result callback wired here. Alipay payments run
 * the blocking PayTask.payV2 call on a new thread and post the result map to AliPayHandler. That
 * handler reports success or failure to the listener last passed to payAliPay.
 */
package com.dortanor.zd_common.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.Map;

public class PayUtils {

    private static PayUtils instance = null;
    /**
     * Weak, so the singleton does not keep a finished Activity alive; get() returns null once the
     * Activity is collected.
     */
    private WeakReference<Activity> mActivity;
    private IWXAPI wxApi;
    private AliPayHandler aliPayHandler;

    private static PayListener mPayListener;

    public static final String WECHAT_UNINSTALL = "";

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    private PayUtils(Activity activity) {
        this.mActivity = new WeakReference<>(activity);
        // A no-argument Handler binds to the Looper of the thread running this constructor. The
        // thread that first calls getInstance must therefore have a Looper, and Alipay results are
        // delivered on that thread.
        this.aliPayHandler = new AliPayHandler();
    }

    public static PayUtils getInstance(Activity activity) {
        if (null == instance) {
            synchronized (PayUtils.class) {
                if (null == instance) {
                    instance = new PayUtils(activity);
                }
            }
        }
        // Replaced on every call, so both pay methods use the Activity passed most recently rather
        // than the one that created the instance.
        instance.mActivity = new WeakReference<>(activity);
        return instance;
    }

    /**
     * 微信支付
     *
     * @param wxBean
     */
    public void payWeChat(String wxBean) {
        WechatPayEntity entity = new Gson().fromJson(wxBean, WechatPayEntity.class);
        //初始化微信api
        if (wxApi == null) {
            // Created only once, so the appId from the first WeChat payload is the one registered
            // for every later call.
            wxApi = WXAPIFactory.createWXAPI(mActivity.get(), entity.getAppId());
            wxApi.registerApp(entity.getAppId());
        }

        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showShort("未安装微信");
            return;
        }

        PayReq request = new PayReq();
        request.appId = entity.getAppId();
        request.partnerId = entity.getPartnerId();
        request.prepayId = entity.getPrepayId();
        request.packageValue = entity.getPackageMsg();
        request.nonceStr = entity.getNonceStr();
        request.timeStamp = entity.getTimestamp();
        request.sign = entity.getSign();

        wxApi.sendReq(request);
    }


    /**
     * 支付宝支付
     *
     * @param orderInfo
     */
    public void payAliPay(final String orderInfo, PayListener payListener) {
        // Kept in a static field because the static AliPayHandler has no reference to this
        // instance; each call replaces the listener stored by the previous one.
        mPayListener = payListener;

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(mActivity.get());
                Map<String, String> result = payTask.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                aliPayHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static class AliPayHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    if (mPayListener != null) {
                        mPayListener.onSuccess();
                    }
                } else {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    if (mPayListener != null)
                        mPayListener.onError();
                }
            }
        }
    }


    /**
     * 支付结果监听
     */
    public interface PayListener {
        void onSuccess();

        void onError();
    }


}
