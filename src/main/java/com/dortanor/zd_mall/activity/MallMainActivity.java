/*
 * Hosts the mall HomeFragment in fl_market_container, with ImmersionBar set for light status bar
 * text.
 */
package com.dortanor.zd_mall.activity;

import com.gyf.immersionbar.ImmersionBar;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_mall.HomeFragment;
import com.dortanor.zd_mall.R;

public class MallMainActivity extends BaseActivity {

    HomeFragment homeFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_main;
    }
    /**
     * Nothing is injected here, so this activity has no presenter.
     */
    @Override
    protected void viewInject() {
    }

    @Override
    protected void initView() {
        ImmersionBar.with(MallMainActivity.this)
                .statusBarDarkFont(false, 0f)
                .init();

        // Looking up by container id first reuses a fragment the FragmentManager restored after
        // recreation, instead of adding a second one.
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentById(R.id.fl_market_container);
        if (homeFragment == null) {
            homeFragment = HomeFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_market_container,homeFragment).commit();
        }
    }

    @Override
    protected void initEvent() {

    }
}
