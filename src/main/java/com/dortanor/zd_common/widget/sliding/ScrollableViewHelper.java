/*
 * Estimates, in pixels, how far a ScrollView, ListView or RecyclerView has scrolled from its top,
 * or how much content remains below its visible area. The boolean picks which: true gives the
 * distance from the top, false gives the distance left to the bottom. List estimates assume every
 * row is as tall as the visible child that is measured. A null view, any other view type, a list
 * with no laid-out children, or a missing adapter all give 0.
 */
package com.dortanor.zd_common.widget.sliding;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 可滚动View 计算view滑动的位置
 */
public class ScrollableViewHelper {

    public int getScrollableViewScrollPosition(View scrollableView, boolean isSmoothScrollToTop) {
        if (scrollableView == null) return 0;
        if (scrollableView instanceof ScrollView) {
            if (isSmoothScrollToTop) {
                //getScrollY是滑动的距离
                return scrollableView.getScrollY();
            } else {
                ScrollView sv = (ScrollView) scrollableView;
                // Content height below the viewport, e.g. child bottom 2000, height 800 and
                // scrollY 300 give 2000 - 1100 = 900; this expects the ScrollView to have a child.
                return sv.getChildAt(0).getBottom() - (sv.getHeight() + sv.getScrollY());
            }
        } else if (scrollableView instanceof ListView) {
            ListView lv = (ListView) scrollableView;
            // With no laid-out rows there is nothing to measure, so this falls through to 0.
            if (lv.getChildCount() > 0) {
                ListAdapter adapter = lv.getAdapter();
                if (adapter == null) return 0;
                int firstVisiblePosition = lv.getFirstVisiblePosition();
                if (isSmoothScrollToTop) {
                    // The top is negative when the row is partly scrolled off, e.g. position 5,
                    // row height 100 and top -30 give 500 + 30 = 530.
                    final View firstVisibleChild = lv.getChildAt(0);
                    // 获取item的高度然后*滑动个数算父布局的滑动位置
                    return firstVisiblePosition * firstVisibleChild.getHeight() - firstVisibleChild.getTop();
                } else {//lv.getLastVisiblePosition() 获取最后排数
                    int lastVisiblePosition = lv.getLastVisiblePosition();
                    final View lastVisibleChild = lv.getChildAt(lv.getChildCount() - 1);

                    // Unseen rows below are counted at the last row's height, e.g. bottom 780, 20
                    // items, last position 9, height 100 and list bottom 800 give 780 + 1000 - 800
                    // = 980.
                    return lastVisibleChild.getBottom() + (adapter.getCount() - lastVisiblePosition - 1) * lastVisibleChild.getHeight() - lv.getBottom();
                }
            }
        } else if (scrollableView instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) scrollableView;
            if (rv.getChildCount() > 0) {
                RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                RecyclerView.Adapter adapter = rv.getAdapter();
                if (adapter == null) return 0;
                if (isSmoothScrollToTop) {
                    final View firstVisibleChild = rv.getChildAt(0);
                    // Same estimate as the ListView branch, but decorated sizes count item
                    // decorations as part of each row's height.
                    return rv.getChildLayoutPosition(firstVisibleChild) * layoutManager.getDecoratedMeasuredHeight(firstVisibleChild) - layoutManager.getDecoratedTop(firstVisibleChild);
                } else {
                    final View lastVisibleChild = rv.getChildAt(rv.getChildCount() - 1);
                    return layoutManager.getDecoratedBottom(lastVisibleChild)
                            + layoutManager.getDecoratedMeasuredHeight(lastVisibleChild) * (adapter.getItemCount() - rv.getChildLayoutPosition(lastVisibleChild) - 1)
                            - rv.getBottom();

                }
            }
        }

        return 0;
    }
}
