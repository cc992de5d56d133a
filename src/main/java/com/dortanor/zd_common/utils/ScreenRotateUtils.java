/*
 * Wraps one OrientationEventListener, built on the application context, in a lazily created
 * singleton. start sets the callback and enables sensor updates, and stop disables them and clears
 * the callback. Each known reading updates the static orientationDirection before it reaches the
 * callback.
 */
package com.dortanor.zd_common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.OrientationEventListener;

/**
 * 监听手机旋转角度（0~359），视频自动横竖屏用
 */
public class ScreenRotateUtils {

    /**
     * 横屏方向：&gt;0 正向横屏，&lt;0 反向横屏（传给 Jzvd.autoFullscreen）
     */
    public static float orientationDirection;

    @SuppressLint("StaticFieldLeak")
    private static ScreenRotateUtils instance;

    private final OrientationEventListener eventListener;
    private OrientationChangeListener listener;

    private ScreenRotateUtils(Context context) {
        // Using the application context lets the singleton outlive the activity that first created
        // it.
        eventListener = new OrientationEventListener(context.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) return;
                // Readings below 180 give -1 and the rest give 1, so 90 gives -1 and 270 gives 1.
                orientationDirection = orientation < 180 ? -1 : 1;
                if (listener != null) {
                    listener.orientationChange(orientation);
                }
            }
        };
    }

    public static ScreenRotateUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenRotateUtils(context);
        }
        return instance;
    }

    public void setOrientationChangeListener(OrientationChangeListener listener) {
        this.listener = listener;
    }

    public void start(OrientationChangeListener listener) {
        this.listener = listener;
        // On devices that cannot detect orientation the listener stays disabled and no callbacks
        // arrive.
        if (eventListener.canDetectOrientation()) {
            eventListener.enable();
        }
    }

    public void stop() {
        eventListener.disable();
        listener = null;
    }

    public interface OrientationChangeListener {
        void orientationChange(int orientation);
    }
}
