/*
 * Lists cash red packets in one of two forms, chosen by the layout type passed to the constructor.
 * Type 1 is for packets the user grabbed, and any other value is for packets the user sent. Both
 * forms show a fixed icon and title, plus the amount with a resized currency sign. Grabbed rows
 * add the sender and the time. Sent rows add the audit status and the remaining count.
 */
package com.dortanor.zd_hongbao.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_common.utils.GlideUtils;
import com.dortanor.zd_hongbao.R;
import com.dortanor.zd_hongbao.bean.RedPacket;

import java.util.List;

public class RedpacketListAdapter extends BaseQuickAdapter<RedPacket, BaseViewHolder> {


    /**
     * Fixed for the adapter's life. Only 1 is tested for, so values such as 0 or 3 fall through to
     * the sent form.
     */
    private int layoutType;//1抢到的,2发的

    public RedpacketListAdapter(int layoutResId, List<RedPacket> data, int layoutType) {
        super(layoutResId, data);
        this.layoutType = layoutType;
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacket item) {

        GlideUtils.showAvatar(mContext, R.mipmap.wallet_red_packet, (ImageView) helper.getView(R.id.imageView));
        helper.setText(R.id.tvTitle, "现金红包");

        if (layoutType == 1) {

            SpannableString spannableString = new SpannableString("￥" + item.getPacketAmount());
            AbsoluteSizeSpan currencySignSpan = new AbsoluteSizeSpan(ConvertUtils.sp2px(15));
            spannableString.setSpan(currencySignSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            helper.setText(R.id.tvAmount, spannableString);
            helper.setText(R.id.tvTime, item.getOrderPacketTime() + "抢到" + item.getNickname() + "的现金红包");

            // Both branches set the visibility of these views, so a recycled row never keeps the
            // other form's state.
            helper.getView(R.id.tvDes).setVisibility(View.GONE);
            helper.getView(R.id.tvMeetAmount).setVisibility(View.GONE);

        } else {

            // Sent rows show the packet's total amount, while grabbed rows show the single packet
            // amount.
            SpannableString spannableString = new SpannableString("￥" + item.getTotalAmount());
            AbsoluteSizeSpan currencySignSpan = new AbsoluteSizeSpan(ConvertUtils.sp2px(15));
            spannableString.setSpan(currencySignSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            helper.setText(R.id.tvAmount, spannableString);
            helper.setText(R.id.tvTime, item.getAuditTime() + "发出");

            // Status 1 reads pending, 2 reads approved, and any other value, including 0, reads as
            // not approved.
            helper.setText(R.id.tvStatus, item.getAuditStatus() == 1 ? "待审核" : item.getAuditStatus() == 2 ? "审核通过" : "审核未通过");
            helper.setText(R.id.tvDes, "共" + item.getPacketNum() + "个，还剩" + item.getPacketRemainNum() + "个");
            helper.getView(R.id.tvDes).setVisibility(View.VISIBLE);
            helper.getView(R.id.tvMeetAmount).setVisibility(View.GONE);
        }
    }
}
