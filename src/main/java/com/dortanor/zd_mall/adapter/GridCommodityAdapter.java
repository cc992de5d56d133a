/*
 * Shows commodities in a grid, each with price labels and an AddCartView stepper. convert picks
 * one of three price layouts, sets the stepper's bounds and count, and installs a listener that
 * writes every count change back to the item and posts the item on the default EventBus. A
 * listener given through setCountChangeListener hears only changes that reach the stepper's
 * maximum or minimum.
 */
package com.dortanor.zd_mall.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.bean.api.CommodityBean;
import com.dortanor.zd_mall.constants.Constants;
import com.dortanor.zd_mall.utils.GlideUtils;
import com.dortanor.zd_mall.widget.AddCartView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GridCommodityAdapter extends BaseQuickAdapter<CommodityBean, BaseViewHolder> {
    /**
     * Optional outside listener; while it is null, boundary changes are not forwarded.
     */
    AddCartView.CountChangeListener listener;

    public GridCommodityAdapter(int layoutResId, @Nullable List<CommodityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityBean item) {
        ImageView ivCommodityIcon = helper.getView(R.id.iv_commodity_icon);
        GlideUtils.showStoreOrGoodsImage(mContext, item.getImage(), ivCommodityIcon);
        AddCartView addCartView = helper.getView(R.id.add_cart);
        ImageView ivAdd = helper.getView(R.id.iv_add);
        helper.setText(R.id.tv_commodity_name, item.getGoodsName());
        TextView tvCommodityMoneyBefore = helper.getView(R.id.tv_commodity_money_before);
        // The strike-through is set before the branches, so the secondary price is crossed out
        // whichever branch runs.
        tvCommodityMoneyBefore.getPaint().setAntiAlias(true);
        tvCommodityMoneyBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // A nonzero special price wins over membership and is shown with the sale price as the
        // crossed reference; only when it is exactly 0 does the user type decide.
        if (item.getSpecialPrice() != 0f) {
            helper.setText(R.id.tv_commodity_money_type, R.string.commodity_type_special);
            helper.setText(R.id.tv_commodity_money, mContext.getString(R.string.rmb, item.getSpecialPrice()));
            helper.setText(R.id.tv_commodity_money_before, mContext.getString(R.string.commodity_normal_price, item.getGoodsSalePrice()));
        } else {
            // VIP users see the VIP price with the sale price as reference; any other user type
            // sees the sale price with the VIP price as the secondary line.
            if (TextUtils.equals(Constants.getInstance().getUserType(), "VIP")) {
                //vip会员商品
                helper.setText(R.id.tv_commodity_money_type, R.string.commodity_type_vip);
                helper.setText(R.id.tv_commodity_money, mContext.getString(R.string.rmb, item.getGoodsVipPrice()));
                helper.setText(R.id.tv_commodity_money_before, mContext.getString(R.string.commodity_normal_price, item.getGoodsSalePrice()));
            } else {
                //普通会员商品
                helper.setText(R.id.tv_commodity_money_type, R.string.commodity_type_normal);
                helper.setText(R.id.tv_commodity_money, mContext.getString(R.string.rmb, item.getGoodsSalePrice()));
                helper.setText(R.id.tv_commodity_money_before, mContext.getString(R.string.commodity_vip_price, item.getGoodsVipPrice()));
            }

        }
        // The maximum is set before the current count.
        addCartView.setMaxCount(item.getQit());
        addCartView.setCommodityCount(item.getGoodsNumber());
        // A new listener is set on every bind, so a recycled stepper writes into the item now
        // shown in its row, not one bound earlier.
        addCartView.setCountChangeListener(new AddCartView.CountChangeListener() {
            @Override
            public void commodityCountChange(CommodityBean bean, int countNum, boolean isReachMaxOrMin, View view) {
                if (isReachMaxOrMin) {
                    if (listener != null) {
                        // Forwards the bound item rather than the bean argument passed by the
                        // stepper.
                        listener.commodityCountChange(item, countNum, isReachMaxOrMin, view);
                    }
                }
                // The item is updated and posted on every change, including boundary hits, after
                // any forwarding.
                item.setGoodsNumber(countNum);
                EventBus.getDefault().post(item);
            }
        });
        helper.addOnClickListener(R.id.add_cart);
        helper.addOnClickListener(R.id.iv_add);
    }

    public void setCountChangeListener(AddCartView.CountChangeListener listener) {
        this.listener = listener;
    }
}
