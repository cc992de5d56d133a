/*
 * Plays one news video and shows its details, related items and comments in a single scrolling
 * list. initEvent reads the item id from the intent, and loadData shows a loading state and asks
 * the presenter for related items and the detail. The presenter answers through showMoreNews,
 * showNewsDetail and showNewsComment, which fill the player, the author row, the header view and
 * the comment adapter. A singleton rotation helper reports device angles while the activity is
 * resumed, and orientationChange uses them to switch the player between normal and fullscreen.
 */
package com.dortanor.zd_video.activity;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.github.nukc.stateview.StateView;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.bean.NewsDetail;
import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.utils.GlideUtils;
import com.dortanor.zd_common.utils.StatusBarUtils;
import com.dortanor.zd_common.widget.MyJzvdStdNoBack;
import com.dortanor.zd_video.R;
import com.dortanor.zd_video.adapter.CommentAdapter;
import com.dortanor.zd_video.bean.CommentBean;
import com.dortanor.zd_video.contract.VideoDetailContract;
import com.dortanor.zd_video.di.DaggerVideoComponent;
import com.dortanor.zd_video.dialog.CommentDialog;
import com.dortanor.zd_video.presenter.VideoDetailPresenter;
import com.dortanor.zd_video.utils.ScreenRotateUtils;
import com.dortanor.zd_video.view.VideoDetailHeaderView;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailActivity extends BaseActivity<VideoDetailPresenter> implements VideoDetailContract.View, View.OnClickListener, ScreenRotateUtils.OrientationChangeListener {
    // 业务类
    private String itemId;
    private NewsEntity newsBean;
    private CommentAdapter mCommentAdapter;
    private int pageNum = 1;
    /**
     * Backing list handed to the adapter when it is created; showNewsComment later swaps in the
     * list the presenter delivers.
     */
    List<CommentBean> commentBeanList = new ArrayList<>();

    // 控件
    private RoundedImageView ivAvatar;
    private ImageView imgDaV;
    private TextView tvAuthor;
    private TextView tvFans;
    private Button focustDetailBt;
    private TextView mTvCommentCount;
    private TextView tvComment;
    private View viewBar;
    private View viewLine;
    private MyJzvdStdNoBack mJzvdStd;
    private FrameLayout mFlContent;
    private RecyclerView rvComment;
    /**
     * Built in code rather than found in the layout, and attached as the adapter's header so the
     * details and related items scroll together with the comments.
     */
    private VideoDetailHeaderView mHeaderView;
    // 是否关注
    private boolean isFocused;

    protected StateView mStateView;

    @Override
    protected void viewInject() {
        DaggerVideoComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initView() {
        viewBar = findViewById(R.id.viewBar);
        // Gives the placeholder bar the status bar's height, or hides it before KitKat, so the
        // views below it start beneath the status bar.
        setViewStatusHeight(this, viewBar);
        mJzvdStd = findViewById(R.id.jz_video);
        mHeaderView = new VideoDetailHeaderView(this);
        ivAvatar = findViewById(R.id.iv_avatar);
        imgDaV = findViewById(R.id.img_da_v);
        tvAuthor = findViewById(R.id.tv_author);
        tvFans = findViewById(R.id.tvUserSubText);
        focustDetailBt = findViewById(R.id.btnFocus);
        viewLine = findViewById(R.id.user_line);

        mFlContent = findViewById(R.id.fl_container);
        rvComment = findViewById(R.id.rvComment);
        // initEvent casts this manager back to LinearLayoutManager for its scroll listener, so it
        // must stay linear.
        rvComment.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mTvCommentCount = findViewById(R.id.tvCommentCount);
        tvComment = findViewById(R.id.tvComment);
        mStateView = StateView.inject(mFlContent);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);
    }

    @Override
    protected void initEvent() {
        // Registered on the application-context singleton and cleared in onDestroy, so the
        // singleton stops pointing at this activity once it is gone.
        ScreenRotateUtils.getInstance(getApplicationContext()).setOrientationChangeListener(this);

        tvComment.setOnClickListener(this);
        focustDetailBt.setOnClickListener(this);

        LinearLayoutManager layoutManager = (LinearLayoutManager) rvComment.getLayoutManager();
        rvComment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findViewByPosition returns null when no row is laid out; the catch keeps that
                // case from ending the scroll callback.
                try {
                    //滚动距离的计算  获取可视范围第一项的position
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    View firstView = layoutManager.findViewByPosition(firstPosition);
                    // Estimates the scrolled distance as rows above times the first row's height,
                    // plus its hidden part. For example, position 0 with top -30 gives 30, so the
                    // divider shows, while top 0 gives 0 and hides it.
                    int scrollHeight = firstPosition * firstView.getHeight() - firstView.getTop();
                    viewLine.setVisibility(scrollHeight > 0 ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mCommentAdapter = new CommentAdapter(R.layout.item_comment, commentBeanList);
        // The header is added before setAdapter, so it sits at position 0 and the comments follow
        // it.
        mCommentAdapter.addHeaderView(mHeaderView);
        mCommentAdapter.setEnableLoadMore(false);
        rvComment.setAdapter(mCommentAdapter);

        itemId = getIntent().getStringExtra("news_item_id");
        // Intent_Key is optional: without it the header falls back to the detail's feedTitle.
        newsBean = getIntent().getParcelableExtra("Intent_Key");
        // An explicit news_item_id wins, and the entity's id fills in only when that extra is
        // absent. If both are missing, itemId stays null and is still passed to the presenter.
        if (itemId == null && newsBean != null) itemId = newsBean.getNewsId();
        loadData();
    }

    private void loadData() {
        // The loading view stays up until the header view calls back from setDetail in
        // showNewsDetail.
        mStateView.showLoading();
        mPresenter.getMoreNews(itemId);
        // Sends the logged-in user's member id, or an empty string for a guest.
        mPresenter.getNewsDetail(itemId, CommonConfig.getInstance().isLogin() ? CommonConfig.getInstance().getZdUserEntity().getMemberInfo().getMemberId() : "");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvComment) {
            showCommentEdit();
        } else if (v.getId() == R.id.btnFocus) {
            // isFocused holds the state before the tap. When it is true, the button takes the
            // btn_bg_focuse style; otherwise it takes the btn_bg_focused style. The flag flips
            // afterwards, and only the button changes here.
            if (isFocused) {
                focustDetailBt.setBackgroundResource(R.drawable.btn_bg_focuse);
                focustDetailBt.setTextColor(getResources().getColor(R.color.white));
                focustDetailBt.setText("关注");
            } else {
                focustDetailBt.setBackgroundResource(R.drawable.btn_bg_focused);
                focustDetailBt.setTextColor(getResources().getColor(R.color.text_B1B1B1));
                focustDetailBt.setText("已关注");
            }
            isFocused = !isFocused;
        }
    }

    private void showCommentEdit() {
        CommentDialog commentDialog = new CommentDialog("");
        commentDialog.setSendCommentListener(new CommentDialog.SendCommentListener() {
            @Override
            public void onSendComment(String content) {

            }
        });
        commentDialog.show(getSupportFragmentManager(), "comment");
        KeyboardUtils.showSoftInput(this);
        commentDialog.requestFocus();
    }

    @Override
    public void showNewsDetail(NewsDetail newsDetail) {
        String newsContent = newsDetail.getNewsInfo().getNewsContent();
        List<String> contentList = new ArrayList<>();
        if (!TextUtils.isEmpty(newsContent)) {
            // The content field holds a JSON array of strings; an empty field skips parsing and
            // leaves the list empty.
            contentList = GsonUtils.fromJson(newsContent, new TypeToken<List<String>>() {
            }.getType());
        }

        // Picks the video URL by list size: three entries take the middle one, any other non-empty
        // list takes the first, and an empty list gives an empty URL. For example, [a, b, c] gives
        // b and [a, b] gives a.
        String videoUrl = contentList.isEmpty() ? "" : (contentList.size() == 3 ? contentList.get(1) : contentList.get(0));
        mJzvdStd.setUp(videoUrl, "", Jzvd.SCREEN_NORMAL);
        Glide.with(this).load(newsDetail.getNewsInfo().getVideoThumb()).into(mJzvdStd.posterImageView);
        mJzvdStd.startVideo();

        GlideUtils.showImage(this, newsDetail.getNewsAuthor().getIcon(), ivAvatar);
        tvAuthor.setText(newsDetail.getNewsAuthor().getNickname());

        // The callback swaps the loading view for the content once the header has taken the
        // detail.
        mHeaderView.setDetail(newsDetail, newsBean == null ? null : newsBean.getFeedTitle(), () -> {
            mStateView.showContent();
        });
    }

    @Override
    public void showNewsComment(List<CommentBean> commentBeans) {
        // Load-more is marked finished before the data is replaced. The count shows this list's
        // size, so an empty list shows 0.
        mCommentAdapter.loadMoreEnd();
        commentBeanList = commentBeans;
        mCommentAdapter.setNewData(commentBeanList);
        mTvCommentCount.setVisibility(View.VISIBLE);
        mTvCommentCount.setText(commentBeanList.size() + "");
    }

    @Override
    public void showMoreNews(List<NewsEntity> newsEntities) {
        mHeaderView.setMoreNews(newsEntities);
    }

    private void setViewStatusHeight(Context context, View mView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = mView.getLayoutParams();
            params.height = StatusBarUtils.getStatusBarHeight(context);
            mView.setLayoutParams(params);
        } else {
            mView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The rotation helper runs only while the activity is resumed; onPause stops it and also
        // releases every player.
        ScreenRotateUtils.getInstance(this).start(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ScreenRotateUtils.getInstance(this).stop();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ScreenRotateUtils.getInstance(getApplicationContext()).setOrientationChangeListener(null);
    }


    /**
     * 屏幕自动旋转方向
     *
     * @param orientation 例如90，180，270等
     */
    @Override
    public void orientationChange(int orientation) {
        // 仅在播放或暂停时处理
        if (Jzvd.CURRENT_JZVD == null || !(mJzvdStd.state == Jzvd.STATE_PLAYING || mJzvdStd.state == Jzvd.STATE_PAUSE)) {
            // Angles are ignored unless a player is current and this one is playing or paused, so
            // turning the device while the video loads or after it finishes changes nothing.
            return;
        }
        if (mJzvdStd.screen == Jzvd.SCREEN_TINY) {
            // The tiny window mode is never rotated.
            return;
        }
        //自动横竖屏切换
        if ((orientation >= 45
                && orientation <= 315) && mJzvdStd.screen == Jzvd.SCREEN_NORMAL) {
            // An angle from 45 to 315 inclusive counts as turned while the player is normal; 90,
            // for example, goes fullscreen in the helper's stored direction.
            changeScreenFullLandscape(ScreenRotateUtils.orientationDirection);
        } else if (((orientation >= 0 && orientation < 45) || orientation > 315)
                && mJzvdStd.screen == Jzvd.SCREEN_FULLSCREEN) {
            // An angle below 45 or above 315 counts as upright while the player is fullscreen, so
            // 30 or 340 quits fullscreen. A negative angle matches neither branch.
            changeScrenNormal();
        }
    }

    private void changeScrenNormal() {
        if (mJzvdStd != null && mJzvdStd.screen == Jzvd.SCREEN_FULLSCREEN) {
            mJzvdStd.autoQuitFullscreen();
        }
    }

    private void changeScreenFullLandscape(float degree) {
        // 直接横屏
        if (mJzvdStd != null && mJzvdStd.screen != Jzvd.SCREEN_FULLSCREEN) {
            // lastAutoFullscreenTime is static on Jzvd, so automatic fullscreen fires at most once
            // per 2000 ms. An angle 1500 ms after the last switch is skipped, and one at 2500 ms
            // goes through.
            if (System.currentTimeMillis() - Jzvd.lastAutoFullscreenTime > 2000L) {
                mJzvdStd.autoFullscreen(degree);
                Jzvd.lastAutoFullscreenTime = System.currentTimeMillis();
            }
        }
    }
}
