/*
 * Binds coupons attached to a red packet as rows showing the plain amount (without a currency
 * sign), the threshold, the end date and a usage note.
 */
package com.dortanor.zd_hongbao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_hongbao.R;
import com.dortanor.zd_hongbao.bean.CouponsBean;

import java.util.List;

public class RedPacketCouponsAdapter extends BaseQuickAdapter<CouponsBean, BaseViewHolder> {

    public RedPacketCouponsAdapter(int layoutResId, List<CouponsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsBean item) {

        helper.setText(R.id.tvMoney, item.getSubAmount());
        helper.setText(R.id.tvDes, "满" + item.getMeetAmount() + "元可用");
        helper.setText(R.id.tvTime, "有效期至" + item.getTicketEndTime());
        // The phone is read from the shared config singleton at bind time. Every row therefore
        // shows the current user's number, not a value from the coupon.
        helper.setText(R.id.tvUsePhone, "限门店付款时使用，限手机号" + CommonConfig.getInstance().getZdUserPhone() + "使用");

    }
}
