/*
 * Checks three video behaviours under Robolectric through AppDriver. ScreenRotateUtils must turn
 * accelerometer readings into 0, 270 and 90 degree angles, skip a flat device and stop listening
 * on stop(). VideoDetailActivity, started with only a serialized news item under "Intent_Key",
 * must still show that item's title. TikTokActivity, opened for an id that belongs to no strip,
 * must show its empty-state text. The detail and strip tests wait on answers from the server that
 * AppDriver starts before the class runs.
 */
package com.dortanor.zd_video;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_video.activity.VideoDetailActivity;
import com.dortanor.zd_video.tiktok.TikTokActivity;
import com.dortanor.zd_video.utils.ScreenRotateUtils;
import com.dortanor.zdnews.AppDriver;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/** The rules under the video jobs: rotation angle, the detail's id fallback, an empty short-video strip. */
public class VideoRulesTest extends AppDriver {

    @Test
    public void rotationAngleComesFromTheAccelerometerAndStopsWithStop() throws Exception {
        // The static field "instance" is nulled so that getInstance cannot hand back a helper
        // built in an earlier test. It is nulled again at the end for the tests that follow.
        Field instance = ScreenRotateUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = Shadows.shadowOf(sm);
        // Robolectric's SensorManager knows no sensors until one is added, so the accelerometer is
        // registered before start() looks for it.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadow.addSensor(accelerometer);

        List<Integer> angles = new ArrayList<>();
        ScreenRotateUtils rotate = ScreenRotateUtils.getInstance(RuntimeEnvironment.getApplication());
        // Each reported angle is appended to the list, so the list records both which readings
        // produced a callback and in what order.
        rotate.start(angles::add);
        send(shadow, accelerometer, 0f, 9.8f, 0f);   // upright
        send(shadow, accelerometer, 9.8f, 0f, 0f);   // turned onto its left side
        send(shadow, accelerometer, -9.8f, 0f, 0f);  // turned onto its right side
        send(shadow, accelerometer, 0f, 0.5f, 9.8f); // lying flat: no reliable angle
        // Four readings give three angles: gravity on +y gives 0, on +x gives 270 and on -x gives
        // 90. The flat reading, with gravity on z, adds nothing.
        assertEquals(List.of(0, 270, 90), angles);
        // The flat reading must also leave the static orientationDirection below zero.
        assertTrue(ScreenRotateUtils.orientationDirection < 0);

        rotate.stop();
        // The helper itself is the registered listener, so after stop() the shadow must no longer
        // hold it.
        assertFalse(shadow.hasListener(rotate));
        instance.set(null, null);
    }

    /**
     * Hands the event straight to every listener registered with the shadow, so the callbacks have
     * run by the time send returns and the assertions need no looper idling.
     */
    private static void send(ShadowSensorManager shadow, Sensor sensor, float x, float y, float z) {
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                .setValues(new float[]{x, y, z}).setTimestamp(System.nanoTime()).build());
    }

    @Test
    public void detailWithoutAnIdExtraLoadsTheNewsItCarries() {
        // The JSON carries only newsId and newsType, with no title, and the intent has no separate
        // id extra. The title the test waits for therefore has to come from loading n_video_02.
        NewsEntity news = new Gson().fromJson("{\"newsId\":\"n_video_02\",\"newsType\":2}", NewsEntity.class);
        VideoDetailActivity detail = launch(VideoDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("Intent_Key", news));
        // waitFor keeps idling the main looper for up to 5 s while the server's answer arrives.
        assertTrue(waitFor(() -> visibleTexts(detail).contains("社区厨房：十分钟家常菜"), 5000));
    }

    @Test
    public void videoOutsideAnyStripShowsAnEmptyPager() {
        // n_video_01 belongs to no strip, so the pager has nothing to page through and the
        // activity has to show its empty-state text.
        TikTokActivity tiktok = launch(TikTokActivity.class, new Intent(RuntimeEnvironment.getApplication(), TikTokActivity.class)
                .putExtra("news_item_id", "n_video_01"));
        assertTrue(waitFor(() -> visibleTexts(tiktok).contains("暂无视频"), 5000));
    }
}
