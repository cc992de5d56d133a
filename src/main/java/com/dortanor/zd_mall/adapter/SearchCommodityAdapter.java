/*
 * Shows commodities as search results, each with a picture, name, a price pair and an AddCartView
 * stepper. Prices follow a fixed order: a nonzero special price comes first, and otherwise the
 * user type decides between VIP and normal pricing. Every count change on the stepper writes the
 * new count into the item and posts the item on the default EventBus; there is no outside listener
 * and no click forwarding for the stepper.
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

public class SearchCommodityAdapter extends BaseQuickAdapter<CommodityBean, BaseViewHolder> {
    public SearchCommodityAdapter(int layoutResId, @Nullable List<CommodityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityBean item) {
        ImageView ivCommodityIcon = helper.getView(R.id.iv_commodity_icon);
        GlideUtils.showStoreOrGoodsImage(mContext, item.getImage(), ivCommodityIcon);
        helper.setText(R.id.tv_commodity_name, item.getGoodsName());
        // A special price is used only when it is not exactly 0; for example, a special price of 0
        // with a VIP user shows the VIP price.
        if (item.getSpecialPrice() != 0f) {
            helper.setText(R.id.tv_commodity_money_type, R.string.commodity_type_special);
            helper.setText(R.id.tv_commodity_money, mContext.getString(R.string.rmb, item.getSpecialPrice()));
            TextView tvCommodityMoneyBefore = helper.getView(R.id.tv_commodity_money_before);
            // Each branch sets the strike-through itself, so the secondary price is crossed out in
            // all three cases.
            tvCommodityMoneyBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            helper.setText(R.id.tv_commodity_money_before, mContext.getString(R.string.commodity_normal_price, item.getGoodsSalePrice()));
        } else {
            // Only the exact user type "VIP" gets VIP pricing; null or any other value falls
            // through to normal pricing.
            if (TextUtils.equals(Constants.getInstance().getUserType(), "VIP")) {
                helper.setText(R.id.tv_commodity_money_type, R.string.commodity_type_vip);
                helper.setText(R.id.tv_commodity_money, mContext.getString(R.string.rmb, item.getGoodsVipPrice()));
                TextView tvCommodityMoneyBefore = helper.getView(R.id.tv_commodity_money_before);
                tvCommodityMoneyBefore.getPaint().setAntiAlias(true);
                tvCommodityMoneyBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvCommodityMoneyBefore.setText(mContext.getString(R.string.commodity_normal_price, item.getGoodsSalePrice()));
            } else {
                helper.setText(R.id.tv_commodity_money_type, R.string.commodity_type_normal);
                helper.setText(R.id.tv_commodity_money, mContext.getString(R.string.rmb, item.getGoodsSalePrice()));
                TextView tvCommodityMoneyBefore = helper.getView(R.id.tv_commodity_money_before);
                tvCommodityMoneyBefore.getPaint().setAntiAlias(true);
                tvCommodityMoneyBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // Non-VIP users see the VIP price as the crossed-out secondary line.
                tvCommodityMoneyBefore.setText(mContext.getString(R.string.commodity_vip_price, item.getGoodsVipPrice()));
            }
        }
        AddCartView addCartView = helper.getView(R.id.add_cart);
        // The maximum is set before the current count.
        addCartView.setMaxCount(item.getQit());
        addCartView.setCommodityCount(item.getGoodsNumber());
        // The listener is replaced on every bind so the callback targets the item currently in the
        // row; the boundary flag is ignored.
        addCartView.setCountChangeListener(new AddCartView.CountChangeListener() {
            @Override
            public void commodityCountChange(CommodityBean bean, int countNum, boolean isReachMaxOrMin, View view) {
                item.setGoodsNumber(countNum);
                EventBus.getDefault().post(item);
            }
        });
    }
}
