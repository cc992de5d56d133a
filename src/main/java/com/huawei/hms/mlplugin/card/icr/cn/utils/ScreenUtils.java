/*
 * Static helpers for screen size and orientation; screen, display and viewfinder sizes all come
 * from the same display metrics width and height in pixels.
 */
package com.huawei.hms.mlplugin.card.icr.cn.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;

public final class ScreenUtils {
    /**
     * The private constructor keeps the class static-only.
     */
    private ScreenUtils() {
    }

    /** The size of the window's content. */
    public static Point getDisplaySize(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    public static Point getScreenSize(Activity activity) {
        return getDisplaySize(activity);
    }

    /** The viewfinder covers the window's content. */
    public static Point getViewfinderSize(Activity activity) {
        return getDisplaySize(activity);
    }

    public static boolean isLandscape(Context context) {
        // True only for landscape; portrait and undefined both return false.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
