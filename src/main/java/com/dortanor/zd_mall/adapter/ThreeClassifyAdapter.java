/*
 * Lists classification entries by name, colouring the checked one with goods_type_select and every
 * other one with text3.
 */
package com.dortanor.zd_mall.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.bean.store.CommodityClassifyEntity;

import java.util.List;

/**
 * 展示三级分类的适配器
 */
public class ThreeClassifyAdapter extends BaseQuickAdapter<CommodityClassifyEntity, BaseViewHolder> {
    public ThreeClassifyAdapter(int layoutResId, @Nullable List<CommodityClassifyEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityClassifyEntity item) {
        helper.setText(R.id.tv_classify_name, item.getClassifyName());
        // Both branches set a colour because recycled holders keep their last one; a change to
        // isChecked appears only after the owner notifies the adapter.
        if (item.isChecked()) {
            helper.setTextColor(R.id.tv_classify_name, mContext.getResources().getColor(R.color.goods_type_select));
        } else {
            helper.setTextColor(R.id.tv_classify_name, mContext.getResources().getColor(R.color.text3));
        }
    }
}
