/*
 * Feeds banner entries to a carousel in which each page is an ImageView inflated from the
 * banner_image layout. Page images load through Glide, with a placeholder shown until each image
 * arrives.
 */
package com.dortanor.zd_mall.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.bean.taodian.BannerEntity;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<BannerEntity, BannerImageAdapter.BannerViewHolder> {

    public BannerImageAdapter(List<BannerEntity> mData) {
        super(mData);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView itemView = (ImageView) BannerUtils.getView(parent, R.layout.banner_image);
        return new BannerViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // getRealPosition maps the carousel position to an index in the data list before the
        // entry's view type is read, so the type comes from the item actually displayed.
        return getData(getRealPosition(position)).getViewType();
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerEntity data, int position, int size) {
        // The placeholder stays visible while loading, and the source is whatever getImageRes
        // returns.
        Glide.with(holder.itemView)
                .load(data.getImageRes())
                .placeholder(R.drawable.goods_nomal)
                .into(holder.imageView);
    }

    /**
     * Keeps the inflated root as its image, since the page layout's root is the ImageView itself.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
