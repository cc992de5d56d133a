package com.dortanor.zd_mall.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dortanor.zd_mall.R;

public class GlideUtils {

    public static void showStoreOrGoodsImage(Context context, String url, ImageView imageView) {
        // The same drawable shows while loading and when the load fails.
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(R.drawable.goods_nomal)
                .error(R.drawable.goods_nomal)).into(imageView);
    }

    public static void showCircleImage(Context context, String url, ImageView imageView) {
        // The image is cropped to a circle and shows goods_nomal while loading.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()
                .placeholder(R.drawable.goods_nomal)).into(imageView);
    }
}
