/*
 * Inflates layout_store_toolbar with an area label, a rotating arrow and a back button. A tap on
 * the left area container goes to an optional listener, but only while this toolbar is clickable.
 * A tap on back calls the host Activity's onBackPressed when the context is an Activity.
 */
package com.dortanor.zd_mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortanor.zd_mall.R;

/**
 * 门店页标题栏：左侧为当前区域（点击切换城市），箭头随区域面板开合旋转
 */
public class StoreToolbar extends LinearLayout {
    private final TextView tvLeft, tvArrow;
    private SearchToolbar.ToolbarClickListener leftClickListener;

    public StoreToolbar(Context context) {
        this(context, null);
    }

    public StoreToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_store_toolbar, this, true);
        tvLeft = findViewById(R.id.tv_store_toolbar_left);
        tvArrow = findViewById(R.id.tv_store_toolbar_arrow);
        findViewById(R.id.ll_store_toolbar_left).setOnClickListener(v -> {
            // isClickable() is this toolbar's own flag, so setClickable(false) turns off area taps
            // without removing the listener.
            if (isClickable() && leftClickListener != null) leftClickListener.onClick();
        });
        findViewById(R.id.tv_store_toolbar_back).setOnClickListener(v -> {
            if (getContext() instanceof android.app.Activity) ((android.app.Activity) getContext()).onBackPressed();
        });
    }

    public void setLeftClickListener(SearchToolbar.ToolbarClickListener listener) {
        leftClickListener = listener;
    }

    public void setTvLeftText(String text) {
        tvLeft.setText(text);
    }

    public void setArrowRotation(boolean open) {
        // 180 degrees flips the arrow while the panel is open; 0 restores it.
        tvArrow.setRotation(open ? 180 : 0);
    }

    /**
     * Overloads setBackground with a resource id. The int argument picks this method at compile
     * time instead of View.setBackground(Drawable).
     */
    public void setBackground(int resId) {
        setBackgroundResource(resId);
    }
}
