/*
 * Binds each BalanceBean's remark, create time and amount strings into item_deal_detail rows.
 * GoldDetailAdapter uses the same layout. All other list behaviour comes from
 * CommonRefreshAdapter.
 */
package com.dortanor.zd_user.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_common.widget.CommonRefreshAdapter;
import com.dortanor.zd_user.R;
import com.dortanor.zd_user.bean.BalanceBean;

import java.util.List;

/**
 * 余额明细
 */
public class BalanceDetailAdapter extends CommonRefreshAdapter<BalanceBean> {

    public BalanceDetailAdapter(List<BalanceBean> data) {
        super(R.layout.item_deal_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceBean item) {
        // Values are shown exactly as the bean holds them, with no formatting.
        helper.setText(R.id.tvRemark, item.getRemark())
                .setText(R.id.tvTime, item.getCreateTime())
                .setText(R.id.tvAmount, item.getAmount());
    }
}
