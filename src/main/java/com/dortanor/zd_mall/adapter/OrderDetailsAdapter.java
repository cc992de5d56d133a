/*
 * Renders the commodities of one order, with each row's picture, name, quantity and sale price.
 * setOrderStatus stores a status on the adapter, while each row's content comes only from its
 * commodity.
 */
package com.dortanor.zd_mall.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.bean.api.CommodityBean;
import com.dortanor.zd_mall.utils.GlideUtils;

import java.util.List;

public class OrderDetailsAdapter extends BaseQuickAdapter<CommodityBean, BaseViewHolder> {
    private int orderStatus;

    public OrderDetailsAdapter(int layoutResId, @Nullable List<CommodityBean> data) {
        super(layoutResId, data);
    }

    public void setOrderStatus(int status) {
        orderStatus = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityBean item) {
        ImageView ivCommodityIcon = helper.getView(R.id.iv_commodity_icon);
        GlideUtils.showStoreOrGoodsImage(mContext, item.getImage(), ivCommodityIcon);
        helper.setText(R.id.tv_commodity_name, item.getGoodsName());
        helper.setText(R.id.tv_commodity_num, mContext.getString(R.string.num, item.getGoodsNumber()));
        // The price goes through the rmb string resource with the raw sale price rather than
        // through CommonUtils.formatPrice.
        helper.setText(R.id.tv_commodity_money, mContext.getString(R.string.rmb, item.getGoodsSalePrice()));
    }
}
