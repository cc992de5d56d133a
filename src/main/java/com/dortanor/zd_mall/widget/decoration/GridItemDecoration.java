/*
 * Spaces grid RecyclerView items with a right gap between columns and a bottom gap under rows, and
 * paints those gaps in one colour in onDraw. Settings come only through Builder, which reads
 * colour and dimension resources. When hasHeader is set, the item at adapter position 0 gets no
 * offsets. Later positions are shifted down by one so that the column and row maths start at the
 * first real item.
 */
package com.dortanor.zd_mall.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格分隔线：列间 horizontalSpan、行间 verticalSpan；hasHeader 时第 0 项（头部）不加；
 * showLastLine 为 false 时最后一行下方不加
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int horizontalSpan, verticalSpan;
    private final boolean showLastLine, hasHeader;

    /**
     * Builder defaults: colour 0 and both spans 0 unless set, showLastLine true, hasHeader false.
     */
    private GridItemDecoration(Builder b) {
        paint.setColor(b.color);
        horizontalSpan = b.horizontalSpan;
        verticalSpan = b.verticalSpan;
        showLastLine = b.showLastLine;
        hasHeader = b.hasHeader;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (hasHeader) {
            if (position == 0) return;
            // Turns the adapter position into a position among the non-header items; for example,
            // adapter position 4 becomes index 3.
            position--;
        }
        // Any other layout manager counts as one column. Then position % 1 is always 0 = spanCount
        // - 1, so every item gets no right gap and only a bottom gap.
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        // The item count also leaves out the header, so it matches the shifted positions.
        int count = state.getItemCount() - (hasHeader ? 1 : 0);
        // An item is in the last row when its row index equals the last item's row index. For
        // example, with 3 columns and 7 items, (7 - 1) / 3 = 2, so only position 6 is in the last
        // row.
        boolean lastRow = position / spanCount == (count - 1) / spanCount;
        // The column is taken from position alone, one span per item. With 3 columns, positions 2,
        // 5, 8 … get no right gap.
        int right = position % spanCount == spanCount - 1 ? 0 : horizontalSpan;
        outRect.set(0, 0, right, lastRow && !showLastLine ? 0 : verticalSpan);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The first rect covers the right gap and goes on down through the bottom gap, filling
            // the corner. The second covers the bottom gap under the item.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + horizontalSpan, child.getBottom() + verticalSpan, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + verticalSpan, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int color, horizontalSpan, verticalSpan;
        private boolean showLastLine = true, hasHeader;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setColorResource(int colorRes) {
            // Converts the colour resource to a colour int when called, so the Builder's context
            // decides which resources are used.
            color = context.getResources().getColor(colorRes);
            return this;
        }

        /**
         * The argument is a dimension resource id, not pixels; getDimensionPixelSize converts it.
         */
        public Builder setHorizontalSpan(int dimenRes) {
            horizontalSpan = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setVerticalSpan(int dimenRes) {
            verticalSpan = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setShowLastLine(boolean showLastLine) {
            this.showLastLine = showLastLine;
            return this;
        }

        public Builder setHasHeader(boolean hasHeader) {
            this.hasHeader = hasHeader;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
