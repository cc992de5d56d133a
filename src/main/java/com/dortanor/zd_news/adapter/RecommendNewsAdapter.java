/*
 * Binds recommended news entities to the single-picture layout. It greys the title once an item is
 * read and shows the first image from the entity's image field.
 */
package com.dortanor.zd_news.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.utils.CommonUtils;
import com.dortanor.zd_common.utils.GlideUtils;
import com.dortanor.zd_common.widget.CommonRefreshAdapter;
import com.dortanor.zd_news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 推荐的新闻
 */
public class RecommendNewsAdapter extends CommonRefreshAdapter<NewsEntity>{
    public RecommendNewsAdapter(List<NewsEntity> data) {
        super(R.layout.item_news_single_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsEntity entity) {
        super.convert(helper, entity);
        helper.setText(R.id.tvTitle,entity.getNewsTitle());
        // The title colour is chosen from the read flag on every bind, so both branches are needed
        // when rows are recycled.
        if (entity.isRead()){
            helper.setTextColor(R.id.tvTitle, Color.parseColor("#939393"));
        }else {
            helper.setTextColor(R.id.tvTitle, mContext.getResources().getColor(R.color.news_title_color));
        }

        helper.getView(R.id.tvLabel).setVisibility(View.GONE);
        helper.getView(R.id.ivNotInterest).setVisibility(View.VISIBLE);

        helper.setTextColor(R.id.tvLabel, mContext.getResources().getColor(R.color.text_B1B1B1));
        helper.setTextColor(R.id.tvAuthor, mContext.getResources().getColor(R.color.text_B1B1B1));
        helper.setTextColor(R.id.tvComment, mContext.getResources().getColor(R.color.text_B1B1B1));
        helper.setTextColor(R.id.tvTime, mContext.getResources().getColor(R.color.text_B1B1B1));

        helper.setText(R.id.tvAuthor,entity.getNewsAuthor());
        helper.setText(R.id.tvComment,entity.getCommentCount()+"条评论");
        helper.setText(R.id.tvTime, CommonUtils.getShortTime(entity.getReleaseTime()));
        helper.getItemViewType();
        String pic = entity.getNewsImgs();
        List<String> pics = new ArrayList<>();
        // The image field holds a JSON array of URL strings, and a null or empty field keeps the
        // empty list. For example, a field with two URLs yields a list of two, and only the first
        // is shown.
        if (!TextUtils.isEmpty(pic)){
             pics = GsonUtils.fromJson(pic,new TypeToken<List<String>>(){}.getType());
        }
        // Clearing the drawable when there is no picture stops a recycled row from showing the
        // previous item's image.
        if (pics.size()>0)
                GlideUtils.showImage(mContext,pics.get(0),(ImageView)helper.getView(R.id.ivPic));
        else
                ((ImageView)helper.getView(R.id.ivPic)).setImageDrawable(null);
        // The not-interested icon ends this bind hidden.
        helper.setVisible(R.id.ivNotInterest,false);
    }
}
