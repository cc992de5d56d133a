/*
 * Builds a payment-password panel entirely in code: a top bar holding close, a centred title and
 * forget-password, with a code input box below it. Taps on close and forget, and completion of the
 * code box, all go to one OnPayClickListener. That listener is set through setPayClickListener.
 * While no listener is set, each of these three events is ignored.
 */
package com.dortanor.zd_mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * 支付密码输入：关闭、忘记密码和 6 位密码框，输满 6 位即回调
 */
public class PayPassView extends LinearLayout {
    /**
     * May be null. Every callback checks it first, so events that arrive before
     * setPayClickListener are dropped.
     */
    private OnPayClickListener listener;

    public PayPassView(Context context) {
        this(context, null);
    }

    public PayPassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = ConvertUtils.dp2px(14);
        LinearLayout bar = new LinearLayout(context);
        bar.setPadding(pad, pad, pad, pad);
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            if (listener != null) listener.onPayClose();
        });
        TextView title = new TextView(context);
        title.setText("请输入支付密码");
        title.setGravity(Gravity.CENTER);
        TextView forget = new TextView(context);
        forget.setText("忘记密码");
        forget.setOnClickListener(v -> {
            if (listener != null) listener.onPayForget();
        });
        bar.addView(close);
        // Zero width with weight 1 makes the title take all the space left between close and
        // forget, which keep their wrap-content size.
        bar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(forget);
        addView(bar);
        VerificationCodeView code = new VerificationCodeView(context);
        code.setOnVerificationCodeCompleteListener(new VerificationCodeView.OnVerificationCodeCompleteListener() {
            @Override
            public void verificationCodeComplete(String verificationCode) {
                // Only a completed code is forwarded. Partial input reaches
                // verificationCodeIncomplete, which does nothing.
                if (listener != null) listener.onPassFinish(verificationCode);
            }

            @Override
            public void verificationCodeIncomplete(String verificationCode) {
            }
        });
        // The code box fills the width at 48dp high. Its side and bottom margins reuse the bar's
        // 14dp padding, so the edges line up with the bar.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(48));
        lp.setMargins(pad, 0, pad, pad);
        addView(code, lp);
    }

    public void setPayClickListener(OnPayClickListener listener) {
        this.listener = listener;
    }

    public interface OnPayClickListener {
        void onPassFinish(String passContent);

        void onPayForget();

        void onPayClose();
    }
}
