/*
 * Binds each coupon bean to a row showing the merchant icon and name, the end date, a usage note
 * with the merchant phone, and the amount with a resized currency sign. Rows whose ticket state is
 * 2 are greyed out with an expired mark and an overlay. Every other state sets those views back,
 * because recycled rows keep the look of the last bean they showed.
 */
package com.dortanor.zd_hongbao.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_common.utils.GlideUtils;
import com.dortanor.zd_hongbao.R;
import com.dortanor.zd_hongbao.bean.CouponsBean;

import java.util.List;

public class CouponsListAdapter extends BaseQuickAdapter<CouponsBean, BaseViewHolder> {

    public CouponsListAdapter(int layoutResId, List<CouponsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsBean item) {

        GlideUtils.showImage(mContext, item.getMerchantIcon(), (ImageView) helper.getView(R.id.imageView));
        helper.setText(R.id.tvTitle, item.getMerchantName());
        helper.setText(R.id.tvDes, "有效期至" + item.getTicketEndTime());
        // A null or empty merchant phone becomes "", so the note never reads "null" where the
        // phone would be.
        helper.setText(R.id.tvTime, "限门店付款时选择使用，限登陆账号为手机号" + (TextUtils.isEmpty(item.getMerchantPhone()) ? "" : item.getMerchantPhone()) + "使用");

        SpannableString spannableString = new SpannableString("￥" + item.getSubAmount());
        // sp2px(15) turns 15 sp into pixels, so the currency sign grows with the user's font size
        // setting.
        AbsoluteSizeSpan currencySignSpan = new AbsoluteSizeSpan(ConvertUtils.sp2px(15));
        spannableString.setSpan(currencySignSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.tvAmount, spannableString);
        helper.setText(R.id.tvMeetAmount, "满" + item.getMeetAmount() + "元可用");

        // Expired: amount texts turn grey, the status image shows the expired mark and the overlay
        // appears; any other state puts the layout's look back on a recycled row.
        if (item.getTicketState() == 2) {//已过期
            helper.setTextColor(R.id.tvAmount, Color.parseColor("#cccccc"));
            helper.setTextColor(R.id.tvMeetAmount, Color.parseColor("#cccccc"));
            helper.setBackgroundRes(R.id.ivStatus, R.mipmap.coupons_expired);
            helper.setVisible(R.id.viewOverlay, true);
        } else {
            helper.setTextColor(R.id.tvAmount, mContext.getResources().getColor(R.color.main_color));
            helper.setTextColor(R.id.tvMeetAmount, mContext.getResources().getColor(R.color.text_999999));
            // A resource id of 0 removes the background, so an expired mark from an earlier bind
            // is cleared.
            helper.setBackgroundRes(R.id.ivStatus, 0);
            helper.setVisible(R.id.viewOverlay, false);
        }
    }
}
