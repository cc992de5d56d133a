/*
 * Lets other modules log the user into the mall through ARouter. A caller passes a Context to
 * init, and then each doLogin injects a LogonPresenter, attaches the service itself as the
 * presenter's view and starts the login. Because the service acts as that view, toasts go out
 * through blankj ToastUtils, the loading-dialog hooks do nothing, and getContext returns the
 * stored context.
 */
package com.dortanor.zd_mall.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.dortanor.zd_common.BaseApp;
import com.dortanor.zd_common.router.IMallService;
import com.dortanor.zd_common.router.Routes;
import com.dortanor.zd_mall.contract.LogonContract;
import com.dortanor.zd_mall.di.DaggerMallComponent;
import com.dortanor.zd_mall.presenter.LogonPresenter;

import javax.inject.Inject;

/**
 * 商城登录服务：其他模块登录后通过它登录商城（login/appLogin_zdzx），保存商城 token 与用户
 */
@Route(path = Routes.SuperMall.SERVICE_MALL)
public class MallModuleService implements IMallService, LogonContract.View {

    @Inject
    LogonPresenter logonPresenter;

    /**
     * Stays null until init has run, and getContext returns that value.
     */
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    /**
     * The presenter comes from the running app's component at each login (ARouter keeps this provider).
     */
    @Override
    public void doLogin(String userName) {
        // The field is null before this line, so injection must come before attachView.
        DaggerMallComponent.builder().appComponent(BaseApp.getAppComponent()).build().inject(this);
        // The view is attached before the request starts, so the presenter can reach this service
        // from its callbacks.
        logonPresenter.attachView(this);
        logonPresenter.doLogin(userName);
    }

    @Override
    public void showToast(String msg) {
        // blankj ToastUtils shows the text without needing the stored context.
        ToastUtils.showShort(msg);
    }

    /**
     * Left empty because the service has no screen of its own to host a dialog.
     */
    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void hideLoadingDialog() {
    }

    @Override
    public Context getContext() {
        return context;
    }
}
