/*
 * recognize runs the shared analyzer from MLCnIcrCaptureFactory on one bitmap and returns a result
 * holding the bitmap and the first card's ID number. decode wraps that for still images: it sets
 * status and result on the MLCnIcrCapture singleton before notifying it.
 */
package com.huawei.hms.mlplugin.card.icr.cn;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.huawei.hms.mlsdk.card.icr.MLIcrAnalyzer;
import com.huawei.hms.mlsdk.card.icr.MLIdCard;
import com.huawei.hms.mlsdk.common.MLFrame;

/**
 * Reads one card image with the analyzer that MLCnIcrCaptureFactory set up.
 */
class ImageCaptureTask {

    /** Delivers the outcome of a still image through MLCnIcrCapture. */
    void decode(Bitmap cardBitmap) {
        MLCnIcrCaptureResult result = recognize(cardBitmap);
        MLCnIcrCapture capture = MLCnIcrCapture.getInstance();
        capture.setStatus(result.idNum != null ? MLCnIcrCapture.CODE_SUCCESS : MLCnIcrCapture.CODE_FAIL);
        capture.setResult(result);
        capture.onCardDectected();
    }

    static MLCnIcrCaptureResult recognize(Bitmap bitmap) {
        MLCnIcrCaptureResult result = new MLCnIcrCaptureResult();
        result.cardBitmap = bitmap;
        MLIcrAnalyzer detector = MLCnIcrCaptureFactory.getDetector();
        // With no analyzer, or when no card is found, idNum stays null, which both callers treat
        // as failure.
        if (detector != null) {
            SparseArray<MLIdCard> cards = detector.analyseFrame(MLFrame.fromBitmap(bitmap));
            if (cards.size() > 0) {
                result.idNum = cards.valueAt(0).getIdNum();
            }
        }
        return result;
    }
}
