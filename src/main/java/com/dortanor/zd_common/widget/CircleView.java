/*
 * Draws either a bitmap scaled to the view's size or, when there is no bitmap, a filled circle in
 * the background color. The bitmap and color come from attributes read at construction. The
 * bitmap's intrinsic size is the starting measured size, and onMeasure replaces a dimension only
 * when the parent fixes it exactly. setDrawable swaps the bitmap and redraws without measuring
 * again.
 */
package com.dortanor.zd_common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dortanor.zd_common.R;

public class CircleView extends View {

    private Bitmap mBitmap;
    private Paint mPaint;
    private int mWidth,mHeight;
    private BitmapDrawable drawable;
    private Context context;
    private int backgroundColor;



    public CircleView(Context context) {
        super(context);
        initAttr(context,null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context,attrs);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context,attrs);
    }
    /**
     * With no attributes, only the paint and context are set: color and bitmap are not read and
     * initPaint is skipped, so the paint keeps its initial color.
     */
    private void initAttr(Context context, AttributeSet attrs) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.context = context;
        if(attrs==null){
            return;
        }
        TypedArray ta=getContext().obtainStyledAttributes(attrs, R.styleable.CircleView);
        backgroundColor=ta.getColor(R.styleable.CircleView_backgroundColor, ContextCompat.getColor(getContext(),R.color.text_333333));
        // The src attribute must be a BitmapDrawable because of this cast; its intrinsic size
        // becomes the starting mWidth and mHeight.
        drawable = (BitmapDrawable) ta.getDrawable(R.styleable.CircleView_src);
        if(drawable!=null){
            measureDrawble(drawable);
        }
        ta.recycle();
        initPaint();
    }

    private void measureDrawble(Drawable drawable) {
        if(drawable!=null){
            mWidth =drawable.getIntrinsicWidth();
            mHeight =drawable.getIntrinsicHeight();
        }
    }

    private void initPaint() {
        mPaint.setColor(backgroundColor);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * Spec sizes are taken only in EXACTLY mode; otherwise mWidth and mHeight keep their previous
     * values, at first the bitmap's intrinsic size or 0 with no bitmap. Example: a fixed 120px
     * width with wrap_content height on a 64x64 bitmap measures 120x64.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int desiredWidth=MeasureSpec.getSize(widthMeasureSpec);
        int widthMode=MeasureSpec.getMode(widthMeasureSpec);

        int desiredHeight=MeasureSpec.getSize(heightMeasureSpec);
        int heightMode=MeasureSpec.getMode(heightMeasureSpec);

        measuredWidth(widthMode,desiredWidth);
        measureHeight(heightMode,desiredHeight);
        setMeasuredDimension(mWidth, mHeight);
    }

    private void measuredWidth(int widthMode, int desiredWidth) {
        if(widthMode==MeasureSpec.EXACTLY){
            mWidth =desiredWidth;

        }
    }

    private void measureHeight(int heightMode, int desiredHeight) {
        if(heightMode==MeasureSpec.EXACTLY){
            mHeight =desiredHeight;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(drawable!=null){
            // A new scaled bitmap is built on every draw and stretched to the measured size
            // without keeping the aspect ratio.
            mBitmap = Bitmap.createScaledBitmap(drawable.getBitmap(), getMeasuredWidth(), getMeasuredHeight(), true);
            canvas.drawBitmap(mBitmap, 0, 0, mPaint);
        }else{
            // Example: height 110 gives radius 50 and stroke 25, so the circle is drawn at radius
            // 38 around (55, 55). With FILL_AND_STROKE the outer edge reaches about 50.5, leaving
            // about 4.5px of margin. Both center coordinates use the height, so the circle is
            // centered only in a square view.
            int radius=(getHeight()-10)/2;
            int strokeWidth=radius/2;
            mPaint.setStrokeWidth(strokeWidth);
            canvas.drawCircle(getHeight()/2,getHeight()/2,radius-strokeWidth/2,mPaint);
        }

    }

    /**
     * Only invalidates; with no new layout pass, the bitmap is scaled to the existing measured
     * size.
     */
    public void setDrawable(BitmapDrawable bitmap){
        drawable = bitmap;
        invalidate();
    }
}
