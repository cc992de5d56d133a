// Stand-in for the Baidu map SDK (not served by the registry): a marker icon taken from a drawable resource.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptor {
    private final int resId;
    private Drawable drawable;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    Drawable getDrawable(Context context) {
        if (drawable == null) {
            drawable = context.getDrawable(resId);
        }
        return drawable;
    }
}
