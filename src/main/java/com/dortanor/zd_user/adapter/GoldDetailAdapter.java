/*
 * Binds GoldBean entries into item_deal_detail rows, the same layout BalanceDetailAdapter uses.
 * pointsAmount goes in the amount slot.
 */
package com.dortanor.zd_user.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_common.widget.CommonRefreshAdapter;
import com.dortanor.zd_user.R;
import com.dortanor.zd_user.bean.GoldBean;

import java.util.List;

/**
 * 金币明细
 */
public class GoldDetailAdapter extends CommonRefreshAdapter<GoldBean> {

    public GoldDetailAdapter(List<GoldBean> data) {
        super(R.layout.item_deal_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoldBean item) {
        // Remark, time and pointsAmount are shown as the raw strings from the bean.
        helper.setText(R.id.tvRemark, item.getRemark())
                .setText(R.id.tvTime, item.getCreateTime())
                .setText(R.id.tvAmount, item.getPointsAmount());
    }
}
