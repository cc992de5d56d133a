/*
 * Change-password screen that only inflates activity_change_pwd; viewInject, initView and
 * initEvent are empty, so it binds no views and sets no listeners.
 */
package com.dortanor.zd_user.activity;

import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_user.R;

/**
 * 修改密码
 */

public class ChangePwdActivity extends BaseActivity{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void viewInject() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {

    }
}
