/*
 * Starts payments through the WeChat and Alipay SDKs from a single shared PayUtils. getInstance()
 * must be called before either pay method, and it rebinds the weakly held Activity on every call.
 * payWeChat() parses a JSON order into a PayReq and hands it to WeChat without reporting back to
 * the caller. payAliPay() runs the Alipay task on a new thread and posts its result map to
 * AliPayHandler, which calls onSuccess() or onError() on the static PayListener.
 */
package com.dortanor.zd_mall.pay;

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

/**
 * 支付工具类
 */
public class PayUtils {
    /**
     * Message code used by payAliPay() and the only code that AliPayHandler acts on.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * 微信未安装
     */
    public static final String WECHAT_UNINSTALL = "";

    private static PayUtils instance;
    /**
     * Held weakly so that this long-lived singleton does not keep a finished Activity alive. Once
     * that Activity is collected, get() returns null.
     */
    private WeakReference<Activity> mActivity;
    private IWXAPI wxApi;//微信支付
    private AliPayHandler aliPayHandler;

    /**
     * Static so that the static nested AliPayHandler can reach it. Each payAliPay() call replaces
     * it, so only the listener from the latest payment is told the result.
     */
    private static PayListener mPayListener;

    private PayUtils(Activity activity) {
        this.mActivity = new WeakReference<>(activity);
        aliPayHandler = new AliPayHandler();
    }

    /**
     * The whole method is synchronized, so the inner null check inside the second synchronized
     * block repeats the same guard. The Activity passed on the first call is only the initial one,
     * because it is replaced below.
     */
    public static synchronized PayUtils getInstance(Activity activity) {
        if (instance == null) {
            synchronized (PayUtils.class) {
                if (instance == null) {
                    instance = new PayUtils(activity);
                }
            }
        }
        // Runs on every call, not just the first, so both SDKs are started from the Activity the
        // caller is currently in.
        instance.mActivity = new WeakReference<>(activity);
        return instance;
    }

    /**
     * content must be a JSON object that Gson can map onto WechatPayEntity. Every field of the
     * PayReq is copied from it unchanged.
     */
    public void payWeChat(String content) {
        Gson gson = new Gson();
        WechatPayEntity wechatPayEntity = gson.fromJson(content, WechatPayEntity.class);

        // The WeChat API is built and registered only once, using the appId of the first order.
        // Later orders reuse that instance, even if their appId differs.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(mActivity.get(), wechatPayEntity.getAppId());
            wxApi.registerApp(wechatPayEntity.getAppId());
        }
        // If WeChat is missing, the user sees a toast and no request is sent. No listener is
        // called on this path.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showShort("未安装微信");
            return;
        }

        PayReq request = new PayReq();
        request.appId = wechatPayEntity.getAppId();
        request.partnerId = wechatPayEntity.getPartnerId();
        request.prepayId = wechatPayEntity.getPrepayId();
        request.packageValue = wechatPayEntity.getPackageMsg();
        request.nonceStr = wechatPayEntity.getNonceStr();
        request.timeStamp = wechatPayEntity.getTimestamp();
        request.sign = wechatPayEntity.getSign();

        wxApi.sendReq(request);
    }

    /**
     * The listener is stored before the thread starts, so it is in place when the handler later
     * receives the result.
     */
    public void payAliPay(final String orderInfo, PayListener listener) {
        mPayListener = listener;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 returns its result map directly, so it waits until the payment ends. It is
                // therefore run on the new thread below rather than on the caller's thread.
                PayTask alipay = new PayTask(mActivity.get());
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the result to the thread whose Looper AliPayHandler was created on, which
                // is the thread that first called getInstance(). The listener is invoked there.
                aliPayHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Static nested class, so it holds no reference to a PayUtils instance or its Activity. It
     * reads only the static mPayListener.
     */
    private static class AliPayHandler extends Handler {

        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with any other what, including SDK_AUTH_FLAG, fall through the switch and
            // are ignored.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The null checks let a payment finish quietly when no listener was given.
                        if (mPayListener != null) {
                            mPayListener.onSuccess();
                        }
                    } else {
                        if (mPayListener != null) {
                            mPayListener.onError();
                        }
                    }
                    break;
                }
            }
        }
    }

    public interface PayListener {
        void onSuccess();

        void onError();
    }

}
