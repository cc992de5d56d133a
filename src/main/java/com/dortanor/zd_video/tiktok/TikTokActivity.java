/*
 * Shows short videos one per page in a vertical ViewPager2. initEvent reads the tapped news id
 * from the intent and asks the presenter for the list. The ugcNewsList callback refills videoList,
 * refreshes the adapter, toggles the empty label and jumps to the page whose news id matches. The
 * FragmentStateAdapter reads videoList directly, so the list must change before
 * notifyDataSetChanged is called.
 */
package com.dortanor.zd_video.tiktok;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.jzvd.Jzvd;

import com.gyf.immersionbar.ImmersionBar;
import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_video.R;
import com.dortanor.zd_video.contract.TikTokContract;
import com.dortanor.zd_video.di.DaggerVideoComponent;
import com.dortanor.zd_video.presenter.TikTokPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向翻页的小视频：加载该新闻的小视频列表，从点开的那条开始，一页一个视频
 */
public class TikTokActivity extends BaseActivity<TikTokPresenter> implements TikTokContract.View {

    private ViewPager2 vpTikTok;
    private TextView tvEmpty;
    private String newsId;
    /**
     * Backing list for the pager adapter; it is cleared and refilled in place, so the adapter
     * keeps reading the same reference.
     */
    private final List<NewsEntity> videoList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tiktok;
    }

    @Override
    protected void viewInject() {
        DaggerVideoComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    protected void initView() {
        vpTikTok = findViewById(R.id.vpTikTok);
        tvEmpty = findViewById(R.id.tvEmpty);
        vpTikTok.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        vpTikTok.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return TikTokFragment.newInstance(videoList.get(position));
            }

            @Override
            public int getItemCount() {
                return videoList.size();
            }
        });
        findViewById(R.id.tvBack).setOnClickListener(v -> finish());
    }

    @Override
    protected void initEvent() {
        newsId = getIntent().getStringExtra("news_item_id");
        // A missing extra is sent to the presenter as an empty string, but newsId itself stays
        // null for the match below.
        mPresenter.ugcNewsList(newsId == null ? "" : newsId);
    }

    @Override
    public void ugcNewsList(List<NewsEntity> list) {
        videoList.clear();
        if (list != null) videoList.addAll(list);
        // Must come after the list update, so the pager reads the new count, e.g. 0 items, which
        // shows tvEmpty.
        vpTikTok.getAdapter().notifyDataSetChanged();
        tvEmpty.setVisibility(videoList.isEmpty() ? View.VISIBLE : View.GONE);
        // 从点开的那条开始
        for (int i = 0; i < videoList.size(); i++) {
            // TextUtils.equals treats two nulls as equal, so a null newsId selects the first entry
            // with a null id; with no match the pager stays on its current page, e.g. page 0.
            if (TextUtils.equals(videoList.get(i).getNewsId(), newsId)) {
                vpTikTok.setCurrentItem(i, false);
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
