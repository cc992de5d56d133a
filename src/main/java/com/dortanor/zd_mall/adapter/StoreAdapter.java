/*
 * Binds a store row with its image, name, score, monthly sales and address, plus a three-column
 * grid of its goods drawn by a StoreHomeCommodityAdapter. A tap on any good in that grid is
 * reported as a click on the whole store row, so the owner's item click listener gets the store's
 * position rather than the good's.
 */
package com.dortanor.zd_mall.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.bean.store.StoreEntity;
import com.dortanor.zd_mall.utils.GlideUtils;

import java.util.List;

public class StoreAdapter extends BaseQuickAdapter<StoreEntity, BaseViewHolder> {
    public StoreAdapter(int layoutResId, @Nullable List<StoreEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreEntity item) {
        ImageView imageView = helper.getView(R.id.iv_store_icon);
        GlideUtils.showStoreOrGoodsImage(mContext,item.getHeadImg(),imageView);
        helper.setText(R.id.tv_store_name,item.getMerchantName());
        helper.setText(R.id.tv_store_score,String.valueOf(item.getScore()));
        helper.setText(R.id.tv_volume,mContext.getString(R.string.order_amount_month,item.getMonthSale()));
        helper.setText(R.id.tv_address,mContext.getString(R.string.address_store,item.getAddress()));

        RecyclerView recyclerView = helper.getView(R.id.rv_store_home_commodity);
        // A new grid manager and adapter are set on each bind, replacing whatever a recycled row
        // held.
        GridLayoutManager manager = new GridLayoutManager(mContext,3);
        recyclerView.setLayoutManager(manager);

        StoreHomeCommodityAdapter commodityAdapter = new StoreHomeCommodityAdapter(R.layout.layout_store_item_home_commodity_item,item.getGoodsList());
        recyclerView.setAdapter(commodityAdapter);
        // The grid's own position is dropped; the store position is read from the holder at tap
        // time, and the nested RecyclerView is passed as the clicked view.
        commodityAdapter.setOnItemClickListener((adapter, view, position) -> setOnItemClick(recyclerView,helper.getAdapterPosition()));
    }
}
