/*
 * Image view that clips everything it draws to a rounded rectangle. The radius comes from the
 * roundLayoutRadius attribute, with a default of 5dp. The rounded path is rebuilt on every layout
 * and every radius change. draw clips the canvas to that path before the normal image drawing
 * runs, and skips the clip when the radius is not positive.
 */
package com.dortanor.zd_mall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dortanor.zd_mall.R;

public class RoundImageView extends androidx.appcompat.widget.AppCompatImageView {

    private Path roundPath;
    private RectF rectF;
    /**
     * The constructors always overwrite this value, either from the attribute or with the 5dp
     * default.
     */
    private float roundLayoutRadius = 14;
    Context context;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // getDimension already returns pixels. Only the fallback value needs converting from dp.
        roundLayoutRadius = typedArray.getDimension(R.styleable.RoundImageView_roundLayoutRadius, RoundImageView.dip2px(context, 5));
        typedArray.recycle();
        init();
    }


    /**
     * 根据手机的分辨率将dp的单位转成为px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. Example: 5dp at density 2.75
        // gives 13.75 + 0.5 = 14.25, which becomes 14.
        return (int) (dpValue * scale + 0.5f);
    }

    private void init() {
        //重写 ViewGroup/View onDraw 让View调用 onDraw
        //默认false：
        //ViewGroup在draw时默认不调用 onDraw 方法，也就是说如果重写了 ViewGroup 的 onDraw 方法，是不会生效的；
        //View在draw时则默认调用 onDraw 方法，也就是说如果重写了 View 的 onDraw 方法，会生效
        setWillNotDraw(false);
        roundPath = new Path();
        rectF = new RectF();
    }

    private void setRoundPath() {
        //清除旧路径，避免多次布局或修改半径后叠加
        roundPath.reset();
        roundPath.addRoundRect(rectF, roundLayoutRadius, roundLayoutRadius, Path.Direction.CW);
    }

    /**
     * 设置圆角半径
     */
    public void setRoundLayoutRadius(float con) {
        // This setter takes dp, unlike the attribute. Before the first layout rectF is still
        // empty, so the path has no area until onLayout runs.
        roundLayoutRadius = dip2px(context, con);
        setRoundPath();
        postInvalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The rect is placed at the origin because drawing happens in the view's own coordinates.
        // Its size comes from the measured width and height.
        rectF.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        setRoundPath();
    }

    @Override
    public void draw(Canvas canvas) {
        // With a radius of 0 or less the image is drawn without any clipping.
        if (roundLayoutRadius > 0) {
            canvas.clipPath(roundPath);
        }
        super.draw(canvas);
    }
}
