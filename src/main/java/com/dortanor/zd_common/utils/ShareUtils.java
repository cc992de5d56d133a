/*
 * Shows a bottom sheet of three text rows built in code. Each share row dismisses the sheet and
 * sends the given title, description and URL to WeChat as a web page: one goes to a chat and the
 * other to the timeline. The third row only dismisses the sheet.
 */
package com.dortanor.zd_common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dortanor.zd_common.bean.ShareActionBean;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 分享到微信好友/朋友圈，结果由WXEntryActivity以WXEvent发出
 */
public class ShareUtils {

    private static final String WX_APP_ID = "WECHAT_APP_ID";

    public static void showShareDialog(Activity activity, ShareActionBean.ShareInfoBean info) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(item(activity, "微信好友", v -> {
            dialog.dismiss();
            shareWeb(activity, info, SendMessageToWX.Req.WXSceneSession);
        }));
        root.addView(item(activity, "朋友圈", v -> {
            dialog.dismiss();
            shareWeb(activity, info, SendMessageToWX.Req.WXSceneTimeline);
        }));
        root.addView(item(activity, "取消", v -> dialog.dismiss()));
        dialog.setContentView(root);
        dialog.show();
    }

    /**
     * Builds one full-width row, 50dp high, in dark grey 16sp text with the given click handler.
     */
    private static TextView item(Activity activity, String text, android.view.View.OnClickListener listener) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(50)));
        tv.setOnClickListener(listener);
        return tv;
    }

    private static void shareWeb(Activity activity, ShareActionBean.ShareInfoBean info, int scene) {
        // The same app id is used both to create the API and to register it.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID);
        // Without WeChat installed the user gets a toast and nothing is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("您还没有安装微信");
            return;
        }
        api.registerApp(WX_APP_ID);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = info.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = info.getTitle();
        msg.description = info.getDesc();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes each request's transaction string distinct, so a response can be
        // told apart from earlier ones.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // The scene comes from the tapped row: WXSceneSession for a chat, WXSceneTimeline for the
        // timeline.
        req.scene = scene;
        api.sendReq(req);
    }
}
