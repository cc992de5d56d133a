/*
 * Binds a TestNewsBean to a video row: a MyJzvdStd player with its poster, the title, duration,
 * author name and avatar, plus an overlay group that hides once the player reports a click. Play
 * and comment counts are both formatted from a constant 0.
 */
package com.dortanor.zd_video.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_common.bean.TestNewsBean;
import com.dortanor.zd_common.utils.CommonUtils;
import com.dortanor.zd_common.utils.GlideUtils;
import com.dortanor.zd_common.widget.CommonRefreshAdapter;
import com.dortanor.zd_video.R;
import com.dortanor.zd_video.view.MyJzvdStd;

import java.util.List;

public class TestVideoListAdapter extends CommonRefreshAdapter<TestNewsBean> {
    public TestVideoListAdapter(int layoutResId, @Nullable List<TestNewsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestNewsBean item) {
        super.convert(helper, item);

        // Shown again on every bind, so a reused row whose overlay was hidden starts with it
        // visible.
        Group viewsGroup = (Group) helper.getView(R.id.viewsGroup);
        viewsGroup.setVisibility(View.VISIBLE);

        MyJzvdStd videoPlayer = helper.getView(R.id.videoPlayer);
        videoPlayer.setUp(item.getVideo_play_url(), item.getTitle(), 0);
        GlideUtils.showImage(mContext, item.getVideo_thumb(), videoPlayer.posterImageView);

        // A new callback is set on each bind, capturing this row's group, so a click hides only
        // its own row's overlay.
        videoPlayer.setClickCallback(new MyJzvdStd.ClickCallback() {
            @Override
            public void callback() {
                viewsGroup.setVisibility(View.GONE);
            }
        });

        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvViews, CommonUtils.formatNumber(0) + "次播放");
        helper.setText(R.id.tvDuration, CommonUtils.getVideoDuration(item.getVideo_duration()));

        helper.setText(R.id.tvName, item.getUser_info().getName());
        helper.setText(R.id.tvCommentNum, CommonUtils.formatNumber(0));

        GlideUtils.showImage(mContext, item.getUser_info().getAvatar_url(),
                (ImageView) helper.getView(R.id.ivAvatar));

        // Taps on these two views go to the adapter's child-click listener rather than being
        // handled here.
        helper.addOnClickListener(R.id.tvFocus)
                .addOnClickListener(R.id.ivMore);
    }
}
