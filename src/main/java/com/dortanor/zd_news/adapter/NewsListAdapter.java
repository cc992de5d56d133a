/*
 * Shows NewsBean rows in five layouts, chosen by each bean's news type: text, single picture,
 * three pictures, small video and big video. The multi-type delegate maps the type to a registered
 * layout. convert fills the shared title, label, author, comment and time views, then switches on
 * the same type to add pictures or video details.
 */
package com.dortanor.zd_news.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.dortanor.zd_common.utils.CommonUtils;
import com.dortanor.zd_common.utils.GlideUtils;
import com.dortanor.zd_common.widget.CommonRefreshAdapter;
import com.dortanor.zd_news.R;
import com.dortanor.zd_video.bean.NewsBean;

import java.util.List;

public class NewsListAdapter extends CommonRefreshAdapter<NewsBean> {
    public NewsListAdapter(List<NewsBean> data) {
        super(data);
        // The news type is used directly as the view type, so it has to be one of the keys 1 to 5
        // registered below for a layout to be found.
        setMultiTypeDelegate(new MultiTypeDelegate<NewsBean>() {
            @Override
            protected int getItemType(NewsBean entity) {
                // 根据数据类型，进行不同模式的显示，参数entity传入的数据实体类
                return entity.getNewsType();
            }
        });
        // 文字,单图,三图,小视频,大视频
        getMultiTypeDelegate()
                .registerItemType(1, R.layout.item_news_text)
                .registerItemType(2, R.layout.item_news_single_pic)
                .registerItemType(3, R.layout.item_news_three_pic)
                .registerItemType(4, R.layout.item_news_small_video)
                .registerItemType(5, R.layout.item_news_big_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        super.convert(helper, item);
        helper.setText(R.id.tvTitle,item.getTitle());
        // The label view is hidden when the label is null or empty, so a recycled row never keeps
        // an old label visible.
        if (!TextUtils.isEmpty(item.getLabel())){
            helper.setText(R.id.tvLabel,item.getLabel());
            helper.getView(R.id.tvLabel).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tvLabel).setVisibility(View.GONE);
        }
        helper.setText(R.id.tvAuthor,item.getAuthor());
        helper.setText(R.id.tvComment,item.getCommentNum()+"条评论");
        helper.setText(R.id.tvTime,item.getNewsTime());
        // Types 2 and 3 read picture URLs by index, so a single-picture bean needs at least one
        // entry in getPics and a three-picture bean needs at least three.
        switch (helper.getItemViewType()){
            case 2:
                GlideUtils.showImage(mContext,item.getPics().get(0),(ImageView)helper.getView(R.id.ivPic));
                break;
            case 3:
                GlideUtils.showImage(mContext,item.getPics().get(0),(ImageView)helper.getView(R.id.ivPicOne));
                GlideUtils.showImage(mContext,item.getPics().get(1),(ImageView)helper.getView(R.id.ivPicTwo));
                GlideUtils.showImage(mContext,item.getPics().get(2),(ImageView)helper.getView(R.id.ivPicThree));
                break;
            case 4:
                GlideUtils.showImage(mContext,item.getVideoThumb(),(ImageView)helper.getView(R.id.ivThumb));
                helper.setText(R.id.tvDuration, CommonUtils.getVideoDuration(item.getDuration()));
                // Small-video rows hide the play icon; big-video rows leave it as their layout
                // sets it.
                helper.getView(R.id.ivPlay).setVisibility(View.GONE);
                break;
            case 5:
                GlideUtils.showImage(mContext,item.getVideoThumb(),(ImageView)helper.getView(R.id.ivThumb));
                helper.setText(R.id.tvDuration,CommonUtils.getVideoDuration(item.getDuration()));
                break;
        }
    }
}
