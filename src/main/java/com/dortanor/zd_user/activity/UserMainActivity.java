/*
 * User main screen: the user Dagger component supplies its UserMainPresenter and the screen
 * inflates activity_main_user, while view setup, click handling and both UserMainContract
 * callbacks take no action.
 */
package com.dortanor.zd_user.activity;

import android.view.View;

import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_user.R;
import com.dortanor.zd_user.bean.OwnerCenter;
import com.dortanor.zd_user.contract.UserMainContract;
import com.dortanor.zd_user.di.DaggerUserComponent;
import com.dortanor.zd_user.presenter.UserMainPresenter;

import java.util.List;

public class UserMainActivity extends BaseActivity<UserMainPresenter> implements UserMainContract.View, View.OnClickListener {


    @Override
    protected void viewInject() {
        // Builds a fresh component on each call and injects mPresenter from it.
        DaggerUserComponent.builder().appComponent(getAppComponent()).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_user;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {

    }


    @Override
    public void onClick(View v) {
        // The switch has no cases, so a click on any view does nothing.
        switch (v.getId()) {

        }
    }

    @Override
    public void getUserInfoRes(List<OwnerCenter> list) {

    }

    @Override
    public void postUserInfoRes(String result, boolean openPassCode) {

    }
}
