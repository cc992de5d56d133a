/*
 * Gives each list row a JzvdStd player prepared with the item's play URL.
 */
package com.dortanor.zd_video.adapter;

import cn.jzvd.JzvdStd;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_video.R;

import java.util.List;

public class RecycleVideoAdapter extends BaseQuickAdapter<NewsEntity, BaseViewHolder> {
    public RecycleVideoAdapter(int layoutResId, @Nullable List<NewsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsEntity item) {
        JzvdStd videoPlayer = helper.getView(R.id.video_view);
        // The title is left empty; setUp runs on every bind, so a reused row's player takes the
        // new item's URL.
        videoPlayer.setUp(item.getVideoPlayUrl(), "", 0);
    }

}
