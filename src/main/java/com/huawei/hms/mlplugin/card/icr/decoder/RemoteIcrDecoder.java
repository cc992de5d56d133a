/*
 * Wraps the IcrDecoderImpl engine in a single shared instance, with every public method
 * synchronized so that initialize, detect and release never interleave. detect2 initializes the
 * engine on demand and downscales a frame bitmap according to device memory. It then packs the
 * bitmap or bytes together with the frame properties into a parcel. It returns the engine's
 * result, or null when initialization or detection fails. release destroys the engine only if it
 * was initialized.
 */
package com.huawei.hms.mlplugin.card.icr.decoder;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.huawei.hms.common.Preconditions;
import com.huawei.hms.ml.common.card.icr.IcrDetectorFrameParcel;
import com.huawei.hms.ml.common.card.icr.IcrDetectorOptionsParcel;
import com.huawei.hms.ml.common.card.icr.IcrDetectorParcel;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.icr.IcrDecoderImpl;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.nio.ByteBuffer;

public final class RemoteIcrDecoder {
    private boolean initialized = false;

    /**
     * Device memory in MiB, shared by all calls. It is read once from the first non-null context;
     * 0 means not read yet.
     */
    private static long totalMemory;

    private RemoteIcrDecoder() {
    }

    public final synchronized int initialize(Context context, IcrDetectorOptionsParcel detectorOptionsParcel) {
        SmartLog.i("RemoteIcrDecoder", "initial IS_REMOVED_DYNAMIC is true");

        // Stays -1 if the engine throws anything, Throwables included; only a return of 0 marks
        // the decoder initialized.
        int result = -1;
        try {
            result = IcrDecoderImpl.getInstance().initial(context, detectorOptionsParcel);
            if (result == 0) {
                initialized = true;
            }
        } catch (Exception e) {
            SmartLog.d("RemoteIcrDecoder", "initial Exception e: " + e);
        } catch (Throwable e) {
            SmartLog.d("RemoteIcrDecoder", "initial Throwable e: " + e);
        }
        return result;
    }

    public final synchronized IcrDetectorParcel detect2(Context context, Bundle dynamicResouceLoaderBundle, MLFrame frame, IcrDetectorOptionsParcel detectorOptionsParcel) {
        // Any non-negative return from initialize counts as initialized here, while initialize
        // itself sets the flag only for 0.
        if (initialized || initialize(context, detectorOptionsParcel) >= 0) {
            initialized = true;
        }
        if (!initialized) {
            return null;
        }

        SmartLog.i("RemoteIcrDecoder", "detect IS_REMOVED_DYNAMIC is true");
        Bitmap bitmap = frame.readBitmap();
        int format = frame.getRecMode();
        if (null != bitmap) {
            // With no context, totalMemory stays 0, which falls under 1500 and selects the 720
            // cap.
            if (totalMemory == 0 && context != null) {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null) {
                    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                    am.getMemoryInfo(memoryInfo);
                    totalMemory = memoryInfo.totalMem / (1024 * 1024);
                }
            }
            // downscale so the shorter side does not exceed 720 (low memory) or 1080 pixels
            float ratio = Math.min(bitmap.getWidth(), bitmap.getHeight()) * 1.0f / (totalMemory < 1500 ? 720 : 1080);
            // For example, a 4000x3000 bitmap on a device with at least 1500 MiB gives ratio 3000
            // / 1080 = 2.78 and is scaled to 1440x1080. An 800x600 bitmap gives 0.83, which is
            // clamped to 1 and not scaled.
            ratio = ratio < 1.0f ? 1 : ratio;
            if (ratio > 1.0) {
                bitmap = Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth() / (double) ratio),
                        (int)(bitmap.getHeight() / (double) ratio), true);
            }
        }

        ByteBuffer bufferData = frame.getByteBuffer();
        // Preconditions.checkState throws if the frame has neither a bitmap nor a byte buffer.
        Preconditions.checkState(bitmap != null || bufferData != null,
                "bitmap and byteBuffer can't be empty at the same time");

        MLFrame.Property property = frame.acquireProperty();
        MLFrame.Property.Ext ext = frame.acquireProperty().getExt();

        // The original frame width and height are passed even when the bitmap was downscaled.
        IcrDetectorFrameParcel parcel = new IcrDetectorFrameParcel.Builder()
                .setBytes(bufferData == null ? null : bufferData.array())
                .setBitmap(bitmap)
                .setFormat(format)
                .setRect(ext.getRect())
                .setWidth(property.getWidth())
                .setHeight(property.getHeight())
                .setRotation(property.getQuadrant())
                .build();

        IcrDetectorParcel detectorParcel = null;
        // Only Exceptions are caught here. They are logged and the method returns null, the same
        // as a failed initialization.
        try {
            detectorParcel = IcrDecoderImpl.getInstance().detect(dynamicResouceLoaderBundle, parcel, detectorOptionsParcel);
        } catch (Exception e) {
            SmartLog.d("RemoteIcrDecoder","detect Exception  e: "+ e);
        }
        return detectorParcel;
    }

    private synchronized int destroyEngine() {
        SmartLog.i("RemoteIcrDecoder", "destroy IS_REMOVED_DYNAMIC is true");

        int result = -1;
        try {
            result = IcrDecoderImpl.getInstance().destroy();
        } catch (Exception e) {
            SmartLog.d("RemoteIcrDecoder", "destroy Exception e: " + e);
        } catch (Throwable e) {
            SmartLog.d("RemoteIcrDecoder", "destroy Throwable e: " + e);
        }
        return result;
    }

    public final synchronized void release() {
        // The flag is cleared whatever destroyEngine returns, so the next detect2 initializes the
        // engine again.
        if (initialized){
            destroyEngine();
            initialized = false;
        }
    }

    public static final class InstanceHolder {
        /**
         * The private constructor makes this eagerly created field the only instance.
         */
        public static final RemoteIcrDecoder INSTANCE = new RemoteIcrDecoder();
    }
}
