package com.huawei.hms.mlplugin.card.icr.cn;

import android.graphics.Bitmap;

/**
 * The capture result: the ID number read (null when no card was read) and the frame it came from.
 */
public class MLCnIcrCaptureResult {
    public String idNum;
    public Bitmap cardBitmap;
}
