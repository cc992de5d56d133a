/*
 * Uses its own layout for the JzvdStd player, and once the base class has handled automatic
 * completion, it posts a VideoPlayCompleteEvent on the default EventBus so subscribers learn that
 * playback reached its end.
 */
package com.dortanor.zd_common.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

import com.dortanor.zd_common.R;
import com.dortanor.zd_common.event.VideoPlayCompleteEvent;

import org.greenrobot.eventbus.EventBus;

public class MyJzvdStd extends JzvdStd {
    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_std;
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        EventBus.getDefault().post(new VideoPlayCompleteEvent());
    }
}
