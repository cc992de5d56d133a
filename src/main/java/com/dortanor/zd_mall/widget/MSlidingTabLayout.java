/*
 * Subclasses SlidingTabLayout with only its two constructors and adds no behaviour.
 */
package com.dortanor.zd_mall.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * 分类标签栏
 */
public class MSlidingTabLayout extends SlidingTabLayout {

    public MSlidingTabLayout(Context context) {
        super(context);
    }

    public MSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
