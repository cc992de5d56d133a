/*
 * Runs a 60-second countdown with one-second ticks once start() is called, keeping a TextView
 * unclickable and showing the seconds left through the count_down_timer string. When it ends, it
 * restores the register_verification_code text and clickability.
 */
package com.dortanor.zd_common.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.dortanor.zd_common.R;

public class TimerCountDown extends CountDownTimer {

    private Context context;
    private TextView textView;

    public TimerCountDown(Context context, TextView textView) {
        super(60 * 1000, 1000);
        this.context = context;
        this.textView = textView;
    }

    // 定时回调
    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Integer division truncates, so a tick at 59980 ms shows 59.
        long secondsLeft = millisUntilFinished / 1000;
        if (secondsLeft == 0) {
            // If a tick arrives with under one second left, this calls onFinish early; the timer's
            // own end call then sets the same text and state again.
            onFinish();
        } else {
            textView.setText(context.getString(R.string.count_down_timer, secondsLeft));
        }
    }

    // 计时结束回调
    @Override
    public void onFinish() {
        textView.setText(context.getString(R.string.register_verification_code));
        textView.setClickable(true);
    }
}
