/*
 * Activity for news publishing. viewInject builds DaggerNewsComponent on the app component and
 * injects ReleasePresenter. The layout is activity_release, and view and event setup are empty.
 */
package com.dortanor.zd_news.activity;

import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_news.R;
import com.dortanor.zd_news.contract.ReleaseContract;
import com.dortanor.zd_news.di.DaggerNewsComponent;
import com.dortanor.zd_news.presenter.ReleasePresenter;

/**
 * desc:新闻发布
 */
public class ReleaseActivity extends BaseActivity<ReleasePresenter> implements ReleaseContract.View {

    @Override
    protected void viewInject() {
        DaggerNewsComponent.builder().appComponent(getAppComponent()).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initEvent() {
    }
}
