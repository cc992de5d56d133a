/*
 * Shows a received red packet: it parses the packet JSON passed in the intent, renders the amount,
 * sender and message, lists any attached coupons, and inflates one of four content layouts chosen
 * by the packet's URL type (plain text, video, image or web page). The type decides whether back
 * navigation is allowed and whether the withdraw button is shown. For video, a four-second
 * countdown hides the back arrow, then re-enables back and starts fullscreen playback; a
 * VideoPlayCompleteEvent or a result for LIVE_REQUEST_CODE later reveals withdraw. The canBack
 * flag is shared by initView, the timer and onBackPressed. EventBus registration in initView is
 * paired with unregistering in onDestroy, and rotation tracking runs between onResume and onPause
 * so turning the device toggles video fullscreen.
 */
package com.dortanor.zd_hongbao.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.dortanor.zd_common.bean.ShareActionBean;
import com.dortanor.zd_common.event.VideoPlayCompleteEvent;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.utils.GlideUtils;
import com.dortanor.zd_common.utils.ScreenRotateUtils;
import com.dortanor.zd_common.utils.ShareUtils;
import com.dortanor.zd_common.widget.MainToolbar;
import com.dortanor.zd_common.widget.MyJzvdStd;
import com.dortanor.zd_common.widget.MyJzvdStdNoBack;
import com.dortanor.zd_common.widget.NoScrollWebView;
import com.dortanor.zd_hongbao.R;
import com.dortanor.zd_hongbao.adapter.RedPacketCouponsAdapter;
import com.dortanor.zd_hongbao.bean.CouponsBean;
import com.dortanor.zd_hongbao.bean.RedPacket;
import com.dortanor.zd_hongbao.bean.RefreshRePacketEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedPacketActivity extends BaseActivity implements View.OnClickListener, ScreenRotateUtils.OrientationChangeListener {

    /**
     * Intent extra key whose value is the red packet as a JSON string; initView reads it through
     * getExtras(), so the launching intent must carry extras.
     */
    public final static String RED_PACKET_PARAM = "RED_PACKET_PARAM";

    private MyJzvdStdNoBack mJzvdStd;
    private RedPacket mRedPacket;
    /**
     * Packet urlType that picks the content layout in initView: 0 plain text, 1 video, 2 image, 3
     * web page.
     */
    private int mRedPacketType;

    private TextView tvWithdraw;
    private TextView tvCountDown;
    private TextView tv_merchant;
    private TextView tvAmount;
    private TextView tvContent;
    private TextView tvVideoTip;
    private TextView tv_tips;
    private TextView tvMyCoupons;
    private TextView tvGoSend;
    private ImageView iv_avatar;
    private ImageView ivAdvert;
    private MainToolbar toolbar;
    private ViewStub viewStub;
    private NoScrollWebView mWebView;
    private String webUrl;
    private ConstraintLayout clCoupons;
    private RecyclerView couponsList;

    private String mLiveUrl = "http://www.douyu.com";

    /**
     * Created only for video packets; onDestroy cancels it so onFinish cannot change views or
     * start fullscreen playback after the activity is gone.
     */
    private CountDownTimer timer;
    /**
     * Request code checked in onActivityResult; a result with this code reveals the withdraw
     * button and hides the tip text.
     */
    public static final int LIVE_REQUEST_CODE = 666;

    private FrameLayout mWebContent;
    private AgentWeb.PreAgentWeb preAgentWeb;
    private AgentWeb mAgentWeb;
    private ImageView clLiveView;
    //是否可以回退
    private boolean canBack = false;

    /**
     * Installed on the web-type WebView by initWebView; it only defers to the default
     * page-finished handling.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };
    /**
     * Installed alongside mWebViewClient; it logs each page title the WebView receives.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.e("===>", "title = " + title);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_packet;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void viewInject() {

    }

    @Override
    protected void initView() {
        // Registration happens before the null-packet check below, so an early finish still leaves
        // onDestroy's unregister balanced.
        EventBus.getDefault().register(this);
        toolbar = findViewById(R.id.toolbar);
        tvCountDown = findViewById(R.id.tvCountDown);
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_merchant = findViewById(R.id.tv_merchant);
        tvAmount = findViewById(R.id.tv_amount);
        tvWithdraw = findViewById(R.id.tv_withdraw);
        tvWithdraw.setOnClickListener(this);
        viewStub = findViewById(R.id.viewStub);
        clCoupons = findViewById(R.id.clCoupons);
        tvMyCoupons = findViewById(R.id.tvMyCoupons);
        couponsList = findViewById(R.id.couponsList);

        String redPacketParam = getIntent().getExtras().getString(RED_PACKET_PARAM);
        mRedPacket = GsonUtils.fromJson(redPacketParam, RedPacket.class);
        // A missing or unparseable packet closes the screen before any view reads from it.
        if (mRedPacket == null) {
            finish();
            return;
        }

        //文字样式
        String amount = mRedPacket.getAmount() + "元";
        // The unit suffix marks where the number ends: amount 8.88 gives "8.88元" with the suffix
        // at index 4, so the bold and 40sp spans cover characters 0 to 3 and leave the unit at
        // normal size.
        int yuanIndex = amount.indexOf("元");
        SpannableString spannableString = new SpannableString(amount);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, yuanIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(SizeUtils.sp2px(40)), 0, yuanIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAmount.setText(spannableString);
        tv_merchant.setText(mRedPacket.getMemberName() + "的红包");
        GlideUtils.showAvatar(this, mRedPacket.getMemberIcon(), iv_avatar);

        tvContent = findViewById(R.id.tvContent);
        tvContent.setText("TA想对大家说：" + mRedPacket.getPacketContent());

        // Coupons are shown for every packet type, independently of the layout chosen below.
        initCouponsList();

        mRedPacketType = mRedPacket.getUrlType();
        // Text and web packets allow back at once; video and image block it, and only the video
        // path lifts the block, when its countdown finishes.
        if (mRedPacketType == 0) {
            //纯文本，可以返回
            canBack = true;
            viewStub.setLayoutResource(R.layout.user_redpacket_plain_text);

        } else if (mRedPacketType == 1) {
            //视频，禁止返回
            canBack = false;
            viewStub.setLayoutResource(R.layout.user_redpacket_video);

        } else if (mRedPacketType == 2) {
            //图片,禁止返回
            canBack = false;
            viewStub.setLayoutResource(R.layout.user_redpacket_image);
        } else if (mRedPacketType == 3) {
            //网页，可以返回
            canBack = true;
            viewStub.setLayoutResource(R.layout.user_redpacket_web);
        }
        // Must run after the layout resource is chosen; the ids looked up below (webViewNet,
        // tvGoSend, jz_video, ivAdvert, tvVideoTip, tv_tips) live in the inflated layout for their
        // type.
        viewStub.inflate();
        // Video is the one type that starts with withdraw hidden; it appears only after playback
        // completion is signalled.
        if (mRedPacketType == 0 || mRedPacketType == 3 || mRedPacketType == 2) { //纯文本、网页、图片的展示提现按钮
            tvWithdraw.setVisibility(View.VISIBLE);
        } else {
            tvWithdraw.setVisibility(View.GONE);
        }

        if (mRedPacketType == 3) {
            //网页
            webUrl = mRedPacket.getPacketUrl();
            mWebView = findViewById(R.id.webViewNet);
            // Settings and clients are applied before loadUrl so the first page already loads with
            // JavaScript enabled and no cache.
            initWebView();
            mWebView.loadUrl(webUrl);
        }

        if (mRedPacketType == 0) {
            //纯文字红包，去发红包
            tvGoSend = findViewById(R.id.tvGoSend);
            tvGoSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openActivity(RedpacketPrepareActivity.class);
                }
            });
        }

        if (mRedPacketType == 1) {
            //播放视频
            tvVideoTip = findViewById(R.id.tvVideoTip);
            tv_tips = findViewById(R.id.tv_tips);

            tvWithdraw.setVisibility(View.GONE);
            mJzvdStd = findViewById(R.id.jz_video);
            // The same URL is used for this inline player and for the fullscreen player started
            // when the countdown ends; the poster is a bundled drawable.
            mJzvdStd.setUp(mRedPacket.getPacketUrl(), "", Jzvd.SCREEN_NORMAL);
            Glide.with(this).load(R.drawable.red_packet_video_thumb).into(mJzvdStd.posterImageView);
            mJzvdStd.startVideo();

            // Counts 4000 ms in 1000 ms ticks; integer division truncates, so 2999 ms left shows
            // as 2 in both the tip and the toolbar counter.
            timer = new CountDownTimer(4000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long s = millisUntilFinished / 1000;
                    String tipText = "<font color=\"#F03F40\">" + s + "</font>秒后自动观看视频";
                    tvVideoTip.setText(Html.fromHtml(tipText));
                    tvCountDown.setText(s + "");
                }

                // Back is re-enabled and the toolbar arrow restored before fullscreen starts, so
                // the user can leave once the countdown has ended.
                @Override
                public void onFinish() {
                    //可以返回
                    canBack = true;
                    toolbar.getIvLeft().setVisibility(View.VISIBLE);
                    tvCountDown.setVisibility(View.GONE);
                    tvVideoTip.setVisibility(View.GONE);
                    //全屏播放
                    MyJzvdStd.startFullscreenDirectly(RedPacketActivity.this, MyJzvdStdNoBack.class, mRedPacket.getPacketUrl(), "广告");
                }
            };

            // The back arrow stays hidden while the countdown runs, matching canBack being false
            // for video.
            toolbar.getIvLeft().setVisibility(View.GONE);
            tvCountDown.setVisibility(View.VISIBLE);
            timer.start();
        }

        if (mRedPacketType == 2) {
            ivAdvert = findViewById(R.id.ivAdvert);
            // The listener resizes the view once the drawable is ready; returning false from both
            // callbacks leaves Glide to set the image or handle the failure as usual.
            Glide.with(this).load(mRedPacket.getPacketUrl()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Width is first set to the full display width so the image spans the screen.
                    WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
                    int width = wm.getDefaultDisplay().getWidth();
                    ViewGroup.LayoutParams lp = ivAdvert.getLayoutParams();
                    lp.width = width;
                    ivAdvert.setLayoutParams(lp);
                    if (ivAdvert == null) {
                        return false;
                    }

                    // FIT_XY stretches the drawable to the view's bounds, which is why the height
                    // below follows the image's aspect ratio to avoid distortion.
                    if (ivAdvert.getScaleType() != ImageView.ScaleType.FIT_XY) {
                        ivAdvert.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                    // 按图片宽高比计算控件高度
                    int vWidth = ivAdvert.getWidth() - ivAdvert.getPaddingLeft() - ivAdvert.getPaddingRight();
                    float scale = (float) vWidth / (float) resource.getIntrinsicWidth();

                    int vHeight = Math.round(resource.getIntrinsicHeight() * scale)
                            + ivAdvert.getPaddingTop() + ivAdvert.getPaddingBottom();
                    lp.height = vHeight;
                    ivAdvert.setLayoutParams(lp);
                    return false;
                }
            }).into(ivAdvert);
        }
    }

    /**
     * Shows the coupon block only when the packet's ticket list has entries; null or empty hides
     * it, and each entry becomes one item_red_packet_coupons row in a vertical list.
     */
    private void initCouponsList() {
        List<CouponsBean> redPacketTicketList = mRedPacket.getRedPacketTicketList();
        if (redPacketTicketList != null && redPacketTicketList.size() > 0) {
            clCoupons.setVisibility(View.VISIBLE);
            couponsList.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
            RedPacketCouponsAdapter adapter = new RedPacketCouponsAdapter(R.layout.item_red_packet_coupons, redPacketTicketList);
            couponsList.setAdapter(adapter);
        } else {
            clCoupons.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(false);
        settings.setDatabaseEnabled(false);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);
    }

    @Override
    protected void initEvent() {
        // The share dialog uses a fixed link, title and description, not data from this packet.
        toolbar.setRightTextClickListener(new MainToolbar.RightTextClickListener() {
            @Override
            public void rightTextClickListener() {

                ShareActionBean.ShareInfoBean infoBean = new ShareActionBean.ShareInfoBean(
                        "http://www.redpacket-share.example/#/pages/redRape/index",
                        "快来领红包！",
                        "星光影音发红包了！点击速领！",
                        "");
                ShareUtils.showShareDialog(mActivity, infoBean);
            }
        });

        tvMyCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the routed red packet list screen with list_type 1.
                ARouter.getInstance().build("/redpacket/MyRedPacketList").withInt("list_type", 1).navigation();
            }
        });
        //领取红包后需要刷新余额
        EventBus.getDefault().post(new RefreshRePacketEvent());
    }

    /**
     * Runs on the main thread so it can change views; reveals withdraw and hides the tip once
     * video playback completion is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPlayEvent(VideoPlayCompleteEvent event) {
        tvWithdraw.setVisibility(View.VISIBLE);
        tv_tips.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked; any result code or data counts as done.
        if (requestCode == LIVE_REQUEST_CODE) {
            tvWithdraw.setVisibility(View.VISIBLE);
            tv_tips.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Withdraw is the only view that registers this listener; it routes to the balance screen.
        if (v.getId() == R.id.tv_withdraw) {
            ARouter.getInstance().build("/user/MyBalance").navigation();
        }
    }

    @Override
    public void orientationChange(int orientation) {
        // Rotation is ignored unless a Jzvd player is current and this one is playing or paused
        // and not in tiny mode.
        if (Jzvd.CURRENT_JZVD == null) {
            return;
        }
        if (mJzvdStd.state != Jzvd.STATE_PLAYING
                && mJzvdStd.state != Jzvd.STATE_PAUSE) {
            return;
        }

        if (mJzvdStd.screen == Jzvd.SCREEN_TINY) {
            return;
        }
        // Orientation is in degrees: 45 to 315 inclusive takes a normal player fullscreen, 0 to 44
        // or above 315 brings a fullscreen player back; e.g. 90 while normal goes fullscreen, 20
        // while fullscreen returns to normal.
        if (orientation >= 45 && orientation <= 315 && mJzvdStd.screen == Jzvd.SCREEN_NORMAL) {
            changeScreenFullLandscape(ScreenRotateUtils.orientationDirection);
        } else if (((orientation >= 0 && orientation < 45)
                || orientation > 315) && mJzvdStd.screen == Jzvd.SCREEN_FULLSCREEN) {
            changeScrenNormal();
        }
    }

    private void changeScrenNormal() {
        if (mJzvdStd != null && mJzvdStd.screen == Jzvd.SCREEN_FULLSCREEN) {
            mJzvdStd.autoQuitFullscreen();
        }
    }

    private void changeScreenFullLandscape(float degree) {
        // Entry is throttled to one per 2000 ms through the static Jzvd.lastAutoFullscreenTime,
        // which is updated after each entry; the degree passed is
        // ScreenRotateUtils.orientationDirection rather than the raw orientation.
        if (mJzvdStd != null && mJzvdStd.screen != Jzvd.SCREEN_FULLSCREEN
                && (System.currentTimeMillis() - Jzvd.lastAutoFullscreenTime) > 2000) {
            mJzvdStd.autoFullscreen(degree);
            Jzvd.lastAutoFullscreenTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rotation tracking runs only while the activity is in the foreground; onPause stops it.
        ScreenRotateUtils.getInstance(this).start(this);

        // These Jzvd orientation settings are static, so both normal and fullscreen stay portrait
        // for any player while they hold.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    protected void onPause() {
        super.onPause();
        ScreenRotateUtils.getInstance(this).stop();

        // Releasing every video on pause stops playback whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Back is resolved in order: the player first (e.g. leaving fullscreen), then web history,
        // then closing only if canBack is set; a video packet before its countdown ends ignores
        // back.
        if (Jzvd.backPress()) {
            return;
        }
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        if (canBack) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so no tick or finish runs during teardown.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops this activity as the rotation listener so ScreenRotateUtils no longer calls back
        // into it.
        ScreenRotateUtils.getInstance(getApplicationContext()).setOrientationChangeListener(null);
    }
}
