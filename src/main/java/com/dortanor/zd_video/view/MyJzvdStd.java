/*
 * JzvdStd player that runs the standard click handling first and then calls an optional
 * ClickCallback, so a list can react to taps; with no callback set, it behaves like JzvdStd.
 */
package com.dortanor.zd_video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

/**
 * 列表内播放器：点击播放器时回调（列表用来隐藏覆盖在视频上的信息）
 */
public class MyJzvdStd extends JzvdStd {

    private ClickCallback clickCallback;

    public interface ClickCallback {
        void callback();
    }

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (clickCallback != null) clickCallback.callback();
    }
}
