/*
 * ConstraintLayout that clips its background and children to a rounded rectangle with a fixed 6dp
 * radius.
 */
package com.dortanor.zd_common.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * 圆角ConstraintLayout（按圆角裁剪背景和子View）
 */
public class RadiusConstraintLayout extends ConstraintLayout {

    public RadiusConstraintLayout(Context context) {
        this(context, null);
    }

    public RadiusConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final float radius = ConvertUtils.dp2px(6);
        // The outline is built from the view's current size each time the provider is queried, so
        // it follows resizes; setClipToOutline then applies it to drawing, children included.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
