/*
 * Shows shopping-cart rows with a checkbox, picture, name and prices, in one of two modes fixed at
 * construction. In normal mode each row has a quantity stepper: changes are written into the item,
 * a row is dropped when its count reaches zero, and each change goes to the listener set through
 * setGoodsNumberChangeListener. In edit mode the stepper and the delete button are hidden. Clicks
 * on the checkbox, the row and the add-cart icon go to the child-click listener.
 */
package com.dortanor.zd_mall.adapter;

import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.bean.api.CommodityBean;
import com.dortanor.zd_mall.utils.CommonUtils;
import com.dortanor.zd_mall.utils.GlideUtils;
import com.dortanor.zd_mall.widget.AddCartView;

import java.util.List;

public class ShopCartAdapter extends BaseQuickAdapter<CommodityBean, BaseViewHolder> {
    /**
     * Set only through the constructor; no setter changes it later.
     */
    private boolean isEdit;
    private AddCartView.CountChangeListener goodsNumberChangeListener;

    public ShopCartAdapter(int layoutResId, @Nullable List<CommodityBean> data, boolean isEdit) {
        super(layoutResId, data);
        this.isEdit = isEdit;
    }


    @Override
    protected void convert(BaseViewHolder holder, CommodityBean item) {
        ImageView ivCommodityIcon = holder.getView(R.id.iv_commodity_icon);
        GlideUtils.showStoreOrGoodsImage(mContext, item.getImage(), ivCommodityIcon);
        Button button = holder.getView(R.id.bt_delete);
        holder.setText(R.id.tv_commodity_name, item.getGoodsName());
        // The checkbox mirrors the item's check flag, and its clicks go to the child-click
        // listener.
        holder.setChecked(R.id.cb_commodity, item.isCheck());
        holder.addOnClickListener(R.id.cb_commodity);
        holder.addOnClickListener(R.id.view_commodity);
        //编辑
        if (isEdit) {
            // setGone with false removes the view from the layout, and true shows it.
            holder.setGone(R.id.add_cart, false);
            holder.setGone(R.id.bt_delete, false);
        } else {
            holder.setGone(R.id.add_cart, true);
            holder.setGone(R.id.bt_delete, true);
            AddCartView addCartView = holder.getView(R.id.add_cart);
            addCartView.setMaxCount(item.getQit());
            addCartView.setCommodityCount(item.getGoodsNumber());
            addCartView.setCountChangeListener((bean, countNum, isReachMaxOrMin, view) -> {
                item.setGoodsNumber(countNum);
                // A count of 0 removes the row at its current adapter position before the listener
                // is told, so the listener sees the list without that item.
                if (countNum == 0) {
                    remove(holder.getAdapterPosition());
                }
                // The listener gets the bound item and the new count, including the zero case.
                if (goodsNumberChangeListener != null) {
                    goodsNumberChangeListener.commodityCountChange(item, countNum, isReachMaxOrMin, view);
                }
            });
            holder.addOnClickListener(R.id.iv_add_cart);
        }

        // Cart rows always show the VIP price as the main price, with the formatted sale price
        // after the normal label, whatever the user type.
        holder.setText(R.id.tv_commodity_money_type, R.string.commodity_type_vip);
        holder.setText(R.id.tv_commodity_money, mContext.getString(R.string.yuan_rmb) + CommonUtils.formatPrice(item.getGoodsVipPrice()));
        holder.setText(R.id.tv_commodity_money_before,
                mContext.getString(R.string.commodity_type_normal) + CommonUtils.formatPrice(item.getGoodsSalePrice()));
    }

    public void setGoodsNumberChangeListener(AddCartView.CountChangeListener listener) {
        goodsNumberChangeListener = listener;
    }

}
