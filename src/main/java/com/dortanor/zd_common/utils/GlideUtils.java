/*
 * Glide shortcuts for plain images and circle-cropped avatars.
 */
package com.dortanor.zd_common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dortanor.zd_common.R;

public class GlideUtils {

    public static void showImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 圆形头像，无地址时显示默认头像
     */
    public static void showAvatar(Context context, String url, ImageView imageView) {
        // The default drawable covers three cases: it shows while loading, after a failed load,
        // and when url is null.
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.normal)
                        .error(R.drawable.normal)
                        .fallback(R.drawable.normal))
                .into(imageView);
    }

    public static void showAvatar(Context context, int resId, ImageView imageView) {
        // The resource overload applies the circle crop with no placeholder or error image.
        Glide.with(context).load(resId).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
