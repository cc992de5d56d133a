/*
 * A WebView that runs an optional DisplayFinish callback after each draw pass.
 */
package com.dortanor.zd_common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyWebView extends WebView {

    interface DisplayFinish{
        void After();
    }
    DisplayFinish df;
    public void setDf(DisplayFinish df)
    {
        this.df = df;
    }
    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(df != null)
        {
            // Runs after super.onDraw on every redraw, so it can fire many times; a null df skips
            // it.
            df.After();
        }
    }
}
