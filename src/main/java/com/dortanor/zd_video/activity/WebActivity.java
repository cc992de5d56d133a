/*
 * Hosts a web page fragment in fl_market_container. initView reads the URL from the intent and
 * passes it, under the same extra key, to a fragment obtained from ARouter's /media/WebView route.
 * The activity is reached through the /media/WebActivity route and needs no injection or event
 * setup.
 */
package com.dortanor.zd_video.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_video.R;

@Route(path = "/media/WebActivity")
public class WebActivity extends BaseActivity {

    public String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void viewInject() {

    }

    @Override
    protected void initView() {
        url = getIntent().getStringExtra("Intent_web_url");
        // After the activity is recreated, the fragment manager already holds the restored
        // fragment, so a second one is not added.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_market_container) == null) {
            Fragment fragment = (Fragment) ARouter.getInstance().build("/media/WebView").navigation();
            Bundle bundle = new Bundle();
            bundle.putString("Intent_web_url", url);
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_market_container, fragment).commit();
        }
    }

    @Override
    protected void initEvent() {

    }
}
