/*
 * Header for a news detail screen, inflated from layout_news_detail_header. setDetail fills in the
 * title, author name and avatar. It then rebuilds the body by parsing newsContent as a JSON list
 * of strings: each entry that looks like an image file becomes an image view, and every other
 * entry becomes a text paragraph. setMoreNews replaces the recommendation list in the embedded
 * RecyclerView. Tapping a recommendation opens NewsDetailActivity for that item. The host gets the
 * follow button through getFocusButton and handles it there.
 */
package com.dortanor.zd_news.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.dortanor.zd_common.bean.NewsDetail;
import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.utils.GlideUtils;
import com.dortanor.zd_news.R;
import com.dortanor.zd_news.activity.NewsDetailActivity;
import com.dortanor.zd_news.adapter.RecommendNewsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻详情的头部：标题、作者（关注按钮）、正文（newsContent：文字段落与图片地址）和相关推荐
 */
public class NewsDetailHeaderView extends FrameLayout {

    /**
     * setDetail calls this through post(), after the body views are added.
     */
    public interface DetailSetCallback {
        void onDetailSet();
    }

    /**
     * Public and not final, so the host reads it directly.
     */
    public View llInfo;
    private final TextView tvNewsTitle;
    private final ImageView ivAuthorIcon;
    private final TextView tvAuthorName;
    private final TextView focusButton;
    private final LinearLayout llContent;
    private final TextView tvMoreNews;
    private final RecommendNewsAdapter moreAdapter;
    /**
     * Same list instance that moreAdapter shows. It is changed in place so that the adapter sees
     * each update.
     */
    private final List<NewsEntity> moreNews = new ArrayList<>();

    public NewsDetailHeaderView(Context context) {
        super(context);
        inflate(context, R.layout.layout_news_detail_header, this);
        llInfo = findViewById(R.id.llInfo);
        tvNewsTitle = findViewById(R.id.tvNewsTitle);
        ivAuthorIcon = findViewById(R.id.ivAuthorIcon);
        tvAuthorName = findViewById(R.id.tvAuthorName);
        focusButton = findViewById(R.id.focust_detail_bt);
        llContent = findViewById(R.id.llContent);
        tvMoreNews = findViewById(R.id.tvMoreNews);
        RecyclerView rvMoreNews = findViewById(R.id.rvMoreNews);
        rvMoreNews.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, the recommendations scroll with the outer page instead of on
        // their own.
        rvMoreNews.setNestedScrollingEnabled(false);
        moreAdapter = new RecommendNewsAdapter(moreNews);
        moreAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes moreNews, which is the list the adapter holds.
            NewsEntity news = moreNews.get(position);
            getContext().startActivity(new Intent(getContext(), NewsDetailActivity.class)
                    .putExtra("news_item_id", news.getNewsId())
                    .putExtra("news_Author_Id", news.getNewsAuthorId()));
        });
        rvMoreNews.setAdapter(moreAdapter);
    }

    public TextView getFocusButton() {
        return focusButton;
    }

    public void setDetail(NewsDetail detail, DetailSetCallback callback) {
        tvNewsTitle.setText(detail.getNewsInfo().getNewsTitle());
        tvAuthorName.setText(detail.getNewsAuthor().getNickname());
        GlideUtils.showImage(getContext(), detail.getNewsAuthor().getIcon(), ivAuthorIcon);
        // Old body views are removed first, so calling setDetail again replaces the content
        // instead of adding to it.
        llContent.removeAllViews();
        List<String> contents = GsonUtils.fromJson(detail.getNewsInfo().getNewsContent(), new TypeToken<List<String>>() {
        }.getType());
        // If parsing gives null, the body is left empty.
        if (contents != null) {
            for (String content : contents) {
                // Entries are added in list order, so text and images keep the order they have in
                // newsContent.
                llContent.addView(isImage(content) ? image(content) : paragraph(content));
            }
        }
        // 回调在布局完成后执行，调用方此时读取llInfo的位置
        if (callback != null) post(callback::onDetailSet);
    }

    public void setMoreNews(List<NewsEntity> newsEntities) {
        moreNews.clear();
        // null is treated as an empty list. An empty list hides the "more news" heading.
        if (newsEntities != null) moreNews.addAll(newsEntities);
        tvMoreNews.setVisibility(moreNews.isEmpty() ? View.GONE : View.VISIBLE);
        moreAdapter.notifyDataSetChanged();
    }

    private static boolean isImage(String content) {
        return content.toLowerCase().matches("\\S+\\.(png|jpe?g|gif|webp)");
    }

    private TextView paragraph(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        // 17sp text, line spacing multiplier 1.3, and 6dp padding above and below.
        tv.setTextSize(17);
        tv.setLineSpacing(0, 1.3f);
        tv.setTextColor(getResources().getColor(R.color.news_title_color));
        tv.setPadding(0, ConvertUtils.dp2px(6), 0, ConvertUtils.dp2px(6));
        return tv;
    }

    private ImageView image(String url) {
        ImageView iv = new ImageView(getContext());
        iv.setAdjustViewBounds(true);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Full width at a fixed 200dp height. FIT_CENTER scales the image to fit inside that box.
        iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(200)));
        GlideUtils.showImage(getContext(), url, iv);
        return iv;
    }
}
