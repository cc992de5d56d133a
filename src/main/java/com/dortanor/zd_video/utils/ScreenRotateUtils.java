/*
 * Turns accelerometer readings into a phone rotation angle. getInstance builds one shared object
 * bound to the application context. start sets the listener and registers with the sensor, and
 * stop unregisters and drops the listener. Each accepted reading updates the static
 * orientationDirection and reports the angle to any listener.
 */
package com.dortanor.zd_video.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 用重力传感器计算手机旋转角度（0~359），视频自动横竖屏用
 */
public class ScreenRotateUtils implements SensorEventListener {

    /**
     * 横屏方向：&gt;0 正向横屏，&lt;0 反向横屏（传给 Jzvd.autoFullscreen）
     */
    public static float orientationDirection;

    @SuppressLint("StaticFieldLeak")
    private static ScreenRotateUtils instance;

    private final SensorManager sensorManager;
    private final Sensor sensor;
    private OrientationChangeListener listener;

    private ScreenRotateUtils(Context context) {
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        // sensor stays null when there is no sensor service or no accelerometer, and start and
        // stop then only change the listener.
        sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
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
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (sensor != null) {
            sensorManager.unregisterListener(this);
        }
        listener = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Negates x and y but keeps z; readings where x²+y² < z²/4 are ignored, e.g. x=1, y=1, z=3
        // gives 8 < 9 and is dropped.
        float x = -event.values[0], y = -event.values[1], z = event.values[2];
        // 手机接近平放时角度不可靠，不处理
        if ((x * x + y * y) * 4 < z * z) return;
        // Subtracts the atan2 angle from 90 and wraps the result into 0..359, e.g. raw values[0]=0
        // and values[1]=9.8 give atan2(9.8, 0)=90°, so orientation 0.
        int orientation = 90 - Math.round((float) Math.toDegrees(Math.atan2(-y, x)));
        while (orientation >= 360) orientation -= 360;
        while (orientation < 0) orientation += 360;
        // Takes the raw, un-negated values[0], not the computed angle.
        orientationDirection = event.values[0];
        if (listener != null) listener.orientationChange(orientation);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OrientationChangeListener {
        void orientationChange(int orientation);
    }
}
