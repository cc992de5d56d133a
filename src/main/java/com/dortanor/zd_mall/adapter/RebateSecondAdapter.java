/*
 * Lists second-level categories with a circular logo and a title, styling each row by its checked
 * flag. Selection lives in the beans and the adapter only reflects it, so a changed flag shows
 * only after a rebind.
 */
package com.dortanor.zd_mall.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.bean.RebateClassifyBean;
import com.dortanor.zd_mall.utils.GlideUtils;

import java.util.List;

public class RebateSecondAdapter extends BaseQuickAdapter<RebateClassifyBean.ClassifyBean, BaseViewHolder> {
    public RebateSecondAdapter(int layoutResId, @Nullable List<RebateClassifyBean.ClassifyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RebateClassifyBean.ClassifyBean item) {
        GlideUtils.showCircleImage(mContext, item.getImg(), (ImageView) helper.getView(R.id.iv_item_second_logo));
        helper.setText(R.id.tv_item_second_title, item.getCategoryName());
        // Both branches set all three properties, so a recycled row never keeps the highlight of
        // its previous item; background resource 0 removes the drawable.
        if (item.isChecked()) {
            helper.setVisible(R.id.image_selected, true);
            helper.setBackgroundRes(R.id.tv_item_second_title, R.drawable.shape_menu_text_bg);
            helper.setTextColor(R.id.tv_item_second_title, mContext.getResources().getColor(R.color.white));
        } else {
            helper.setVisible(R.id.image_selected, false);
            helper.setBackgroundRes(R.id.tv_item_second_title, 0);
            helper.setTextColor(R.id.tv_item_second_title, mContext.getResources().getColor(R.color.text6));
        }
    }
}
