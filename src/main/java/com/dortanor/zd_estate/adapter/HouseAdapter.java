/*
 * Holds a list of strings for a quick adapter with a caller-chosen row layout; convert sets no
 * views, so each row shows its layout as inflated.
 */
package com.dortanor.zd_estate.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 房屋列表
 *
 */
public class HouseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HouseAdapter(int layoutResId, List<String> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
