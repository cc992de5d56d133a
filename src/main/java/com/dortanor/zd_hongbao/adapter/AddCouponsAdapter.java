/*
 * Binds each coupon bean to a list row that shows either an "add" placeholder or a filled coupon
 * card. The bean's sub amount decides which. Filled cards show the amount with a resized currency
 * sign, the spending threshold and the end date.
 */
package com.dortanor.zd_hongbao.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_hongbao.R;
import com.dortanor.zd_hongbao.bean.CouponsBean;

import java.util.List;

public class AddCouponsAdapter extends BaseQuickAdapter<CouponsBean, BaseViewHolder> {

    public AddCouponsAdapter(int layoutResId, List<CouponsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsBean item) {

        // A null or empty sub amount marks the row as a placeholder, so only the add icon shows
        // and the coupon details are hidden.
        if (TextUtils.isEmpty(item.getSubAmount())) {
            helper.getView(R.id.ivAdd).setVisibility(View.VISIBLE);
            helper.getView(R.id.clCouponInfo).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ivAdd).setVisibility(View.GONE);
            helper.getView(R.id.clCouponInfo).setVisibility(View.VISIBLE);

            SpannableString spannableString = new SpannableString("￥" + item.getSubAmount());
            // The span covers only index 0, the currency sign. The int constructor takes raw
            // pixels, so this sign does not follow the user's font scale.
            AbsoluteSizeSpan currencySignSpan = new AbsoluteSizeSpan(23);
            spannableString.setSpan(currencySignSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            helper.setText(R.id.tvMoney, spannableString);

            helper.setText(R.id.tvDes, "满" + item.getMeetAmount() + "元可用");

            helper.setText(R.id.tvTime, "有效期至" + item.getTicketEndTime());

        }

    }
}
