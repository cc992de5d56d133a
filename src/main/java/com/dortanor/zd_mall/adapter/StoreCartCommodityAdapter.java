/*
 * Binds each good in a store's cart list with an AddCartView stepper, its name, VIP price and sale
 * price. The stepper is limited by getQit and set to the good's current number; a count change
 * writes the new count onto the bound bean and then forwards it to the optional listener. Unlike
 * ShoppingGoodsAdapter, it shows no image and posts nothing on EventBus.
 */
package com.dortanor.zd_mall.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.bean.api.CommodityBean;
import com.dortanor.zd_mall.utils.CommonUtils;
import com.dortanor.zd_mall.widget.AddCartView;

import java.util.List;

public class StoreCartCommodityAdapter extends BaseQuickAdapter<CommodityBean, BaseViewHolder> {

    /**
     * Optional; when null only the bean's number is updated.
     */
    AddCartView.CountChangeListener listener;

    public StoreCartCommodityAdapter(int layoutResId, @Nullable List<CommodityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityBean item) {
        AddCartView     cartView = helper.getView(R.id.add_cart);
        cartView.setMaxCount(item.getQit());
        cartView.setCommodityCount(item.getGoodsNumber());
        //往购物车添加商品
        cartView.setCountChangeListener((goodsBean, count, isCountChange, v) -> {
            item.setGoodsNumber(count);
            if (listener != null) {
                listener.commodityCountChange(item, count, isCountChange, v);
            }
        });

        helper.setText(R.id.tv_commodity_name, item.getGoodsName());
        helper.setText(R.id.tv_commodity_money_type,R.string.commodity_type_vip);
        helper.setText(R.id.tv_commodity_money, mContext.getString(R.string.yuan_rmb) + CommonUtils.formatPrice(item.getGoodsVipPrice()));
        helper.setText(R.id.tv_commodity_money_before, mContext.getString(R.string.commodity_type_normal) + CommonUtils.formatPrice(item.getGoodsSalePrice()));
    }

    public void setCountChangeListener(AddCartView.CountChangeListener listener) {
        this.listener = listener;
    }
}
