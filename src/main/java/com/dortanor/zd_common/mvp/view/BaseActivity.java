/*
 * Base activity that fixes the setup order for every screen. It registers with ActivityCollector,
 * sets the layout from getLayoutId, lets the subclass inject, styles the status bar, builds the
 * view, attaches the presenter and then wires listeners. It implements the view callbacks with a
 * short toast and one reusable, non-cancelable loading dialog. On destroy it tears down in reverse
 * order.
 */
package com.dortanor.zd_common.mvp.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.dortanor.zd_common.BaseApp;
import com.dortanor.zd_common.di.component.AppComponent;
import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.utils.ActivityCollector;
import com.gyf.immersionbar.ImmersionBar;

import javax.inject.Inject;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements IView {

    /**
     * Filled only if the subclass's viewInject performs injection; every use here checks for null
     * first.
     */
    @Inject
    protected P mPresenter;
    protected AppCompatActivity mActivity;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        ActivityCollector.addActivity(this);
        // The layout is set before viewInject and initView so that both can look up views.
        setContentView(getLayoutId());
        viewInject();
        initImmersionBar();
        initView();
        if (mPresenter != null) {
            // Attached after initView and before initEvent, so initView runs without a view-bound
            // presenter while the listeners can use it.
            mPresenter.attachView(this);
        }
        initEvent();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before the window goes away avoids a leaked-window error for a dialog left
        // showing.
        hideLoadingDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    protected AppComponent getAppComponent() {
        return BaseApp.getAppComponent();
    }

    /**
     * 沉浸式状态栏，默认深色字体
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this).keyboardEnable(false).statusBarDarkFont(true).init();
    }

    /**
     * 布局的资源ID
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * view中的各种注解和初始化
     */
    protected abstract void viewInject();

    /**
     * 初始化界面数据
     */
    protected abstract void initView();

    /**
     * 初始化监听事件
     */
    protected abstract void initEvent();

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showLoadingDialog() {
        // No dialog is shown for a finishing activity, whose window may already be gone.
        if (isFinishing()) return;
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            if (loadingDialog.getWindow() != null) {
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // Repeated calls while the dialog is showing do nothing, so overlapping requests share one
        // dialog and a single hide closes it for all of them.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoadingDialog() {
        // Does nothing if the dialog was never built or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * activity跳转不带参数
     *
     * @param clazz
     */
    public void openActivity(Class<?> clazz) {
        openActivity(clazz, null);
    }

    /**
     * activity跳转带bundle参数
     *
     * @param clazz
     * @param bundle
     */
    public void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
