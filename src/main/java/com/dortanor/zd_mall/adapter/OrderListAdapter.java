/*
 * Builds one row per order, showing the store picture and name, the order time, a summary of
 * items, the total amount and a status text. The order state number picks which action button is
 * visible, what it says, and the status colour. Clicks on the two buttons, the store picture and
 * the store name go to the adapter's child-click listener.
 */
package com.dortanor.zd_mall.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.bean.OrderEntity;
import com.dortanor.zd_mall.utils.CommonUtils;
import com.dortanor.zd_mall.utils.GlideUtils;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderEntity, BaseViewHolder> {
    public OrderListAdapter(int layoutResId, @Nullable List<OrderEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderEntity item) {
        ImageView ivCommodityIcon = helper.getView(R.id.iv_store_icon);
        GlideUtils.showStoreOrGoodsImage(mContext, item.getMerchantImage(), ivCommodityIcon);
        helper.setText(R.id.tv_store_name, item.getMerchantName());
        helper.setText(R.id.tv_order_time, item.getOrderTime());
        // The summary is the first goods name followed by "等", the category count and "件商品"; for
        // example, a first item "Apple" with category 3 gives "Apple等3件商品".
        helper.setText(R.id.tv_order_commodity, item.getFirstGoodsName() + "等" + item.getCategory() + "件商品");
        helper.setText(R.id.tv_order_money, mContext.getString(R.string.rmb, item.getTotalMoney()));
        int orderState = item.getOrderStateType();
        // The status text comes from CommonUtils.getOrderState, and state 3 replaces it in the
        // switch below.
        helper.setText(R.id.tv_order_status, CommonUtils.getOrderState(orderState));
        // Both buttons are reset before the switch, because a recycled row keeps whatever a
        // previous order left on it.
        helper.setVisible(R.id.bt_order, true);
        helper.getView(R.id.bt_delete_order).setVisibility(View.GONE);
        switch (orderState) {
            // State 1 keeps the main button with the order_1 label, state 2 swaps it for the
            // delete button, and state 3 and any other state hide both.
            case 1:
                helper.setText(R.id.bt_order, R.string.order_1);
                break;
            case 2:
                helper.setVisible(R.id.bt_delete_order, true);
                helper.getView(R.id.bt_order).setVisibility(View.GONE);
                break;
            case 3:
                helper.setText(R.id.bt_order, R.string.order_go_score);
                helper.getView(R.id.bt_order).setVisibility(View.GONE);
                helper.setText(R.id.tv_order_status, R.string.result_title_success);
                break;
            default:
                helper.getView(R.id.bt_order).setVisibility(View.GONE);
                break;
        }
        // States 1, 5 and 6 draw the status in red, and every other state uses the grey text9
        // colour.
        if (orderState == 1 || orderState == 5 || orderState == 6) {
            helper.setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.main_red));
        } else {
            helper.setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.text9));
        }
        helper.addOnClickListener(R.id.bt_order)
                .addOnClickListener(R.id.bt_delete_order)
                .addOnClickListener(R.id.iv_store_icon)
                .addOnClickListener(R.id.tv_store_name);
    }
}
