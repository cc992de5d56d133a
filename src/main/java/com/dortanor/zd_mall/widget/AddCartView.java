/*
 * Shows a minus, count and plus row that tracks a quantity and reports each user change to a
 * listener. Taps go through change, which checks bounds, updates the display with
 * setCommodityCount and then notifies. setCommodityCount also serves callers that set the count
 * directly, without a notification.
 */
package com.dortanor.zd_mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.bean.api.CommodityBean;

/**
 * 商品数量加减：数量为 0 时只显示加号；maxCount 大于 0 时不能超过它
 */
public class AddCartView extends LinearLayout {
    private final TextView tvMinus, tvCount, tvPlus;
    private int count;
    /**
     * Zero, the default, means no upper limit.
     */
    private int maxCount;
    private CountChangeListener listener;

    public AddCartView(Context context) {
        this(context, null);
    }

    public AddCartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_add_cart_view, this, true);
        tvMinus = findViewById(R.id.tv_add_cart_minus);
        tvCount = findViewById(R.id.tv_add_cart_count);
        tvPlus = findViewById(R.id.tv_add_cart_plus);
        tvMinus.setOnClickListener(v -> change(-1));
        tvPlus.setOnClickListener(v -> change(1));
        // Starting at zero shows only the plus button.
        setCommodityCount(0);
    }

    private void change(int delta) {
        int newCount = count + delta;
        // For example, with maxCount 3 and count 3, a plus tap gives 4 and is ignored. A minus tap
        // at 0 gives -1 and is ignored too.
        if (newCount < 0 || (delta > 0 && maxCount > 0 && newCount > maxCount)) return;
        setCommodityCount(newCount);
        // The listener always gets a null bean, so it has to know its goods another way. It fires
        // after the display already shows the new count.
        if (listener != null) listener.commodityCountChange(null, newCount, delta > 0, this);
    }

    /**
     * Does not check maxCount and does not call the listener.
     */
    public void setCommodityCount(int count) {
        this.count = count;
        tvCount.setText(String.valueOf(count));
        // Minus and count are hidden at 0 and shown for any positive count.
        tvMinus.setVisibility(count > 0 ? VISIBLE : GONE);
        tvCount.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setCountChangeListener(CountChangeListener listener) {
        this.listener = listener;
    }

    public interface CountChangeListener {
        /**
         * @param isAdd true 为加一，false 为减一
         */
        void commodityCountChange(CommodityBean bean, int count, boolean isAdd, View view);
    }
}
