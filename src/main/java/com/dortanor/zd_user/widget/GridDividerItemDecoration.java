/*
 * Draws grid divider lines under a RecyclerView's items. One paint, coloured once in the
 * constructor with a 1 px stroke, draws a vertical line on each visible child's right edge and a
 * horizontal line along its bottom edge.
 */
package com.dortanor.zd_user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanor.zd_user.R;

/**
 * 宫格分割线：每个条目的右边和下边画1px线
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();

    public GridDividerItemDecoration(Context context) {
        mPaint.setColor(ContextCompat.getColor(context, R.color.line_eeeeee));
        mPaint.setStrokeWidth(1);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Iterates attached children only, and each item draws just its right and bottom edges, so
        // the grid's outer top and left edges stay unlined.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawLine(child.getRight(), child.getTop(), child.getRight(), child.getBottom(), mPaint);
            c.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), mPaint);
        }
    }
}
