package com.dortanor.zd_video.widget;

import android.view.View;

/**
 * Callbacks from a paged view; each passes the item view concerned, with isNext giving release
 * direction.
 */
public interface OnViewPagerListener {

    /**
     * 初始化加载完成
     * @param itemView
     */
    void onInitComplete(View itemView);

    /**
     * 释放
     * @param isNext
     * @param position
     * @param itemView
     */
    void onPageRelease(boolean isNext, int position, View itemView);

    /**
     * 滑动选择
     * @param position
     * @param isBottom
     * @param itemView
     */
    void onPageSelected(int position, boolean isBottom, View itemView);

}
