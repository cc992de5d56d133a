/*
 * Horizontal scroll indicator for a RecyclerView. It draws a rounded background bar and a rounded
 * thumb on top of it. bindRecyclerView attaches two listeners: the scroll listener updates
 * mProgress, range and extend, and the layout listener sets mRatio, the visible share of the
 * content. onDraw combines these with the width recorded in onSizeChanged. An optional
 * BindListener is told on each scroll whether the content is wider than the visible area.
 */
package com.dortanor.zd_mall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortanor.zd_mall.R;

/**
 * 可滑动RecyclerView指示器
 * -监听状态，控制是否显示自身
 */
public class RecyclerViewIndicator extends View {
    /**
     * Background bar. Its rect covers the whole view and is set in onSizeChanged.
     */
    private Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mBgRect = new RectF();
    //圆角半径
    private float mRadius = 0;

    /**
     * Thumb. Its rect is recomputed on every draw from mRatio and mProgress.
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();

    private BindListener bindListener;
    /**
     * Stays 0 until the first size change, so any draw before that puts a zero-width thumb at the
     * left edge.
     */
    private int viewWidth = 0;
    /**
     * Last values seen by the scroll listener. Both stay 0 until the first scroll callback.
     */
    private int range;
    private int extend;

    private int mBgColor = Color.parseColor("#e5e5e5");
    private int mIndicatorColor = Color.parseColor("#ff4646");

    //滑块百分比
    private float mRatio = 0.5f;
    //滑动进度
    private float mProgress = 0;


    /**
     * Colors from the XML attributes override the defaults above when they are present.
     */
    public RecyclerViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RecyclerViewIndicator);
        mBgColor = ta.getColor(R.styleable.RecyclerViewIndicator_re_bgColor, mBgColor);
        mIndicatorColor = ta.getColor(R.styleable.RecyclerViewIndicator_re_indicatorColor, mIndicatorColor);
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
        // Using half the height as the corner radius gives both bars fully round ends.
        mBgRect.set(0, 0, 1f * w, 1f * h);
        mRadius = h / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制背景圆角矩形
        canvas.drawRoundRect(mBgRect, mRadius, mRadius, mBgPaint);
        // Example: with viewWidth 300, mRatio 0.25 and mProgress 0.5, left is 300*0.75*0.5 = 112.5
        // and the thumb spans 112.5 to 187.5. At progress 1 its right edge reaches 300.
        float mLeft = viewWidth * (1 - mRatio) * mProgress;
        //范围:[mL, mR]
        float mL = mBgRect.left + mLeft;
        float mR = mL + viewWidth * mRatio;
        mRect.set(mL, mBgRect.top, mR, mBgRect.bottom);
        //绘制滑块
        canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
    }

    /**
     * Only the paint changes here. mBgColor keeps the value read in the constructor.
     */
    public void setBgColor(int color) {
        mBgPaint.setColor(color);
        invalidate();
    }

    public void setIndicatorColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    public int getRange() {
        return range;
    }

    public int getExtend() {
        return extend;
    }

    //绑定可滑动RecyclerView
    public void bindRecyclerView(RecyclerView recyclerView, BindListener bindListener) {
        this.bindListener = bindListener;
        //监听滑动事件
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: range 1000, extend 400 and offset 300 give a progress of 300/600 = 0.5.
                // When range is not greater than extend, the guard below sets progress to 0
                // instead of dividing by zero or a negative number.
                int offest = recyclerView.computeHorizontalScrollOffset(); //滑动偏移(向左滑动增大)
                range = recyclerView.computeHorizontalScrollRange(); //滑动总量
                extend = recyclerView.computeHorizontalScrollExtent(); //一屏可见大小
                //滑动进度
                mProgress = range > extend ? 1f * offest / (range - extend) : 0f;

                //监听状态，控制隐藏、显示
                if (RecyclerViewIndicator.this.bindListener != null) {
                    // With a listener bound, redrawing happens only while the content can scroll.
                    // Otherwise the listener is told to hide the indicator.
                    if (range > extend) {
                        RecyclerViewIndicator.this.bindListener.isVisible(true);
                        invalidate();
                    } else {
                        RecyclerViewIndicator.this.bindListener.isVisible(false);
                    }
                } else if (range > extend) {
                    invalidate();
                }
            }
        });

        //监听布局变化
        recyclerView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The thumb width is recomputed only on layout changes, not on scroll. Example: e
                // 400 and r 1000 give a thumb 0.4 of the view width.
                int r = recyclerView.computeHorizontalScrollRange(); //滑动总量
                int e = recyclerView.computeHorizontalScrollExtent(); //一屏可见大小
                //设置 indicator 大小
                mRatio = e * 1.0f / r;
            }
        });

    }


    //绑定可滑动RecyclerView监听器
    public interface BindListener {
        //监听是否可滑动，用以调整是否显示 indicator
        void isVisible(boolean show);
    }
}
