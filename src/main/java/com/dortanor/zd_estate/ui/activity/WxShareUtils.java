/*
 * Static helpers that share text, a web page or a drawable image to a WeChat chat through the
 * WeChat open SDK. Each call creates an IWXAPI for the given app id; if the WeChat client is not
 * installed it shows a toast and stops. Otherwise it wraps the content in a WXMediaMessage and
 * sends a SendMessageToWX request with the chat-session scene. Text and image requests get their
 * transaction id from buildTransaction, while every web page request uses the same fixed id.
 */
package com.dortanor.zd_estate.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dortanor.zd_common.utils.Util;

/**
 * @功能 :微信分享工具类
 */
public class WxShareUtils {

    /**
     * Width and height of the image thumbnail. The source is stretched to this square whatever its
     * aspect ratio.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * 分享文字
     *
     * @param text 文字内容
     */
    public static void shareText(Context mContext, String appId, String text) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, appId);

        // 判断是否安装了微信客户端
        if (!wxapi.isWXAppInstalled()) {
            Toast.makeText(mContext, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;// 文本内容

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        // 描述
        msg.description = text;

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text"); // transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // 调用api接口，发送数据到微信
        wxapi.sendReq(req);
    }

    /**
     * 分享网页
     *
     * @param webpageUrl  网页地址
     * @param title       网页标题
     * @param description 网页描述
     * @param thumb       缩略图
     */
    public static void shareWeb(Context mContext, String appId, String webpageUrl, String title,
                                String description, Bitmap thumb) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, appId);
        // 判断是否安装了微信客户端
        if (!wxapi.isWXAppInstalled()) {
            Toast.makeText(mContext, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // The caller's thumbnail bitmap is attached as given; nothing here resizes it.
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxapi.sendReq(req);
    }

    /**
     * 分享图片
     *
     * @param resId 图片ID
     */
    public static void shareImage(Context mContext, String appId, int resId, String title, String description, Bitmap thumb) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, appId);
        // 判断是否安装了微信客户端
        if (!wxapi.isWXAppInstalled()) {
            Toast.makeText(mContext, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // Decodes the drawable resource at full size.
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), resId);
        WXImageObject imgObj = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The thumbnail is scaled from bmp before bmp is recycled, because a recycled bitmap can
        // no longer be read.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        bmp.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true); // 设置缩略图

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxapi.sendReq(req);
    }

    /**
     * Puts the type in front of the current time in milliseconds: "img" at 1700000000000 gives
     * "img1700000000000", and a null type gives the bare time. Two calls with the same type in the
     * same millisecond produce the same id.
     */
    private static String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
