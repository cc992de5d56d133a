/*
 * Shows a static about page: the toolbar's center title is made bold and a text view shows the
 * app's version name with a "V" in front; no presenter or listeners are wired.
 */
package com.dortanor.zd_user.activity;

import android.graphics.Typeface;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.widget.MainToolbar;
import com.dortanor.zd_user.R;

/**
 * 关于页面
 */

public class AboutZDActivity extends BaseActivity{

    private MainToolbar toolbar;
    private TextView tvVersion;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_z_d;
    }

    @Override
    protected void viewInject() {

    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        tvVersion = findViewById(R.id.tvVersion);
        toolbar.getCenterText().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // AppUtils reads the installed package's versionName, so a versionName of 1.2.0 displays
        // as V1.2.0.
        tvVersion.setText("V" + AppUtils.getAppVersionName());
    }

    @Override
    protected void initEvent() {

    }
}
