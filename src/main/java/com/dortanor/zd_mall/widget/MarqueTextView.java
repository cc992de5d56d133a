/*
 * Text view that always reports itself as focused. A marquee-ellipsized line therefore keeps
 * scrolling even while another view actually holds focus.
 */
package com.dortanor.zd_mall.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 用于重写TextView.isFocused()方法
 * 使跑马灯TextView一直处于被选中状态
 */
public class MarqueTextView extends androidx.appcompat.widget.AppCompatTextView {

    public MarqueTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MarqueTextView(Context context) {
        super(context);
    }

    @Override
    public boolean isFocused() {
        // This ignores the real focus state, so any other code that asks this view whether it is
        // focused will also get true.
        return true;//重写
    }
}
