/*
 * Generic BaseQuickAdapter that serves as CommonRefreshView's list adapter; convert binds nothing,
 * so rows show only their layout unless a subclass overrides convert.
 */
package com.dortanor.zd_common.widget;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommonRefreshAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public CommonRefreshAdapter(List<T> data) {
        super(data);
    }

    public CommonRefreshAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, T t) {

    }
}
