/*
 * A GridView whose height is measured tall enough for all of its rows, while its width is measured
 * as usual.
 */
package com.dortanor.zd_common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class ExpandGridView extends GridView {

    public ExpandGridView(Context context) {
        super(context);
    }
    public ExpandGridView(Context context, AttributeSet attrs){
        super(context, attrs);
    }
    public ExpandGridView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // Let the grid take the full height of all its rows
        int expandSpec= MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // AT_MOST with a very large size lets GridView report the full height of its rows.
        // Shifting right by two keeps the size within the 30 bits MeasureSpec reserves, since the
        // top two bits hold the mode.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
