/*
 * Renders one order-confirmation row per commodity, with its picture, name, quantity and price.
 * The price line joins the currency string with the sale price passed through
 * CommonUtils.formatPrice, rather than formatting it through a string resource.
 */
package com.dortanor.zd_mall.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.bean.api.CommodityBean;
import com.dortanor.zd_mall.utils.CommonUtils;
import com.dortanor.zd_mall.utils.GlideUtils;

import java.util.List;

public class ConfirmOrderAdapter extends BaseQuickAdapter<CommodityBean, BaseViewHolder> {
    public ConfirmOrderAdapter(int layoutResId, @Nullable List<CommodityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityBean item) {
        ImageView ivCommodityIcon = helper.getView(R.id.iv_commodity_icon);
        GlideUtils.showStoreOrGoodsImage(mContext, item.getImage(), ivCommodityIcon);
        helper.setText(R.id.tv_commodity_name, item.getGoodsName());
        // The num resource is a format string filled with the item's quantity.
        helper.setText(R.id.tv_commodity_num, mContext.getString(R.string.num, item.getGoodsNumber()));
        helper.setText(R.id.tv_commodity_money, mContext.getString(R.string.yuan_rmb) + CommonUtils.formatPrice(item.getGoodsSalePrice()));
    }
}
