/*
 * Runs a retry loop on the main looper. start marks it running and reads a frame, and a frame
 * without an ID number schedules a decode_failed message 500 ms later, which handleMessage turns
 * into the next read while running. A tap skips the wait. stop clears the flag and every pending
 * message, so a late message cannot trigger another read.
 */
package com.huawei.hms.mlplugin.card.icr.cn;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.hms.ml.camera.CameraManager;

/**
 * Reads preview frames on the main thread until a card is read, then finishes the capture screen with it.
 */
final class CaptureHandler extends Handler {
    private static final long RETRY_MS = 500;
    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private boolean running;

    CaptureHandler(CaptureActivity activity, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
    }

    void start() {
        running = true;
        decodeFrame();
    }

    void restart() {
        stop();
        start();
    }

    void stop() {
        running = false;
        removeCallbacksAndMessages(null);
    }

    /** A tap reads the current frame at once. */
    void handleTouch() {
        if (running) {
            removeMessages(R.id.mlkit_icr_decode_failed);
            decodeFrame();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.mlkit_icr_decode_failed && running) {
            decodeFrame();
        }
    }

    private void decodeFrame() {
        Bitmap frame = cameraManager.takeFrame();
        // A null frame counts as a failed read and is retried like any other.
        MLCnIcrCaptureResult result = frame == null ? null : ImageCaptureTask.recognize(frame);
        if (result != null && result.idNum != null) {
            // Stops before finishing, so no queued retry reads another frame afterwards.
            stop();
            activity.finishWithSuccess(result);
        } else {
            sendEmptyMessageDelayed(R.id.mlkit_icr_decode_failed, RETRY_MS);
        }
    }
}
