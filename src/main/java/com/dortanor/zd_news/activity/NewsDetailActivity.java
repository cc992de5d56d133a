/*
 * Shows one news item with its comment thread. initView reads the item and author ids from the
 * Intent and binds views, then initEvent wires listeners, adapters and the timer and calls
 * loadData. loadData fires presenter requests, and their answers come back through the
 * NewsDetailContract.View callbacks below. mDetail stays null until showNewsDetail runs, so
 * sharing, commenting and the view-record timer all check it first. pageNum and replayPageNum
 * track the paged top-level and reply lists, and each is compared with getTotalPage when its page
 * arrives.
 */
package com.dortanor.zd_news.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.bean.NewsDetail;
import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.bean.ShareActionBean;
import com.dortanor.zd_common.bean.WXEvent;
import com.dortanor.zd_common.dialog.BottomFullDialog;
import com.dortanor.zd_common.dialog.TipsDialog;
import com.dortanor.zd_common.mvp.model.retrofit.ListRes;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.utils.CommonUtils;
import com.dortanor.zd_common.utils.GlideUtils;
import com.dortanor.zd_common.utils.ShareUtils;
import com.dortanor.zd_common.widget.MainToolbar;
import com.dortanor.zd_news.R;
import com.dortanor.zd_news.contract.NewsDetailContract;
import com.dortanor.zd_news.di.DaggerNewsComponent;
import com.dortanor.zd_news.presenter.NewsDetailPresenter;
import com.dortanor.zd_news.widget.NewsDetailHeaderView;
import com.dortanor.zd_video.adapter.CommentAdapter;
import com.dortanor.zd_video.bean.CollectLike;
import com.dortanor.zd_video.bean.CommentBean;
import com.dortanor.zd_video.dialog.CommentDialog;
import com.dortanor.zd_video.dialog.DialogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the presenter's view and as the single click listener for the bottom bar and the
 * header's follow button; onClick picks the action by view id.
 */
public class NewsDetailActivity extends BaseActivity<NewsDetailPresenter> implements NewsDetailContract.View, View.OnClickListener {

    private FrameLayout mFlContent;
    private RelativeLayout ivShare;
    private MainToolbar mToolbar;
    private TextView mTvCommentCount;
    /**
     * 新闻id
     */
    private String itemId;
    /**
     * Author id from the Intent; it is sent with the follow query, follow and unfollow, and like
     * requests.
     */
    private String newsAuthorId;
    private TextView tvComment;
    private RelativeLayout goComment;
    private RecyclerView rvComment;
    private ImageView ivFavor;
    private ImageView ivLike;
    /**
     * Null until showNewsDetail stores the server answer; shareNews, the comment send callbacks
     * and the timer return early while it is null.
     */
    private NewsDetail mDetail;
    protected NewsDetailHeaderView mHeaderView;
    /**
     * Bottom edge of the header's llInfo block, read in the header's callback in showNewsDetail;
     * the scroll listener compares the scroll offset with it, and it is 0 before that.
     */
    private int llInfoBottom;
    /**
     * mCommentAdapter lists top-level comments under mHeaderView; mReplayAdapter is rebuilt each
     * time a reply dialog opens.
     */
    private CommentAdapter mCommentAdapter, mReplayAdapter;
    /**
     * Last requested comment page. It starts at 1 and is reset to 1 after a new top-level comment is posted.
     */
    private int pageNum = 1;
    /**
     * Page of the open reply list; reset to 1 when a reply dialog opens and after a reply is
     * posted.
     */
    private int replayPageNum  = 1;
    private SmartRefreshLayout refreshLayout, replayRefreshLayout;
    /**
     * One-shot 15 second countdown, started in showNewsDetail for logged-in users; when it
     * finishes, one view is recorded for the item's channel.
     */
    private CountDownTimer timer;
    // 是否收藏
    private boolean isCollect;
    // 是否点赞
    private boolean isLike;
    // 是否关注
    private boolean isFollow;
    protected StateView mStateView;
    /**
     * Backing lists for the two adapters; on a first page or a reload, showNewsComment and
     * showReplayList replace them with the fetched list.
     */
    List<CommentBean> commentBeanList = new ArrayList<>(), commentReplayList = new ArrayList<>();

