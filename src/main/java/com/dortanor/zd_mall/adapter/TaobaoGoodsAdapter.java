/*
 * Holds a list of TaobaoGood rows for the given layout, but convert sets nothing on the holder, so
 * each row shows only the layout's own default content.
 */
package com.dortanor.zd_mall.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_mall.bean.taodian.TaobaoGood;

import java.util.List;

public class TaobaoGoodsAdapter extends BaseQuickAdapter<TaobaoGood, BaseViewHolder> {

    public TaobaoGoodsAdapter(int layoutResId, @Nullable List<TaobaoGood> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaobaoGood item) {
    }


}
