// Stand-in for PictureSelector 2.x (not served by the registry): the option chain; forResult opens
// the system document picker. Options the system picker has no counterpart for (camera cell, crop,
// preview, animations, image engine, output format) are accepted and ignored.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;

public final class PictureSelectionModel {
    // The settings of the last forResult, read back by PictureSelector.obtainMultipleResult.
    static Context appContext;
    static boolean compress;
    static int minimumCompressSize;
    static int maxSelectNum;

    private final Activity activity;
    private final int chooseMode;
    private int selectionMode = PictureConfig.MULTIPLE;
    private int maxNum = 9;
    private boolean compressOn;
    private int minCompressKb = 100;

    PictureSelectionModel(Activity activity, int chooseMode) {
        this.activity = activity;
        this.chooseMode = chooseMode;
    }

    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        maxNum = max;
        return this;
    }

    public PictureSelectionModel isCompress(boolean compress) {
        compressOn = compress;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        compressOn = compress;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        minCompressKb = kb;
        return this;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel compressFocusAlpha(boolean focusAlpha) {
        return this;
    }

    public PictureSelectionModel isEnableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel cutOutQuality(int quality) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyle) {
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean dragFrame) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean preview) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean camera) {
        return this;
    }

    public PictureSelectionModel imageFormat(String suffix) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float multiplier) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    public void forResult(int requestCode) {
        boolean single = selectionMode == PictureConfig.SINGLE || maxNum <= 1;
        appContext = activity.getApplicationContext();
        compress = compressOn;
        minimumCompressSize = minCompressKb;
        // The system picker has no way to cap how many files are chosen, so this limit only takes
        // effect when obtainMultipleResult drops the extra results. PictureSelector's own gallery
        // stops the user at the limit instead.
        maxSelectNum = single ? 1 : maxNum;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(chooseMode == PictureConfig.TYPE_IMAGE ? "image/*" : "*/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single);
        activity.startActivityForResult(intent, requestCode);
    }
}