    @Override
    protected void viewInject() {
        // Fills this activity's injected fields, including mPresenter, from the app-level
        // component.
        DaggerNewsComponent.builder().appComponent(getAppComponent()).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initView() {
        // Registered so onEventMainThread receives share results; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // The header is built in code and added to the comment list as its header row, so the
        // article and its comments scroll as one list.
        mHeaderView = new NewsDetailHeaderView(this);
        mHeaderView.getFocusButton().setOnClickListener(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Only load-more is used on this list; pull-to-refresh stays off.
        refreshLayout.setEnableRefresh(false);
        mToolbar = findViewById(R.id.toolbar);
        mFlContent = findViewById(R.id.fl_web_container);
        rvComment = findViewById(R.id.rvComment);

        rvComment.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mTvCommentCount = findViewById(R.id.tvCommentCount);
        tvComment = findViewById(R.id.tvComment);
        goComment = findViewById(R.id.goComment);
        ivFavor = findViewById(R.id.ivFavor);
        ivLike = findViewById(R.id.ivLike);
        ivShare = findViewById(R.id.ivShare);
        // StateView draws the loading and retry layouts over the web container; loadData shows
        // loading, and the header callback in showNewsDetail switches to content.
        mStateView = StateView.inject(mFlContent);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);
        // getStringExtra gives null if the caller set no such extra; itemId is passed unchanged to
        // every request.
        itemId = getIntent().getStringExtra("news_item_id");
        newsAuthorId = getIntent().getStringExtra("news_Author_Id");
        mToolbar.getCenterText().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mToolbar.setCenterText(getResources().getString(R.string.app_name));
        mToolbar.toggleCenterTitle(true);
        // The toolbar's first right action opens search, and the second shares the same way as the
        // share button does.
        mToolbar.setRight1ClickListener(new MainToolbar.RightAction1ClickListener() {
            @Override
            public void right1ClickListener() {
                startActivity(new Intent(NewsDetailActivity.this, SearchActivity.class));
            }
        });
        mToolbar.setRight2ClickListener(new MainToolbar.RightAction2ClickListener() {
            @Override
            public void right2ClickListener() {
                shareNews();
            }
        });
    }

    /**
     * Builds a share card from the loaded detail: a link ending in itemId, the news title, the
     * feed title and the first image as thumbnail. Does nothing before mDetail is set.
     */
    private void shareNews() {
        if (mDetail == null) {
            return;
        }
        String shareUrl = "http://www.news-share.example/#/pages/share/index?d=" + itemId;
        String img = "";
        Type type = new TypeToken<List<String>>() {}.getType();
        // getNewsImgs is read as a JSON array of strings; ["a.jpg","b.jpg"] gives img = "a.jpg",
        // while a null result or an empty array leaves img as the empty string.
        List<String> imgs = GsonUtils.fromJson(mDetail.getNewsInfo().getNewsImgs(), type);
        if (imgs != null && imgs.size() > 0) {
            img = imgs.get(0);
        }
        ShareActionBean.ShareInfoBean shareInfoBean = new ShareActionBean.ShareInfoBean(shareUrl, mDetail.getNewsInfo().getNewsTitle(), mDetail.getNewsInfo().getFeedTitle(), img);
        ShareUtils.showShareDialog(mActivity, shareInfoBean);
    }

    @Override
    protected void initEvent() {
        // All five bottom-bar views go through this activity's onClick, so each first passes its
        // login check.
        tvComment.setOnClickListener(this);
        goComment.setOnClickListener(this);
        ivFavor.setOnClickListener(this);
        ivLike.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is the page being requested; showNewsComment compares it with the total.
                mPresenter.getNewsComment(itemId, ++pageNum);
            }
        });

        // The adapter is created over commentBeanList before the header is added, so adapter
        // position 0 is the header row and the first comment sits at position 1.
        mCommentAdapter = new CommentAdapter(R.layout.item_comment, commentBeanList);
        mCommentAdapter.addHeaderView(mHeaderView);
        mCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Deleting asks for confirmation first; the clicked position travels through the
                // presenter to deleteCommentResult, which removes that row.
                if (view.getId() == R.id.delComment) {
                    // 删除评论
                    TipsDialog.newInstance("您确认要删除这个评论吗？")
                            .setDialogClickListener(() -> mPresenter.deleteComment(commentBeanList.get(position).getCommentsId(), position))
                            .show(mActivity.getSupportFragmentManager(), getClass().getSimpleName());
                } else if (view.getId() == R.id.llReComment) {
                    // 查看回复
                    showReplayDialog(commentBeanList.get(position));
                }
            }
        });
        rvComment.setAdapter(mCommentAdapter);

        // The cast holds because initView set a LinearLayoutManager on rvComment.
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvComment.getLayoutManager();
        rvComment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Position 0 is the header added in this method.
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                View firstView = layoutManager.findViewByPosition(firstPosition);
                // 头部作者信息仍可见时显示标题，否则显示作者
                if ((firstPosition * firstView.getHeight() - firstView.getTop()) <= llInfoBottom && firstPosition <= 0) {
                    mToolbar.setUserGroupVisible(View.GONE);
                    mToolbar.setCenterTitleVisible(View.VISIBLE);
                } else {
                    mToolbar.setUserGroupVisible(View.VISIBLE);
                    mToolbar.setCenterTitleVisible(View.GONE);
                }
            }
        });
        // Counts 15 s in 1 s ticks; nothing happens per tick, only onFinish acts.
        timer = new CountDownTimer(15000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Records one view against the channel id of the loaded item.
                if (mDetail != null)
                    mPresenter.recordUsersView(mDetail.getNewsInfo().getChannelId());
            }
        };
        // Runs last, after the adapters and the timer exist, because showNewsComment uses
        // mCommentAdapter and showNewsDetail starts timer.
        loadData();
    }

    private void loadData() {
        mStateView.showLoading();
        // The member id is sent only when logged in; otherwise an empty string goes with the
        // request.
        mPresenter.getNewsDetail(itemId, CommonConfig.getInstance().isLogin() ? CommonConfig.getInstance().getZdUserEntity().getMemberInfo().getMemberId() : "");
        mPresenter.getMoreNews(itemId);
        // Favorite, like and follow states belong to a user, so they are requested only when
        // logged in; otherwise the flags keep their default false.
        if (CommonConfig.getInstance().isLogin()) {
            mPresenter.getCollectLikeInfo(itemId);
            mPresenter.isFollow(newsAuthorId);
        }
        // pageNum is 1 on this first load, so the first comment page is fetched alongside the
        // detail.
        mPresenter.getNewsComment(itemId, pageNum);
    }

    /**
     * Opens a bottom sheet for one comment: the comment itself as header, its paged replies below
     * and a reply box. replayRefreshLayout and mReplayAdapter are overwritten on every call, so
     * showReplayList and addCommentsResult act on the dialog opened last.
     */
    private void showReplayDialog(CommentBean commentBean) {
        replayPageNum = 1;
        BottomFullDialog dialog = new BottomFullDialog(this, R.style.BottomSheetDialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_comment_replay_layout, null);
        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tvReplayNum = view.findViewById(R.id.tvReplayNum);
        replayRefreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView repComment = view.findViewById(R.id.repComment);
        TextView tvReplay = view.findViewById(R.id.tvReplay);
        repComment.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

        replayRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next reply page of this comment; showReplayList compares
                // replayPageNum with the total.
                mPresenter.getReplayList(commentBean.getCommentsId(), ++replayPageNum);
            }
        });
        tvReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showCommentEdit(mActivity, "回复 " + commentBean.getUser().getNickname() + ":", new CommentDialog.SendCommentListener() {
                    @Override
                    public void onSendComment(String content) {
                        if (mDetail == null) return;
                        // Passing the parent comment id as the last argument makes this a reply,
                        // so addCommentsResult reloads that reply list, not the top-level
                        // comments.
                        mPresenter.addComments(itemId, mDetail.getNewsInfo().getNewsType(), 1, content, "", commentBean.getCommentsId());
                    }
                });
            }
        });
        tvReplayNum.setText(commentBean.getReplyNum() + "条回复");
        mReplayAdapter = new CommentAdapter(R.layout.item_comment, commentReplayList);
        View head = LayoutInflater.from(getContext()).inflate(R.layout.comment_replay_head, null);
        GlideUtils.showImage(mActivity, commentBean.getUser().getIcon(), (ImageView) head.findViewById(R.id.ivAvatar));
        ((TextView)head.findViewById(R.id.tvName)).setText(commentBean.getUser().getNickname());
        ((TextView)head.findViewById(R.id.tvContent)).setText(commentBean.getComments());
        ((TextView)head.findViewById(R.id.tvTime)).setText(CommonUtils.getShortTime(((long)commentBean.getCreateTime()) * 1000L));
        mReplayAdapter.addHeaderView(head);
        repComment.setAdapter(mReplayAdapter);
        // Fetches reply page 1; the answer arrives in showReplayList.
        mPresenter.getReplayList(commentBean.getCommentsId(), replayPageNum);

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void showNewsDetail(NewsDetail detail) {
        // Stored first so that share, comment sending and the timer can use it from now on.
        mDetail = detail;
        GlideUtils.showImage(this, detail.getNewsAuthor().getIcon(), mToolbar.getIvLogo());
        mToolbar.setTitleText(detail.getNewsAuthor().getNickname());
        // The header callback hides the loading view and only then reads llInfo's bottom edge for
        // the scroll listener.
        mHeaderView.setDetail(detail, () -> {
            mStateView.showContent();
            llInfoBottom = mHeaderView.llInfo.getBottom();
        });
        // The view-record timer runs only for logged-in users; when it finishes it reads mDetail
        // set above.
        if (CommonConfig.getInstance().isLogin())
            timer.start();
    }

    @Override
    public void showNewsComment(ListRes<CommentBean> listRes) {
        List<CommentBean> list = listRes.getList();
        // Once the last page has arrived, load-more is closed until comments reload from page 1.
        if (pageNum >= listRes.getTotalPage()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore(true);
        }
        // State Loading means this answer is for a load-more, so the page is appended; otherwise
        // it replaces the list, as on first load or after addCommentsResult reloads page 1.
        if (refreshLayout.getState() == RefreshState.Loading) {
            mCommentAdapter.addData(list);
        } else {
            commentBeanList = list;
            mCommentAdapter.setNewData(list);
        }
        // The badge shows how many entries commentBeanList holds and is made visible only when it
        // is non-empty; this method never hides it again.
        if (commentBeanList.size() > 0) {
            mTvCommentCount.setVisibility(View.VISIBLE);
            mTvCommentCount.setText(String.valueOf(commentBeanList.size()));
        }
    }

    @Override
    public void showReplayList(ListRes<CommentBean> listRes) {
        List<CommentBean> list = listRes.getList();

        // Same rule as the top-level list: reaching the total page closes load-more for this
        // dialog.
        if (replayPageNum >= listRes.getTotalPage()) {
            replayRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            replayRefreshLayout.finishLoadMore(true);
        }
        // Appends on load-more and replaces the list otherwise, as on opening the dialog or after
        // posting a reply.
        if (replayRefreshLayout.getState() == RefreshState.Loading) {
            mReplayAdapter.addData(list);
        } else {
            commentReplayList = list;
            mReplayAdapter.setNewData(list);
        }
    }

    @Override
    public void showMoreNews(List<NewsEntity> data) {
        mHeaderView.setMoreNews(data);
    }

    @Override
    public void showCollectLikeResult(String msg, int type) {
        // type encodes the finished action: 1 and 2 turn favorite on and off, 3 and 4 like, 5 and
        // 6 follow. Each sets its flag and its look, and any other value changes nothing.
        switch (type) {
            case 1:
                isCollect = true;
                ivFavor.setBackgroundResource(R.mipmap.favorited);
                break;
            case 2:
                isCollect = false;
                ivFavor.setBackgroundResource(R.mipmap.favorite);
                break;
            case 3:
                isLike = true;
                ivLike.setBackgroundResource(R.mipmap.supported);
                break;
            case 4:
                isLike = false;
                ivLike.setBackgroundResource(R.mipmap.support);
                break;
            case 5:
                isFollow = true;
                mHeaderView.getFocusButton().setBackgroundResource(R.drawable.btn_bg_focused);
                mHeaderView.getFocusButton().setTextColor(getResources().getColor(R.color.text_B1B1B1));
                mHeaderView.getFocusButton().setText("已关注");
                break;
            case 6:
                isFollow = false;
                mHeaderView.getFocusButton().setBackgroundResource(R.drawable.btn_bg_focuse);
                mHeaderView.getFocusButton().setTextColor(getResources().getColor(R.color.white));
                mHeaderView.getFocusButton().setText("关注");
                break;
        }
    }

    @Override
    public void getCollectLikeInfo(CollectLike collectLike) {
        // Initial favorite and like state from the server, shown only for logged-in users because
        // loadData requests it only then.
        isCollect = collectLike.isCollect();
        isLike = collectLike.isLike();
        ivFavor.setBackgroundResource(isCollect ? R.mipmap.favorited : R.mipmap.favorite);
        ivLike.setBackgroundResource(isLike ? R.mipmap.supported : R.mipmap.support);
    }

    @Override
    public void showFollow(String resultInfo) {
        // Only the text "true", in any case, counts as following; anything else, null included,
        // gives false. The false branch leaves the follow button's look unchanged.
        boolean result = Boolean.parseBoolean(resultInfo);
        if (result) {
            isFollow = true;
            mHeaderView.getFocusButton().setBackgroundResource(R.drawable.btn_bg_focused);
            mHeaderView.getFocusButton().setTextColor(getResources().getColor(R.color.text_B1B1B1));
            mHeaderView.getFocusButton().setText("已关注");
        } else {
            isFollow = false;
        }
    }

    @Override
    public void addCommentsResult(String msg, String parentId) {
        // An empty or null parentId means a top-level comment: restart at page 1, reopen load-more
        // and reload. Otherwise the reply list of that parent is reloaded from page 1.
        if (TextUtils.isEmpty(parentId)) {
            pageNum = 1;
            refreshLayout.resetNoMoreData();
            mPresenter.getNewsComment(itemId, pageNum);
        } else {
            replayPageNum = 1;
            replayRefreshLayout.resetNoMoreData();
            mPresenter.getReplayList(parentId, replayPageNum);
        }
    }

    @Override
    public void deleteCommentResult(String resultInfo, int position) {
        showToast(resultInfo);
        // Removes the row at the position passed through from the delete click.
        mCommentAdapter.remove(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXEvent wxEvent) {
        if (wxEvent != null) {
            // The share outcome arrives as an event posted elsewhere; the SDK's errCode picks one
            // of the three toasts.
            switch (wxEvent.getBaseResp().errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    showToast("分享成功");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    showToast("分享取消");
                    break;
                default:
                    showToast("分享失败");
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every click handled here, the follow button included, stops when needLogin returns true.
        if (CommonConfig.getInstance().needLogin()) return;
        if (v.getId() == R.id.tvComment) {
            DialogUtils.showCommentEdit(this, "", new CommentDialog.SendCommentListener() {
                @Override
                public void onSendComment(String content) {
                    if (mDetail == null) return;
                    mPresenter.addComments(itemId, mDetail.getNewsInfo().getNewsType(), 1, content, "", "");
                }
            });
        } else if (v.getId() == R.id.goComment) {
            // Jumps to position 1, the first comment under the header, and switches the toolbar to
            // the author group at once.
            runOnUiThread(()-> {
                rvComment.scrollToPosition(1);
                mToolbar.setUserGroupVisible(View.VISIBLE);
                mToolbar.setCenterTitleVisible(View.GONE);
            });
        } else if (v.getId() == R.id.ivFavor) {
            // Each toggle sends add or delete according to the current flag; the flag and icon
            // change only when showCollectLikeResult reports back.
            if (isCollect) mPresenter.delCollectNews(itemId);
            else mPresenter.addCollectNews(itemId);
        } else if (v.getId() == R.id.ivLike) {
            if (isLike) mPresenter.delLikeNews(itemId);
            else mPresenter.addLikeNews(itemId, newsAuthorId);
        } else if (v.getId() == R.id.ivShare) {
            shareNews();
        } else if (v.getId() == R.id.focust_detail_bt) {
            if (isFollow) mPresenter.delFollow(newsAuthorId);
            else mPresenter.addFollow(newsAuthorId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and cancelling the timer stop share events and a pending onFinish from
        // reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        if (timer != null) timer.cancel();
    }
}
