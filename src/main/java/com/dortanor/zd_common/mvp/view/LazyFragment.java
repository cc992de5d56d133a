/*
 * Fragment base that holds back its first data load until the view exists and the fragment is
 * visible, then loads once per view lifetime. setUserVisibleHint and onActivityCreated each record
 * one condition and call prepareFetchData. That method runs lazyData when both conditions hold and
 * no load has run yet.
 */
package com.dortanor.zd_common.mvp.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;

import javax.inject.Inject;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * 懒加载fragment基类，fragment可以继承该类实现懒加载
 */

public abstract class LazyFragment<P extends BasePresenter> extends BaseFragment<P> implements CustomAdapt {

    protected boolean isViewInitiated;
    protected boolean isVisibleToUser;
    protected boolean isDataInitiated;

    @Inject
    UnUsed unUsed;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 视图（和presenter）已销毁，重新创建视图后再加载
        isViewInitiated = false;
        isDataInitiated = false;
    }

    protected void prepareFetchData() {
        // For example, a pager calls setUserVisibleHint(true) before the view exists, so nothing
        // loads. onActivityCreated then sets isViewInitiated and the load runs, and a later
        // visible hint finds isDataInitiated true and skips.
        if (isVisibleToUser && isViewInitiated && !isDataInitiated) {
            lazyData();
            // Set only after lazyData returns, so an exception from lazyData leaves it false and a
            // later call tries again.
            isDataInitiated = true;
        }
    }

    public abstract void lazyData();

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 0;
    }
}
