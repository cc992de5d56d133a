// Stand-in for Android-PickerView (not served by the registry): a panel at the bottom of the decor
// view over a dimmed backdrop, holding the caller's layout and the picker's wheels.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;

public class BasePickerView {
    protected final PickerOptions options;
    protected final LinearLayout contentContainer;
    private final ViewGroup decorView;
    private final FrameLayout rootView;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        decorView = options.decorView != null ? options.decorView
                : (ViewGroup) ((Activity) options.context).getWindow().getDecorView().findViewById(android.R.id.content);
        rootView = new FrameLayout(options.context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setClickable(true);
        if (options.cancelable) {
            rootView.setOnClickListener(v -> dismiss());
        }
        contentContainer = new LinearLayout(options.context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(options.context).inflate(options.layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        }
    }

    public void show() {
        if (!isShowing()) {
            decorView.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    /**
     * The panel is removed at once in this stub, with none of the slide-out animation the library
     * plays.
     */
    public void dismiss() {
        decorView.removeView(rootView);
    }
}
