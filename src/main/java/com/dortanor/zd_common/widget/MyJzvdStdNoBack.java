/*
 * Player subclass that hides the back button once the parent has switched to fullscreen.
 */
package com.dortanor.zd_common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 全屏时不显示返回按钮的播放器
 */
public class MyJzvdStdNoBack extends MyJzvdStd {

    public MyJzvdStdNoBack(Context context) {
        super(context);
    }

    public MyJzvdStdNoBack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setScreenFullscreen() {
        // Super runs first, so the GONE set here is the last change made to the button.
        super.setScreenFullscreen();
        backButton.setVisibility(View.GONE);
    }
}
