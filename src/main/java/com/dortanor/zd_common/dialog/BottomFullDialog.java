/*
 * Dialog that, once created, anchors its window to the bottom of the screen at full width and
 * two-thirds of the display height.
 */
package com.dortanor.zd_common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

/**
 * 底部弹出、宽度铺满的对话框（高度为屏幕的2/3）
 */
public class BottomFullDialog extends Dialog {

    public BottomFullDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window == null) return;
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Multiplies before dividing in integer math: a 1920-pixel display gives 3840 / 3 = 1280,
        // and a 1921-pixel one gives 3842 / 3 = 1280 after truncation.
        params.height = getContext().getResources().getDisplayMetrics().heightPixels * 2 / 3;
        window.setAttributes(params);
    }
}
