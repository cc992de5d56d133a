/*
 * Shows the launch screen, may show one cached image ad, and then opens the guide screen or the
 * main screen. At start it asks the presenter for the app version and for the ad list. The ad list
 * is stored as JSON in shared preferences, and its type "1" images are preloaded into Glide's disk
 * cache for later launches. When the version reply arrives, a first run goes to GuideActivity.
 * Otherwise a random stored ad is shown if playAd is still set, and if not the activity goes to
 * main. The playAd flag is shared by the skip button, the ad click and the version callback, so a
 * later version reply goes straight to main.
 */
package com.dortanor.zd_main.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.reflect.TypeToken;
import com.dortanor.zd_common.bean.AdBean;
import com.dortanor.zd_common.bean.AppVersionEntity;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_main.R;
import com.dortanor.zd_main.contract.SplashContract;
import com.dortanor.zd_main.di.DaggerMainComponent;
import com.dortanor.zd_main.presenter.SplashPresenter;

import java.util.List;

/**
 * 描述：启动页和广告页
 */
public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.View {

    private FrameLayout mContainer;

    private long start;
    private TextView btnSkip;
    private Group adGroup;
    /**
     * Set at the end of initView and cleared by skip or once an ad starts, so showAppVer plays an
     * ad at most while this is still true.
     */
    private boolean playAd;
    /**
     * Stays null until playAd picks an ad, so taps on the container before that do nothing.
     */
    private AdBean adBean;
    /**
     * Last version reply, later passed to MainActivity as the "version" extra; a skip before the
     * reply arrives passes null.
     */
    private AppVersionEntity appVersionEntity;

    @Override
    protected void viewInject() {
        DaggerMainComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        start = System.currentTimeMillis();
        mContainer = findViewById(R.id.container);
        adGroup = findViewById(R.id.adGroup);
        btnSkip = findViewById(R.id.btnSkip);
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the presenter first, then leaves for main at once with whatever version
                // result is held.
                mPresenter.clear();
                playAd = false;
                switchMainOrAd(appVersionEntity);
            }
        });

        mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the ad clears the presenter and asks for the version again; because
                // playAd is already false, that reply routes to main behind the opened target.
                if (adBean != null) {
                    mPresenter.clear();
                    mPresenter.getAppVersion();
                    // Type "3" passes the ad URL to AppUtils.launchApp as a package name, and any
                    // other type opens it in the web route.
                    if (TextUtils.equals(adBean.getAdvertType(), "3")) {
                        AppUtils.launchApp(adBean.getAdvertUrl());
                    } else {
                        ARouter.getInstance().build("/media/WebActivity")
                                .withString("Intent_web_url", adBean.getAdvertUrl())
                                .navigation();
                    }

                }
            }
        });
        // Set last so an ad may play only once views and listeners exist.
        playAd = true;
    }

    @Override
    protected void initEvent() {
        // The list fetched here fills the cache for later launches, and this launch's ad choice
        // reads whatever list was already stored.
        mPresenter.getAppVersion();
        mPresenter.getAdInfo("1");
    }

    @Override
    public void showAdInfo(List<AdBean> adBeans) {
        // The whole list is stored, so showAppVer may later pick an entry of any type, not only
        // the preloaded type "1" ones.
        SPUtils.getInstance().put("sp_ad_info", GsonUtils.toJson(adBeans));
        for (AdBean item : adBeans) {
            if (TextUtils.equals(item.getAdvertType(), "1")) {
                preloadImageAd(item.getAdvertImgs());
            }
        }
    }

    @Override
    public void switchMainOrAd(AppVersionEntity entity) {
        gotoMain(entity);
    }

    @Override
    public void showAppVer(AppVersionEntity appVersionEntity) {
        this.appVersionEntity = appVersionEntity;
        // When the stored first-run flag is not true, the guide screen opens instead of any ad or
        // main.
        if (!SPUtils.getInstance().getBoolean("sp_is_first")) {
            startActivity(new Intent(this, GuideActivity.class));
            finish();
        } else {
            List<AdBean> adBeans = GsonUtils.fromJson(SPUtils.getInstance().getString("sp_ad_info"), new TypeToken<List<AdBean>>() {
            }.getType());
            if (adBeans != null && !adBeans.isEmpty()) {
                // pick a random cached ad
                int index = (int) (Math.random() * adBeans.size());
                if (playAd) {
                    adBean = adBeans.get(index);
                    playAd(adBeans.get(index).getAdvertImgs(), appVersionEntity);
                } else {
                    gotoMain(appVersionEntity);
                }
            } else {
                gotoMain(appVersionEntity);
            }
        }
    }

    /**
     * The DATA cache strategy keeps the source bytes on disk, so playAd's load of the same URL
     * with DATA can be served from that cache.
     */
    private void preloadImageAd(final String url) {
        Glide.with(this)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Log.e("===>", url + "预加载失败");
                        // Returning false lets Glide continue its default handling, so the
                        // listeners only log.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Log.e("===>", url + "预加载成功");
                        return false;
                    }
                }).preload();
    }

    /**
     * 播放广告
     */
    private void playAd(String url, AppVersionEntity entity) {
        // Builds a full-screen, centre-cropped image on white and adds it over the container.
        ImageView ivAd = new ImageView(mActivity);
        ivAd.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ivAd.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivAd.setBackgroundColor(Color.WHITE);
        Glide.with(this)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(ivAd);
        mContainer.addView(ivAd);
        //播放广告
        mPresenter.delayEvent(4000L, entity);
        playAd = false;
        adGroup.setVisibility(View.VISIBLE);
    }

    private void gotoMain(AppVersionEntity entity) {
        // Finishing removes the splash screen from the back stack, so going back does not return
        // to it.
        startActivity(new Intent(this, MainActivity.class).putExtra("version", entity));
        finish();
    }
}
