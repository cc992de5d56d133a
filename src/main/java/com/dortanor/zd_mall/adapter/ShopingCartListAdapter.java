/*
 * Binds one cart row per merchant: the store name, a store-level check box, and a nested list of
 * that merchant's goods drawn by a ShopCartAdapter built anew on each bind. Tapping a good's check
 * box flips that good's flag, sets the merchant's flag to true only if every good is now checked,
 * redraws the outer list and posts an EventChecked on the default EventBus. Count changes from the
 * nested list go first to the outer listener; the merchant row is then removed if its goods list
 * is empty, or its totals are recomputed. The isEdit flag hides the totals area and is handed to
 * each nested adapter.
 */
package com.dortanor.zd_mall.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.bean.CartEntity;
import com.dortanor.zd_mall.bean.api.CommodityBean;
import com.dortanor.zd_mall.bean.api.EventChecked;
import com.dortanor.zd_mall.constants.Constants;
import com.dortanor.zd_mall.utils.BigDecimalUtil;
import com.dortanor.zd_mall.utils.CommonUtils;
import com.dortanor.zd_mall.widget.AddCartView;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车适配器 解决：
 * 1.全选单个商品带出的商家全选和店铺刷新
 */
public class ShopingCartListAdapter extends BaseQuickAdapter<CartEntity, BaseViewHolder> {

    /**
     * Receives every count change from any merchant's nested list; when null, the row still
     * updates or removes itself but nothing is forwarded.
     */
    AddCartView.CountChangeListener listener;
    CommodityClickListener commodityClickListener;

    /**
     * Read on every bind, both to show or hide the totals area and to set the mode of the nested
     * goods adapter.
     */
    private boolean isEdit;

    public ShopingCartListAdapter(int layoutResId, @Nullable List<CartEntity> data,boolean isEdit) {
        super(layoutResId, data);
        this.isEdit = isEdit;
    }

    /**
     * Redraws every row because convert reads isEdit per row and builds fresh nested adapters with
     * the new value.
     */
    public void setEdit(boolean edit) {
        this.isEdit = edit;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CartEntity item) {
        helper.setText(R.id.tv_store_name,item.getMerchantName());
        helper.setChecked(R.id.cb_store_all, item.isCheck());
        helper.addOnClickListener(R.id.cb_store_all);
        helper.addOnClickListener(R.id.t_submit);
        helper.addOnClickListener(R.id.tv_store_name);
        // Each bind gives the nested list a new layout manager and adapter, so a recycled row
        // never keeps the previous merchant's goods; nested scrolling is turned off so the inner
        // list does not scroll apart from the outer one.
        RecyclerView commodityList = helper.getView(R.id.rv_commodity_list);
        commodityList.setNestedScrollingEnabled(false);
        commodityList.setLayoutManager(new LinearLayoutManager(mContext));
        // With BaseViewHolder.setGone, false hides the view, so totals are shown and computed only
        // outside edit mode.
        if (isEdit){
            helper.setGone(R.id.cl_money, false);
        }else {
            helper.setGone(R.id.cl_money, true);
            //计算金额与优惠
            updatePrice(helper, item);
        }
        ShopCartAdapter adapter = new ShopCartAdapter(R.layout.layout_shoping_cart_commodity_item,item.getMerchantGoodsDTOS(),isEdit);
        commodityList.setAdapter(adapter);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            switch (view.getId()) {
                case R.id.cb_commodity:
                    // 商品选择框
                    List<CommodityBean> beans = item.getMerchantGoodsDTOS();
                    // Flips the tapped good's flag directly on the merchant's list, which the
                    // nested adapter shares.
                    beans.get(position).setCheck(!item.getMerchantGoodsDTOS().get(position).isCheck());
                    adapter.notifyDataSetChanged();

                    // Returns on the first unchecked good, so the merchant flag becomes true only
                    // when all goods are checked; for example, with three goods and two checked it
                    // stays false, and checking the third sets it true.
                    for (CommodityBean bean : beans) {
                        if (!bean.isCheck()) {
                            item.setCheck(false);
                            // Redrawing the outer list rebinds every merchant row, which rebuilds
                            // their nested adapters and totals.
                            notifyDataSetChanged();
                            EventBus.getDefault().post(new EventChecked());
                            return;
                        }
                    }

                    item.setCheck(true);
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new EventChecked());

                    break;
                case R.id.view_commodity:
                    //商品点击
                    if (commodityClickListener != null){
                        commodityClickListener.commodityClick(view,item.getMerchantGoodsDTOS().get(position));
                    }
                    break;
            }
        });
        // 商品数量变化回调
        adapter.setGoodsNumberChangeListener(new AddCartView.CountChangeListener() {
            @Override
            public void commodityCountChange(CommodityBean goodsBean, int count, boolean isCountChange, View v) {
                // 回调
                if (listener != null){
                    listener.commodityCountChange(goodsBean,count,isCountChange,v);
                }
                //店铺下已无商品时移除该店铺，否则更新金额
                if (item.getMerchantGoodsDTOS().size() == 0){
                    // Uses the holder's adapter position at callback time rather than at bind
                    // time, so earlier removals do not shift it onto the wrong merchant.
                    remove(helper.getAdapterPosition());
                }else {
                    updatePrice(helper, item);
                }
            }
        });

    }

    public void setCountChangeListener(AddCartView.CountChangeListener listener) {
        this.listener = listener;
    }

    public interface CommodityClickListener{
        void commodityClick(View view,CommodityBean bean);
    }
    public void setCommodityClickListener(CommodityClickListener listener) {
        this.commodityClickListener = listener;
    }

    /**
     * @Desp 计算店铺下商品的总支付金额 以及总优惠金额
     **/
    private void updatePrice(BaseViewHolder holder, CartEntity cart) {

        // money sums VIP price times count and money_2 sums sale price times count, over checked
        // goods only; for example sale 10, VIP 8, count 2 plus sale 5, VIP 5, count 1 gives money
        // 21, money_2 25 and a shown discount of 4.
        BigDecimal money = BigDecimal.valueOf(0);
        BigDecimal money_2 = BigDecimal.valueOf(0);
        List<CommodityBean> beans = cart.getMerchantGoodsDTOS();
        for (CommodityBean bean : beans) {
            if (bean.isCheck()) {
                money = money.add(BigDecimalUtil.mul(bean.getGoodsVipPrice(), bean.getGoodsNumber()));
                money_2 = money_2.add(BigDecimalUtil.mul(bean.getGoodsSalePrice(), bean.getGoodsNumber()));
            }
        }


        // Only the "VIP" user type shows the discount line with money_2 minus money; any other
        // type hides it and shows the no_vip text, while both show money_2 as the total.
        if (TextUtils.equals(Constants.getInstance().getUserType(),"VIP")){
            holder.setGone(R.id.tv_discount, true);
            holder.setText(R.id.tv_discount_money, mContext.getString(R.string.member_discount, CommonUtils.formatPrice(money_2.subtract(money))));
            holder.setText(R.id.tv_all_money, mContext.getString(R.string.yuan_rmb) + CommonUtils.formatPrice(money_2));
        }else {
            holder.setGone(R.id.tv_discount, false);
            holder.setText(R.id.tv_discount_money, R.string.no_vip);
            holder.setText(R.id.tv_all_money, mContext.getString(R.string.yuan_rmb) + CommonUtils.formatPrice(money_2));
        }


    }
}
