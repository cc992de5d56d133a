/*
 * Shows a vertical list of short videos with one player per row. initView creates the adapter with
 * no data, initEvent asks the injected presenter for the list, and the presenter's ugcNewsList
 * callback replaces the adapter data. Playback is tied to the screen: pausing releases every Jzvd
 * player, and the back key goes to Jzvd first.
 */
package com.dortanor.zd_video.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_video.R;
import com.dortanor.zd_video.adapter.RecycleVideoAdapter;
import com.dortanor.zd_video.contract.RecycleVideoContract;
import com.dortanor.zd_video.di.DaggerVideoComponent;
import com.dortanor.zd_video.presenter.RecycleVideoPresenter;

import java.util.List;

/**
 * 小视频列表（每行一个播放器）
 */
public class RecycleVideoActivity extends BaseActivity<RecycleVideoPresenter> implements RecycleVideoContract.View {

    private RecycleVideoAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycle_video;
    }

    @Override
    protected void viewInject() {
        DaggerVideoComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void initView() {
        RecyclerView rvVideo = findViewById(R.id.rvVideo);
        rvVideo.setLayoutManager(new LinearLayoutManager(this));
        // Starts with null data, so rows appear only once ugcNewsList delivers the list.
        adapter = new RecycleVideoAdapter(R.layout.item_recycle_video, null);
        rvVideo.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        mPresenter.ugcNewsList();
    }

    @Override
    public void ugcNewsList(List<NewsEntity> videoList) {
        adapter.setNewData(videoList);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress reports it handled the press, the activity stays open and the normal
        // back handling is skipped.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
