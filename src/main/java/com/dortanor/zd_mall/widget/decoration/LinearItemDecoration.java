/*
 * Adds a fixed gap of span pixels below every item of a vertical RecyclerView and fills it with a
 * colour bar in onDraw. Builder reads the colour and dimension from resources. Values that are
 * never set stay 0.
 */
package com.dortanor.zd_mall.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 纵向列表的分隔条：每项下方 span 高的色条
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int span;

    private LinearItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        span = builder.span;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Applies to every item, the last one included, so the list also ends with a gap.
        outRect.set(0, 0, 0, span);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bar is as wide as the child and sits directly under it, in the space reserved by
            // getItemOffsets.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + span, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int color;
        private int span;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setColorResource(int colorRes) {
            color = context.getResources().getColor(colorRes);
            return this;
        }

        /**
         * Takes a dimension resource id, which getDimensionPixelSize turns into pixels.
         */
        public Builder setSpan(int dimenRes) {
            span = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public LinearItemDecoration build() {
            return new LinearItemDecoration(this);
        }
    }
}
