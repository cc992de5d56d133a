/*
 * Header view for a video detail screen. The constructor inflates the layout and wires a
 * recommendation list whose adapter shares the moreNews list. setDetail fills the title and
 * subtitle and then calls the callback, and setMoreNews replaces the recommendations. Tapping a
 * recommendation starts VideoDetailActivity with that entry and its news id.
 */
package com.dortanor.zd_video.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanor.zd_common.bean.NewsDetail;
import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_video.R;
import com.dortanor.zd_video.activity.VideoDetailActivity;
import com.dortanor.zd_video.adapter.ReCommentVideoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频详情的头部：标题、简介和相关推荐（点击打开该条的详情）
 */
public class VideoDetailHeaderView extends FrameLayout {

    public interface DetailSetCallback {
        void onDetailSet();
    }

    private final TextView tvTitle;
    private final TextView tvFeedTitle;
    private final TextView tvMoreTitle;
    private final ReCommentVideoAdapter moreAdapter;
    /**
     * Owned by this view and handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private final List<NewsEntity> moreNews = new ArrayList<>();

    public VideoDetailHeaderView(Context context) {
        super(context);
        inflate(context, R.layout.video_detail_header, this);
        tvTitle = findViewById(R.id.tvTitle);
        tvFeedTitle = findViewById(R.id.tvFeedTitle);
        tvMoreTitle = findViewById(R.id.tvMoreTitle);
        RecyclerView rvMoreNews = findViewById(R.id.rvMoreNews);
        rvMoreNews.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, the list scrolls as part of an outer scrolling parent instead
        // of on its own.
        rvMoreNews.setNestedScrollingEnabled(false);
        moreAdapter = new ReCommentVideoAdapter(R.layout.video_item_recommend, moreNews);
        moreAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsEntity news = moreNews.get(position);
            getContext().startActivity(new Intent(getContext(), VideoDetailActivity.class)
                    .putExtra("Intent_Key", news)
                    .putExtra("news_item_id", news.getNewsId()));
        });
        rvMoreNews.setAdapter(moreAdapter);
    }

    public void setDetail(NewsDetail newsDetail, String feedTitle, DetailSetCallback callback) {
        tvTitle.setText(newsDetail.getNewsInfo().getNewsTitle());
        // A non-empty feedTitle argument wins; otherwise the news info's own feed title is used,
        // and the line is hidden if both are empty.
        String subTitle = TextUtils.isEmpty(feedTitle) ? newsDetail.getNewsInfo().getFeedTitle() : feedTitle;
        tvFeedTitle.setText(subTitle);
        tvFeedTitle.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
        // Runs after both texts and the visibility are set, so the callback sees a filled header.
        if (callback != null) callback.onDetailSet();
    }

    public void setMoreNews(List<NewsEntity> newsEntities) {
        moreNews.clear();
        if (newsEntities != null) moreNews.addAll(newsEntities);
        tvMoreTitle.setVisibility(moreNews.isEmpty() ? View.GONE : View.VISIBLE);
        moreAdapter.notifyDataSetChanged();
    }
}
