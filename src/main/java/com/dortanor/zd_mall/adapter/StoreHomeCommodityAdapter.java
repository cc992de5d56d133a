/*
 * Binds each good in a store's home grid to its image, name and VIP price; it keeps no state and
 * sets no click handling, so taps reach whatever item click listener the owner attaches.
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

public class StoreHomeCommodityAdapter extends BaseQuickAdapter<CommodityBean, BaseViewHolder> {

    public StoreHomeCommodityAdapter(int layoutResId, @Nullable List<CommodityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityBean item) {
        ImageView ivCommodityIcon  = helper.getView(R.id.iv_commodity_icon);
        GlideUtils.showStoreOrGoodsImage(mContext,item.getImage(),ivCommodityIcon);
        helper.setText(R.id.tv_commodity_name,item.getGoodsName());
        // The VIP price goes raw into the commodity_vip_price_1 format string rather than through
        // CommonUtils.formatPrice, so how it looks depends on that string's format.
        helper.setText(R.id.tv_commodity_money,mContext.getString(R.string.commodity_vip_price_1,item.getGoodsVipPrice()));
    }
}
