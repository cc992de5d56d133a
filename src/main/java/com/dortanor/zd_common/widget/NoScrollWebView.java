/*
 * Makes the WebView measure itself as tall as its content, up to a very large bound, instead of
 * being held to the height its parent offers.
 */
package com.dortanor.zd_common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class NoScrollWebView extends WebView {


    public NoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public NoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollWebView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Measure with a very large height so the whole content is laid out without scrolling
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE shifted right by 2 is 536870911, which fits MeasureSpec's 30-bit size
        // field without touching the mode bits. AT_MOST lets the view size to its content, and the
        // width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);

    }

}
