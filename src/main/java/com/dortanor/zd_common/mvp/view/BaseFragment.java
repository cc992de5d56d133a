/*
 * Base for presenter-backed fragments whose subclasses give a layout id and hooks that the
 * lifecycle calls in a fixed order. onCreateView keeps the saved state, inflates the root view
 * once, records the context, then runs viewInject and initView. onViewCreated attaches the
 * presenter and runs initEvent, and onDestroyView detaches and drops it. Toasts go to a utility,
 * while loading dialogs and activity launches are handed to the host BaseActivity. The fragment
 * also opts into width-based screen adaptation.
 */
package com.dortanor.zd_common.mvp.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.dortanor.zd_common.BaseApp;
import com.dortanor.zd_common.di.component.AppComponent;
import com.dortanor.zd_common.mvp.presenter.BasePresenter;

import javax.inject.Inject;

import me.jessyan.autosize.internal.CustomAdapt;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements IView, CustomAdapt {

    @Inject
    public P mPresenter;
    protected Bundle savedInstanceState;
    protected View rootView = null;
    protected Context mContext;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        // rootView survives view recreation, so a later onCreateView returns the same view instead
        // of inflating a new one.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        mContext = getContext();
        viewInject();
        initView();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initEvent();
    }


    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showLoadingDialog() {
        // Requires the host to be a BaseActivity; any other activity makes this cast throw
        // ClassCastException.
        BaseActivity activity = (BaseActivity) requireActivity();
        activity.showLoadingDialog();
    }

    @Override
    public void hideLoadingDialog() {
        BaseActivity activity = (BaseActivity) requireActivity();
        activity.hideLoadingDialog();
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
            // Once nulled, the presenter is not restored by this class; onViewCreated attaches
            // only a non-null one.
            mPresenter = null;
        }
        super.onDestroyView();
    }

    protected AppComponent getAppComponent() {
        return BaseApp.getAppComponent();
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

    /**
     * activity跳转不带参数
     *
     * @param clazz
     */
    public void openActivity(Class<?> clazz) {
        BaseActivity activity = (BaseActivity) requireActivity();
        activity.openActivity(clazz);
    }

    /**
     * activity跳转带bundle参数
     *
     * @param clazz
     * @param bundle
     */
    public void openActivity(Class<?> clazz, Bundle bundle) {
        BaseActivity activity = (BaseActivity) requireActivity();
        activity.openActivity(clazz, bundle);
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 0;
    }
}
