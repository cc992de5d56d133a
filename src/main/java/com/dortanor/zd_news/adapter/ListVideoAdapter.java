/*
 * Binds each video entity to a thumbnail row and makes a tap on the thumbnail open the short-video
 * player screen with that entity and its id.
 */
package com.dortanor.zd_news.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.utils.GlideUtils;
import com.dortanor.zd_news.R;
import com.dortanor.zd_video.tiktok.TikTokActivity;

import java.util.List;

public class ListVideoAdapter extends BaseQuickAdapter<NewsEntity,BaseViewHolder> {

    public ListVideoAdapter(List<NewsEntity> data) {
        super(R.layout.item_news_list_video_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsEntity item) {

        GlideUtils.showImage(mContext,item.getVideoThumb(),
                (ImageView) helper.getView(R.id.img_icon));
        // The listener is set again on every bind and captures the bound item, so a recycled row
        // opens the entity it currently shows.
        helper.getView(R.id.img_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, TikTokActivity.class)
                        .putExtra("Intent_Key",item)
                        .putExtra("news_item_id",item.getNewsId()));
            }
        });
    }
}
