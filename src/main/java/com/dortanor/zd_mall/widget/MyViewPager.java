/*
 * Lets pages register their root views by position, and sizes itself to the page chosen by
 * updateHeight.
 */
package com.dortanor.zd_mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * 高度随当前页变化的 ViewPager：各页通过 setViewPosition 登记自己的根视图，
 * 测量时高度取 updateHeight 选中那一页内容的高度
 */
public class MyViewPager extends ViewPager {
    private final Map<Integer, View> views = new HashMap<>();
    /**
     * Starts at 0, so page 0 sets the height until updateHeight picks another page.
     */
    private int current;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPosition(View view, int position) {
        views.put(position, view);
        // Only the page in use needs a new layout when its view is registered.
        if (position == current) requestLayout();
    }

    public void clearViews() {
        // Does not request a layout, so the current height stays until the next measure.
        views.clear();
    }

    public void updateHeight(int position) {
        current = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View view = views.get(current);
        if (view != null) {
            // The page is measured with no height limit, so its full content height is found. For
            // example, content of 800 px makes the pager exactly 800 px tall.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        // With no view registered for the current page, the incoming height spec is passed on
        // unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
