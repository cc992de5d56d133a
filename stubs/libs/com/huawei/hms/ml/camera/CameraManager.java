// Stand-in for the HMS ML Kit camera manager (com.huawei.hms.ml.camera, not served by the registry): a device
// stand-in without camera hardware. initCamera reports the expected preview size; while the camera is open each
// frame is a blank image of that size (what the card reader gets to read).
package com.huawei.hms.ml.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraManager {
    private final CameraConfig config;
    private CameraSizeListener sizeListener;
    private boolean open;

    public CameraManager(Context context, CameraConfig config) {
        this.config = config;
    }

    public void setCameraSizeListener(CameraSizeListener listener) {
        sizeListener = listener;
    }

    public void initCamera(SurfaceHolder holder) throws IOException {
        if (holder == null) {
            throw new IOException("no preview surface");
        }
        open = true;
        if (sizeListener != null) {
            sizeListener.postPreviewSize(new Point(config.expectSize));
        }
    }

    public void preSetCameraCallback() {
    }

    /** The current preview frame, or null when the camera is not open. */
    public Bitmap takeFrame() {
        if (!open) {
            return null;
        }
        Bitmap frame = Bitmap.createBitmap(config.expectSize.x / 4, config.expectSize.y / 4, Bitmap.Config.RGB_565);
        frame.eraseColor(Color.DKGRAY);
        return frame;
    }

    public void onPause() {
        open = false;
    }

    public void onDestroy() {
        open = false;
    }

    public interface CameraSizeListener {
        void postPreviewSize(Point size);
    }
}
