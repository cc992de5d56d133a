/*
 * One page of the vertical video pager. newInstance stores the news entry as a Parcelable
 * argument, and initView reads it back, fills the title and author and sets up the MyJzvdStd
 * player with the play url and a Glide-loaded thumbnail. Playback follows the fragment lifecycle:
 * onResume starts the video and onPause releases the players.
 */
package com.dortanor.zd_video.tiktok;

import android.os.Bundle;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.mvp.view.LazyFragment;
import com.dortanor.zd_common.utils.GlideUtils;
import com.dortanor.zd_video.R;
import com.dortanor.zd_video.di.DaggerVideoComponent;
import com.dortanor.zd_video.presenter.TikTokPresenter;
import com.dortanor.zd_video.view.MyJzvdStd;

/**
 * 小视频的一页：ViewPager2 只让当前页 resume，当前页播放，离开时释放
 */
public class TikTokFragment extends LazyFragment<TikTokPresenter> {

    private static final String ARG_NEWS = "Intent_Key";

    private NewsEntity news;
    private MyJzvdStd videoPlayer;

    public static TikTokFragment newInstance(NewsEntity news) {
        TikTokFragment fragment = new TikTokFragment();
        Bundle args = new Bundle();
        // Kept in the arguments bundle rather than a field, so the entry is still there if the
        // fragment is recreated.
        args.putParcelable(ARG_NEWS, news);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void viewInject() {
        DaggerVideoComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tiktok;
    }

    @Override
    protected void initView() {
        news = requireArguments().getParcelable(ARG_NEWS);
        videoPlayer = rootView.findViewById(R.id.videoPlayer);
        ((TextView) rootView.findViewById(R.id.tvTitle)).setText(news.getNewsTitle());
        ((TextView) rootView.findViewById(R.id.tvAuthor)).setText("@" + news.getNewsAuthor());
        // Sets the player to normal, not fullscreen, mode with an empty title before the thumbnail
        // is loaded into its poster view.
        videoPlayer.setUp(news.getVideoPlayUrl(), "", Jzvd.SCREEN_NORMAL);
        GlideUtils.showImage(mContext, news.getVideoThumb(), videoPlayer.posterImageView);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void lazyData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.startVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every Jzvd player, not just this page's.
        Jzvd.releaseAllVideos();
    }
}
