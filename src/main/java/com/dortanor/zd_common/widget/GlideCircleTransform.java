/*
 * Lets callers build Glide's CircleCrop transformation through a constructor that takes a Context.
 */
package com.dortanor.zd_common.widget;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Glide圆形裁剪
 */
public class GlideCircleTransform extends CircleCrop {

    public GlideCircleTransform(Context context) {
        super();
    }
}
