/*
 * Draws a horizontal scroll indicator: a pill-shaped track, and a thumb whose width is the share
 * of a RecyclerView's content in view and whose position follows its scroll offset.
 * bindRecyclerView hooks the list so that scroll events update the progress and redraw, and layout
 * changes update the width ratio. onDraw reads both values. An optional BindListener is told on
 * each scroll whether the content is wider than the viewport.
 */
package com.dortanor.zd_common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortanor.zd_common.R;

public class RecyclerViewIndicator extends View {

    private Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mBgRect = new RectF();

    private float mRadius = 0;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();

    private int viewWidth = 0;

    private int mBgColor = Color.parseColor("#e5e5e5");

    private int mIndicatorColor = Color.parseColor("#ff4646");

    /**
     * The share of the content width in view; it stays 0.5 until the bound list's first layout
     * change.
     */
    private float mRatio = 0.5f;

    /**
     * The scroll position, from 0 at the start to 1 at the end.
     */
    private float mProgress = 0f;

    public RecyclerViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RecyclerViewIndicator);

        mBgColor = ta.getColor(R.styleable.RecyclerViewIndicator_re_bgColor, mBgColor);

        mIndicatorColor = ta.getColor(R.styleable.RecyclerViewIndicator_re_indicatorColor,mIndicatorColor);

        ta.recycle();

        mBgPaint.setColor(mBgColor);
        mBgPaint.setStyle(Paint.Style.FILL);

        mPaint.setColor(mIndicatorColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        mBgRect.set(0, 0, 1.0f * w, 1.0f * h);
        // A radius of half the height gives both the track and the thumb fully rounded ends.
        mRadius = h / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawRoundRect(mBgRect, mRadius, mRadius, mBgPaint);

        // The thumb slides over the width it does not cover. For a 200 px view with ratio 0.25 and
        // progress 0.5, space is 150, left is 75 and right is 125.
        float space = viewWidth * (1 - mRatio);

        float left = mBgRect.left + space * mProgress;
        float right = left + viewWidth * mRatio;

        mRect.set(left, mBgRect.top, right, mBgRect.bottom);

        canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
    }

    public void setBgColor(int color) {

        mBgPaint.setColor(color);

        invalidate();
    }

    public void setIndicatorColor(int color) {
        mPaint.setColor(color);

        invalidate();
    }

    /**
     * Last values seen in onScrolled; they stay 0 until the bound list first scrolls.
     */
    private int range;
    private int extent;
    private BindListener bindListener;

    public int getRange(){
        return range;
    }
    public int getExtent(){
        return extent;
    }

    public void  bindRecyclerView(RecyclerView rv,BindListener bindListener) {
        this.bindListener=bindListener;
        // Each call adds new listeners to the list without removing earlier ones.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int offset = recyclerView.computeHorizontalScrollOffset();
                range=recyclerView.computeHorizontalScrollRange();
                extent=recyclerView.computeHorizontalScrollExtent();
                // The offset runs from 0 to range - extent, which maps progress onto 0..1.
                mProgress = range > extent ? 1.0f * offset / (range - extent) : 0f;
				// A redraw is requested only while content is wider than the viewport.
				if (range>extent){
					invalidate();
				}
				// The listener hears on every scroll whether the content is wider than the
				// viewport.
				if (RecyclerViewIndicator.this.bindListener != null){
						if (range>extent){
							RecyclerViewIndicator.this.bindListener.isVisible(true);
						}else {
							RecyclerViewIndicator.this.bindListener.isVisible(false);
						}
				}
            }
        });

        rv.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                // These locals shadow the fields, so layout changes do not update what getRange
                // and getExtent return.
                int range = rv.computeHorizontalScrollRange();
                int extent = rv.computeHorizontalScrollExtent();

                // For extent 300 and range 1200 the ratio is 0.25. No invalidate follows, so the
                // new thumb width appears at the next redraw.
                mRatio = 1.0f * extent / range;
            }
        });
    }

    public interface BindListener {
        void isVisible(boolean visible);
    }
}
