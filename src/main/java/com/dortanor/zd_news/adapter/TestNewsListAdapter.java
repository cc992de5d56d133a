/*
 * Shows a mixed news list in which each item picks one of eight row layouts from its own fields,
 * then fills that row with its title, label, meta text and images. The type chooser set in the
 * constructor parses the item's image JSON and applies its rules in order: pinned first, then
 * video kind, horizontal video strip, single big picture, and last the image count. convert parses
 * the same JSON again and relies on the chosen view type to know how many images exist. The
 * isSearch flag is fixed at construction and switches titles between HTML-rendered text and plain
 * text colored by read state.
 */
package com.dortanor.zd_news.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.google.gson.reflect.TypeToken;
import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.utils.CommonUtils;
import com.dortanor.zd_common.utils.GlideUtils;
import com.dortanor.zd_common.widget.CommonRefreshAdapter;
import com.dortanor.zd_news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:测试新闻列表Adapter
 */
public class TestNewsListAdapter extends CommonRefreshAdapter<NewsEntity> {
    /**
     * Set only in the constructor; when true, titles are parsed as HTML and the read/unread title
     * color is not applied.
     */
    private boolean isSearch;//是否是搜索新闻列表

    public TestNewsListAdapter(List<NewsEntity> datas,boolean isSearch) {
        super(datas);
        this.isSearch = isSearch;
        // The delegate runs for each item to pick its view type, so the order of checks decides
        // ties. An item with topType 2 and newsType 2 still gets type 0, and the image count only
        // matters when newsType is not 2, 3 or 4.
        setMultiTypeDelegate(new MultiTypeDelegate<NewsEntity>() {
            @Override
            protected int getItemType(NewsEntity entity) {
                String newsImgs = entity.getNewsImgs();
                List<String> imgs = new ArrayList<>();
                if (!TextUtils.isEmpty(newsImgs)) {
                    // A null or empty JSON string leaves imgs as an empty list, so the count
                    // checks fall through to plain text type 1. A JSON array of three URLs gives
                    // type 3, while two URLs give type 1, because only counts of one and three
                    // have picture layouts.
                    imgs = GsonUtils.fromJson(newsImgs, new TypeToken<List<String>>() {
                    }.getType());
                }
                if (entity.getTopType() == 2) {
                    //置顶文本样式
                    return 0;
                } else if (entity.getNewsType() == 2) {
                    //视频新闻
                    if (entity.getImgType() == 0) {
                        //大图视频
                        return 5;
                    } else {
                        //小图视频
                        return 4;
                    }
                } else if (entity.getNewsType() == 3) {
                    //横滑列表视频
                    return 6;
                } else if (entity.getNewsType() == 4) {
                    //单张大图
                    return 7;
                } else if (imgs.size() == 3) {
                    //三图样式
                    return 3;
                } else if (imgs.size() == 1) {
                    // Single picture layout, item_news_single_pic.
                    return 2;
                } else {
                    //纯文本
                    return 1;
                }
            }
        });
        // Each number returned by getItemType maps to the layout registered here, so a new row
        // style needs both a return value above and a registration below.
        getMultiTypeDelegate().registerItemType(0, R.layout.item_top_news_text)
                .registerItemType(1, R.layout.item_news_text)
                .registerItemType(2, R.layout.item_news_single_pic)
                .registerItemType(3, R.layout.item_news_three_pic)
                .registerItemType(4, R.layout.item_news_small_video)
                .registerItemType(5, R.layout.item_news_big_video)
                .registerItemType(6, R.layout.item_news_list_video)
                .registerItemType(7, R.layout.item_news_single_big_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsEntity item) {
        // Runs the base class binding before the row-specific fields are set.
        super.convert(helper, item);
        // Rows with newsType 3 skip the title and, further down, the label and meta text steps,
        // since they are bound only as a horizontal video list.
        if(item.getNewsType()!=3) {
            if(isSearch){
                helper.setText(R.id.tvTitle, Html.fromHtml(item.getNewsTitle()));
            }else {
                helper.setText(R.id.tvTitle, item.getNewsTitle());
                // Read items get a fixed gray title, and unread ones get the news_title_color
                // resource.
                if (item.isRead()) {
                    helper.setTextColor(R.id.tvTitle, Color.parseColor("#939393"));
                } else {
                    helper.setTextColor(R.id.tvTitle, mContext.getResources().getColor(R.color.news_title_color));
                }
            }
        }
        // Rows are recycled, so both branches set the same label visibility, not-interested
        // visibility and four text colors, which stops a reused pinned row from keeping its
        // main_color styling.
        if (item.getTopType() == 2) {
            //置顶显示“置顶”标签
            helper.setText(R.id.tvLabel, "置顶");
            helper.getView(R.id.tvLabel).setVisibility(View.VISIBLE);
            helper.getView(R.id.ivNotInterest).setVisibility(View.GONE);
            helper.setBackgroundRes(R.id.tvLabel, R.drawable.bg_check_detail);
            helper.setTextColor(R.id.tvLabel, mContext.getResources().getColor(R.color.main_color));
            helper.setTextColor(R.id.tvAuthor, mContext.getResources().getColor(R.color.main_color));
            helper.setTextColor(R.id.tvComment, mContext.getResources().getColor(R.color.main_color));
            helper.setTextColor(R.id.tvTime, mContext.getResources().getColor(R.color.main_color));
            // Position 0 hides the divider, so a pinned item at the top of the list has no line
            // above it.
            if (helper.getAdapterPosition() == 0) {
                helper.getView(R.id.viewLine).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.viewLine).setVisibility(View.VISIBLE);
            }
        } else if (item.getNewsType() != 3) {
            //隐藏“置顶”标签
            helper.getView(R.id.tvLabel).setVisibility(View.GONE);
            helper.getView(R.id.ivNotInterest).setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.tvLabel, mContext.getResources().getColor(R.color.text_B1B1B1));
            helper.setTextColor(R.id.tvAuthor, mContext.getResources().getColor(R.color.text_B1B1B1));
            helper.setTextColor(R.id.tvComment, mContext.getResources().getColor(R.color.text_B1B1B1));
            helper.setTextColor(R.id.tvTime, mContext.getResources().getColor(R.color.text_B1B1B1));
        }
        if (item.getNewsType() != 3) {
            helper.setText(R.id.tvAuthor, item.getNewsAuthor());
            helper.setText(R.id.tvComment, item.getCommentCount() + "条评论");
            helper.setText(R.id.tvTime, CommonUtils.getShortTime(item.getReleaseTime()));
        }
        // The view type came from the delegate, which picks type 2 only for exactly one image and
        // type 3 only for exactly three. This keeps the get(0) to get(2) calls below within range.
        int itemType = helper.getItemViewType();
        String newsImgs = item.getNewsImgs();
        List<String> imgs = new ArrayList<>();
        if (!TextUtils.isEmpty(newsImgs)) {
            imgs = GsonUtils.fromJson(newsImgs, new TypeToken<List<String>>() {
            }.getType());
        }
        switch (itemType) {
            case 2:
                //单图
                GlideUtils.showImage(mContext, imgs.get(0), (ImageView) helper.getView(R.id.ivPic));
                break;
            case 3:
                //三图
                GlideUtils.showImage(mContext, imgs.get(0), (ImageView) helper.getView(R.id.ivPicOne));
                GlideUtils.showImage(mContext, imgs.get(1), (ImageView) helper.getView(R.id.ivPicTwo));
                GlideUtils.showImage(mContext, imgs.get(2), (ImageView) helper.getView(R.id.ivPicThree));
                break;
            case 4:
                //小图视频
                GlideUtils.showImage(mContext, item.getVideoThumb(), (ImageView) helper.getView(R.id.ivThumb));
                helper.setText(R.id.tvDuration, CommonUtils.getVideoDuration(item.getVideoDuration()));
                // Small video rows hide the play icon and the time text that was set above.
                helper.getView(R.id.ivPlay).setVisibility(View.GONE);
                helper.getView(R.id.tvTime).setVisibility(View.GONE);
                break;
            case 5:
                //大图视频
                GlideUtils.showImage(mContext, item.getVideoThumb(), (ImageView) helper.getView(R.id.ivThumb));
                helper.setText(R.id.tvDuration, CommonUtils.getVideoDuration(item.getVideoDuration()));
                break;
            case 6:
                //横滑视频
                RecyclerView listVideo = helper.getView(R.id.list_video);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                listVideo.setLayoutManager(layoutManager);
                ListVideoAdapter adapter = new ListVideoAdapter(item.getListNews());
                listVideo.setAdapter(adapter);
                break;
            case 7:
                // Type 7 is chosen from newsType alone, so the image list may be empty, and then
                // no image is loaded.
                if (imgs != null && !imgs.isEmpty()) {
                    GlideUtils.showImage(mContext, imgs.get(0), (ImageView) helper.getView(R.id.ivPic));
                }
                break;
        }
        // Registered for every bound row whatever its type, so taps on ivNotInterest reach the
        // adapter's child click listener.
        helper.addOnClickListener(R.id.ivNotInterest);
    }
}
