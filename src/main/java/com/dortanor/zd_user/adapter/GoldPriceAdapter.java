/*
 * Shows recharge tiers from GoldBean: the amount with a 金币 suffix, the price with a ¥ prefix, and
 * a background picked by the bean's selected flag. Selection lives in the beans, so callers change
 * the flags and refresh the adapter.
 */
package com.dortanor.zd_user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_user.R;
import com.dortanor.zd_user.bean.GoldBean;

import java.util.List;

/**
 * 金币充值档位，选中项高亮
 */
public class GoldPriceAdapter extends BaseQuickAdapter<GoldBean, BaseViewHolder> {

    public GoldPriceAdapter(List<GoldBean> data) {
        super(R.layout.item_gold_price, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoldBean item) {
        // For example, pointsAmount "100" and pointsPrice "9.9" give "100金币" and "¥9.9". A null
        // value is joined as the text "null".
        helper.setText(R.id.tvGoldAmount, item.getPointsAmount() + "金币")
                .setText(R.id.tvGoldPrice, "¥" + item.getPointsPrice())
                .setBackgroundRes(R.id.llGoldPrice, item.isSelected() ? R.drawable.bg_gold_price_selected : R.drawable.bg_gold_price);
    }
}
