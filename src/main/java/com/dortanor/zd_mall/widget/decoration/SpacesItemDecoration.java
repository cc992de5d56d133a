/*
 * Adds a bottom gap under every RecyclerView item and, only for the item at position 0, a separate
 * top gap, using the two pixel values given to the constructor.
 */
package com.dortanor.zd_mall.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    private int topSpace;

    public SpacesItemDecoration(int space, int topSpace) {
        this.space = space;
        this.topSpace = topSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = space;
        // Other items keep a top offset of 0, so the space between items comes only from the
        // bottom offset.
        if (parent.getChildPosition(view) == 0) {
            outRect.top = topSpace;
        }
    }

}
