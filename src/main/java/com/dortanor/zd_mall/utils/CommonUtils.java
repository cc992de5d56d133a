package com.dortanor.zd_mall.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;

import com.dortanor.zd_mall.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Collects static helpers for pixel sizes, price text, double-click detection, location state,
 * opening a link and order-state labels.
 */
public class CommonUtils {
    private static long lastClickTime;
    /**
     * Along with lastClickTime, this is shared by every isFastDoubleClick caller across the app.
     */
    private static int lastClickId;

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 5dp at density 1.5
        // gives 7.5 + 0.5, which is 8 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 两位小数，如 12.5 显示为 12.50
     */
    public static String formatPrice(BigDecimal price) {
        // HALF_UP rounding applies, so 12.345 becomes "12.35", and a null price becomes "0.00".
        return (price == null ? BigDecimal.ZERO : price).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 同一个控件 500ms 内再次点击返回 true
     */
    public static boolean isFastDoubleClick(int id) {
        long now = System.currentTimeMillis();
        // For example, id A tapped at 0 ms and again at 300 ms gives true. A tap at 900 ms then
        // gives false, because the time was refreshed at 300 ms. A different id always gives
        // false.
        boolean fast = id == lastClickId && now - lastClickTime < 500;
        lastClickId = id;
        // The time is refreshed even when the method returns true, so steady taps 400 ms apart
        // keep reporting a fast click.
        lastClickTime = now;
        return fast;
    }

    public static boolean isOpenGps(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider being on is enough to return true.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * 用浏览器（或淘宝）打开商品链接
     */
    public static void gotoGoods(Activity activity, String url) {
        if (activity == null) return;
        // Android picks whatever app handles a VIEW intent for the parsed URL.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static String getOrderState(int state) {
        switch (state) {
            case 1:
                return "待付款";
            case 2:
                return "已取消";
            case 3:
                return "交易成功";
            case 4:
                return "已完成";
            case 5:
                return "待提货";
            case 6:
                return "退款中";
            case 7:
                return "已退款";
            case 8:
                return "退款失败";
            default:
                // Codes 1 to 8 map to fixed Chinese labels, and any other code gives an empty
                // string.
                return "";
        }
    }
}
