/*
 * Static helpers for screen width, file hashing, APK install, package version lookup, and display
 * formatting of phone numbers, durations, times and counts, plus a decimal multiply and a
 * MediaStore image entry. Each helper works only on its arguments, except createImageUri, which
 * uses the application instance's content resolver.
 */
package com.dortanor.zd_common.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.FileUtils;
import com.dortanor.zd_common.BaseApp;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getFileMD5(File file) {
        // Lowercased with Locale.ROOT so the hex digits do not change under locales with special
        // case rules.
        return FileUtils.getFileMD5ToString(file).toLowerCase(Locale.ROOT);
    }

    /**
     * 安装apk（FileProvider: 包名 + ".fileprovider"）
     */
    public static void installApk(Context context, File file) {
        if (file == null || !file.exists()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // This flag is needed when context is not an Activity, because starting an activity from
        // another context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Missing package info gives 0 here and an empty name below, not an exception.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * 138****8000
     */
    public static String hidePhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone == null ? "" : phone;
        }
        // Keeps the first three characters and everything from index 7 on, so 13812348000 gives
        // 138****8000; shorter input is returned unchanged and null becomes empty.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 秒数转 mm:ss（超过一小时 h:mm:ss）
     */
    public static String getVideoDuration(long seconds) {
        // Example: 3725 gives h=1, m=2, s=5, so 1:02:05; 95 gives 01:35 because the hour part is
        // dropped when it is zero.
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /**
     * 毫秒时间转 刚刚 / x分钟前 / x小时前 / x天前 / yyyy-MM-dd
     */
    public static String getShortTime(long millis) {
        // A future time gives a negative diff and reads as 刚刚; 90 minutes ago is 5,400,000 ms,
        // which gives 1小时前; seven days or more falls back to the date.
        long diff = System.currentTimeMillis() - millis;
        if (diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        } else if (diff < 24 * 60 * 60 * 1000L) {
            return diff / (60 * 60 * 1000L) + "小时前";
        } else if (diff < 7 * 24 * 60 * 60 * 1000L) {
            return diff / (24 * 60 * 60 * 1000L) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /**
     * 过万显示 x.x万
     */
    public static String formatNumber(int number) {
        if (number < 10000) {
            return String.valueOf(number);
        }
        // Rounds toward zero to one decimal, so 12345 gives 1.2万 and 10000 gives 1.0万.
        return new BigDecimal(number).divide(new BigDecimal(10000), 1, RoundingMode.DOWN).toPlainString() + "万";
    }

    /**
     * v1 * v2，保留scale位小数
     */
    public static String mul(String v1, String v2, int scale) {
        // A non-numeric string makes BigDecimal throw NumberFormatException; half-up rounding
        // turns 1.005 times 1 at scale 2 into 1.01.
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 是否全部为同一字符（如 111111）
     */
    public static boolean equalStr(String str) {
        if (str == null || str.isEmpty()) return false;
        // Compares each character with the first one; a single character counts as all the same.
        for (int i = 1; i < str.length(); i++) {
            if (str.charAt(i) != str.charAt(0)) return false;
        }
        return true;
    }

    /**
     * Android Q 以上拍照输出的图片Uri
     */
    public static Uri createImageUri() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        return BaseApp.getInstance().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
