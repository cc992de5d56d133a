/*
 * Draws a red dot bitmap and flies an ImageView from one view to another for the add-to-cart
 * effect.
 */
package com.dortanor.zd_mall.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dortanor.zd_mall.R;

/**
 * 加入购物车的小球动画
 */
public class AnimUtils {

    public static Bitmap getAddDrawBitMap(Activity activity) {
        // The square bitmap is 16dp per side. For example, at density 3 that is 48 px, and the
        // circle is drawn with radius 24 at centre (24, 24), so it fills the square.
        int size = CommonUtils.dp2px(activity, 16);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(activity.getResources().getColor(R.color.main_red));
        new Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return bitmap;
    }

    /**
     * 小球从 start 飞到 end，结束后移除
     */
    public static void setAnim(Activity activity, ImageView ball, View start, View end) {
        // The ball is added to the window's decor view, and addView throws if the ImageView
        // already has a parent, so each call needs a detached ball.
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        int[] from = new int[2];
        int[] to = new int[2];
        // Both positions are window coordinates, and the ball sits at the decor's top-left, so
        // translations equal to those coordinates place it over each view. For example, with start
        // at (100, 300) and end at (40, 1800), the ball moves from translation (100, 300) to (40,
        // 1800).
        start.getLocationInWindow(from);
        end.getLocationInWindow(to);
        root.addView(ball, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(ball, "translationX", from[0], to[0]),
                ObjectAnimator.ofFloat(ball, "translationY", from[1], to[1]));
        set.setDuration(500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the ball at the end lets the same ImageView be added again on a later
                // call.
                root.removeView(ball);
            }
        });
        set.start();
    }
}
