/*
 * Carries one card capture, as a process-wide singleton, from its start to the caller's callback.
 * capture records the callback, resets result and status, and launches CaptureActivity unless one
 * is already marked active. captureImage instead hands a supplied bitmap to ImageCaptureTask. The
 * activity sets status and result and then calls onCardDectected, which dispatches to the callback
 * once, drops it, and resets result and status to CODE_FAIL. The config stored here decides the
 * card side through isFront.
 */
package com.huawei.hms.mlplugin.card.icr.cn;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.huawei.hms.ml.common.utils.SmartLog;

public class MLCnIcrCapture {
    static final int CODE_SUCCESS = 0;
    static final int CODE_CANCEL = -2;
    static final int CODE_FAIL = -1;

    private static final String TAG = MLCnIcrCapture.class.getSimpleName();

    private CallBack callBack;

    private MLCnIcrCaptureConfig setting;

    private MLCnIcrCaptureResult result;

    /**
     * Holds one of the CODE_ constants; it starts at CODE_FAIL and returns to it after every
     * dispatch.
     */
    private int status;

    private boolean hasActivity;

    /**
     * Error code passed to onFailure. It starts at CODE_FAIL and is not reset by onCardDectected.
     */
    private int retCode;

    private MLCnIcrCapture() {
        hasActivity = false;
        retCode = CODE_FAIL;
        setting = new MLCnIcrCaptureConfig.Factory().create();
    }

    public static synchronized MLCnIcrCapture getInstance() {
        return InstanceHolder.INSTANCE;
    }

    void setIcrCaptureConfig(MLCnIcrCaptureConfig setting) {
        this.setting = setting;
    }

    void setResult(MLCnIcrCaptureResult result) {
        this.result = result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setHasActivity(boolean hasActivity) {
        this.hasActivity = hasActivity;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public boolean isFront() {
        return setting.isFront();
    }

    /**
     * The callback is cleared after every dispatch, so a second call fires nothing. A CODE_FAIL
     * result without a card bitmap, or an unknown status, drops the callback without calling it.
     */
    public void onCardDectected() {
        if (callBack != null) {
            switch (status) {
                case CODE_SUCCESS:
                    callBack.onSuccess(result);
                    break;
                case CODE_FAIL:
                    if (result != null && result.cardBitmap != null) {
                        callBack.onFailure(retCode, result.cardBitmap);
                    }
                    break;
                case CODE_CANCEL:
                    callBack.onCanceled();
                    break;
                default:
                    break;
            }

            callBack = null;
        }

        result = null;
        status = CODE_FAIL;
    }
//----------------------------------------statring capture------------------------------------------

    public void capture(CallBack callBack, Context context) {
        // Refuses to start while a capture screen is marked active; CaptureActivity.onDestroy
        // clears the flag.
        if (hasActivity) {
            return;
        }

        this.callBack = callBack;
        this.result = null;
        this.status = CODE_FAIL;

        SmartLog.i(TAG, "capture isFront " + isFront());
        if (!hasActivity) {
            hasActivity = true;

            Intent in = new Intent(context, CaptureActivity.class);
            // If the activity cannot be started, the flag is cleared so a later capture can retry,
            // and the caller gets onDenied.
            try {
                context.startActivity(in);
            } catch (Exception e) {
                SmartLog.e(TAG, "Exception : open camera faild.");
                hasActivity = false;
                this.callBack.onDenied();
            }
        }
    }

    public void captureImage(Bitmap cardBitmap, CallBack callBack) {
        // Both arguments are required; a null for either throws IllegalArgumentException before
        // any state changes.
        if (cardBitmap == null || callBack == null) {
            throw new IllegalArgumentException("MLGcrCapture::captureImage illegal arguments");
        }
        this.callBack = callBack;
        new ImageCaptureTask().decode(cardBitmap);
    }

//----------------------------------------call back hand--------------------------------------------

    public interface CallBack {
        void onSuccess(MLCnIcrCaptureResult paramaterResult);

        void onFailure(int errorCode, Bitmap cardBitmap);

        void onCanceled();

        void onDenied();
    }

    private static class InstanceHolder {
        private static MLCnIcrCapture INSTANCE = new MLCnIcrCapture();
    }
}
