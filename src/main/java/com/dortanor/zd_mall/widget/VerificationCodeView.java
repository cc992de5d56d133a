/*
 * Subclass of the zd_common VerificationCodeView that adds no behaviour and only passes both
 * constructors through, so it is available in this package.
 */
package com.dortanor.zd_mall.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 6 位密码输入框（与 zd_common 的相同）
 */
public class VerificationCodeView extends com.dortanor.zd_common.widget.VerificationCodeView {

    public VerificationCodeView(Context context) {
        super(context);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
