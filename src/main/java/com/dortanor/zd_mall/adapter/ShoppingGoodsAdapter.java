/*
 * Binds each good with its image, name, VIP price and sale price, plus an AddCartView stepper
 * capped at the good's getQit value and set to its current number. When the stepper reports a new
 * count, the count is written onto the bound bean, forwarded with that bean to the optional
 * listener, and the bean itself is posted on the default EventBus. Clicks on the addCart view are
 * routed to the adapter's item-child click listener.
 */
package com.dortanor.zd_mall.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.bean.api.CommodityBean;
import com.dortanor.zd_mall.utils.CommonUtils;
import com.dortanor.zd_mall.utils.GlideUtils;
import com.dortanor.zd_mall.widget.AddCartView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 加入购物车
 */
public class ShoppingGoodsAdapter extends BaseQuickAdapter<CommodityBean, BaseViewHolder> {

    /**
     * Optional; when null a count change still updates the bean and posts it on EventBus.
     */
    AddCartView.CountChangeListener listener;
    public ShoppingGoodsAdapter(int layoutResId, @Nullable List<CommodityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityBean item) {
        AddCartView cartView     = helper.getView(R.id.add_cart);
        ImageView   iv_commodity = helper.getView(R.id.iv_commodity_icon);
        GlideUtils.showStoreOrGoodsImage(mContext, item.getImage(), iv_commodity);
        helper.setText(R.id.tv_commodity_name, item.getGoodsName());
        TextView tv = helper.getView(R.id.tv_commodity_money_before);
        helper.setText(R.id.tv_commodity_money_type,R.string.commodity_type_vip);
        helper.setText(R.id.tv_commodity_money, mContext.getString(R.string.yuan_rmb) + CommonUtils.formatPrice(item.getGoodsVipPrice()));
        helper.setText(R.id.tv_commodity_money_before, mContext.getString(R.string.commodity_type_normal) + CommonUtils.formatPrice(item.getGoodsSalePrice()));
        //数量限制
        cartView.setMaxCount(item.getQit());
        // Both limit and count are set on every bind, since a recycled stepper would otherwise
        // show the previous good's values.
        cartView.setCommodityCount(item.getGoodsNumber());
        // 往购物车添加商品
        cartView.setCountChangeListener((goodsBean, count, isCountChange, v) -> {
            item.setGoodsNumber(count);
            if (listener != null){
                listener.commodityCountChange(item,count,isCountChange,v);
            }
            // Subscribers for CommodityBean receive the updated bean after the local listener has
            // run.
            EventBus.getDefault().post(item);
        });
        helper.addOnClickListener(R.id.addCart);
    }

    public void setCountChangeListener(AddCartView.CountChangeListener listener) {
        this.listener = listener;
    }
}
