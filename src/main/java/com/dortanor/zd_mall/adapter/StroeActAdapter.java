/*
 * Binds each StoreAct to three text views, copying its store name, address and distance straight
 * from the getters with no formatting or click handling, so any unit or rounding of the distance
 * must already be in the value it returns.
 */
package com.dortanor.zd_mall.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.bean.StoreAct;

import java.util.List;

public class StroeActAdapter extends BaseQuickAdapter<StoreAct,BaseViewHolder>{
    public StroeActAdapter(int layoutResId, @Nullable List<StoreAct> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreAct item) {
        helper.setText(R.id.tv_store_name,item.getStoreName());
        helper.setText(R.id.tv_store_address,item.getAddress());
        helper.setText(R.id.tv_distance,item.getDistance());
    }
}
