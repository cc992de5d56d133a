/*
 * Binds a news item to a row of a CommonRefreshAdapter list: the base class binds first, then this
 * method writes the title, author, comment count, release time and at most one picture, greying
 * the title once read. The row binding matches ReCommentVideoAdapter; only the base class and the
 * super.convert call differ.
 */
package com.dortanor.zd_video.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.utils.CommonUtils;
import com.dortanor.zd_common.utils.GlideUtils;
import com.dortanor.zd_common.widget.CommonRefreshAdapter;
import com.dortanor.zd_video.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendNewsAdapter extends CommonRefreshAdapter<NewsEntity> {
    public RecommendNewsAdapter(int layoutResId, @Nullable List<NewsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsEntity item) {
        // Runs first, so any value the base class writes to the same view ids is overwritten
        // below.
        super.convert(helper, item);

        helper.setText(R.id.tvTitle, item.getNewsTitle());
        // Read items turn grey; unread ones use the news_title_color resource.
        if (item.isRead()) {
            helper.setTextColor(R.id.tvTitle, Color.parseColor("#939393"));
        } else {
            helper.setTextColor(R.id.tvTitle, mContext.getResources().getColor(R.color.news_title_color));
        }

        helper.getView(R.id.tvLabel).setVisibility(View.GONE);
        helper.getView(R.id.ivNotInterest).setVisibility(View.VISIBLE);//设置不感兴趣内容

        helper.setTextColor(R.id.tvLabel, mContext.getResources().getColor(R.color.text_B1B1B1));
        helper.setTextColor(R.id.tvAuthor, mContext.getResources().getColor(R.color.text_B1B1B1));
        helper.setTextColor(R.id.tvComment, mContext.getResources().getColor(R.color.text_B1B1B1));
        helper.setTextColor(R.id.tvTime, mContext.getResources().getColor(R.color.text_B1B1B1));
        helper.setText(R.id.tvAuthor, item.getNewsAuthor());
        helper.setText(R.id.tvComment, item.getCommentCount() + "条评论");
        helper.setText(R.id.tvTime, CommonUtils.getShortTime(item.getReleaseTime()));

        helper.getItemViewType();
        String newsImgs = item.getNewsImgs();
        List<String> imgList = new ArrayList<>();
        // newsImgs is parsed as a JSON array of URL strings; null or empty input keeps the empty
        // list.
        if (!TextUtils.isEmpty(newsImgs)) {
            imgList = GsonUtils.fromJson(newsImgs, new TypeToken<List<String>>() {
            }.getType());
        }
        // Only the first image is loaded; an empty list clears the picture so a reused row does
        // not show an old one.
        if (imgList.size() > 0) {
            GlideUtils.showImage(mContext, imgList.get(0), (ImageView) helper.getView(R.id.ivPic));
        } else {
            ((ImageView) helper.getView(R.id.ivPic)).setImageDrawable(null);
        }

        // Undoes the VISIBLE set above, so the not-interested icon is always hidden here.
        helper.setVisible(R.id.ivNotInterest, false);
    }
}
