/*
 * Binds a NewsBean to a video row: a MyJzvdStd player with the item's URL, title and poster, then
 * the play count, duration, author, avatar and comment count, plus an overlay group that hides
 * when the player reports a click.
 */
package com.dortanor.zd_video.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_common.utils.CommonUtils;
import com.dortanor.zd_common.utils.GlideUtils;
import com.dortanor.zd_common.widget.CommonRefreshAdapter;
import com.dortanor.zd_video.R;
import com.dortanor.zd_video.bean.NewsBean;
import com.dortanor.zd_video.view.MyJzvdStd;

import java.util.List;

public class VideoListAdapter extends CommonRefreshAdapter<NewsBean> {
    public VideoListAdapter(int layoutResId, @Nullable List<NewsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        super.convert(helper, item);

        Group viewsGroup = (Group) helper.getView(R.id.viewsGroup);
        // Reset to visible on each bind, so a reused row whose overlay was hidden by an earlier
        // click shows it again.
        viewsGroup.setVisibility(View.VISIBLE);

        MyJzvdStd videoPlayer = helper.getView(R.id.videoPlayer);
        videoPlayer.setUp(item.getVideoUrl(), item.getTitle(), 0);
        GlideUtils.showImage(mContext, item.getVideoThumb(), videoPlayer.posterImageView);

        // Replaced on every bind and capturing this row's group, so a click hides only the overlay
        // of the row it belongs to.
        videoPlayer.setClickCallback(new MyJzvdStd.ClickCallback() {
            @Override
            public void callback() {
                viewsGroup.setVisibility(View.GONE);
            }
        });

        helper.setText(R.id.tvTitle, item.getTitle());
        // formatNumber renders the item's view count, followed by the 次播放 suffix.
        helper.setText(R.id.tvViews, CommonUtils.formatNumber(item.getVideoViews()) + "次播放");
        helper.setText(R.id.tvDuration, CommonUtils.getVideoDuration(item.getDuration()));

        helper.setText(R.id.tvName, item.getAuthor());
        helper.setText(R.id.tvCommentNum, CommonUtils.formatNumber(item.getCommentNum()));

        GlideUtils.showImage(mContext, item.getAuthorAvatar(),
                (ImageView) helper.getView(R.id.ivAvatar));

        // Taps on these two views are delivered to the adapter's child-click listener.
        helper.addOnClickListener(R.id.tvFocus)
                .addOnClickListener(R.id.ivMore);
    }
}
