/*
 * Activity for the community search layout. initView binds the city label, and initEvent then
 * calls getCurrentLocationLatLng. viewInject injects nothing, so this screen has no presenter.
 */
package com.dortanor.zd_estate.ui.activity;

import android.widget.TextView;

import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_estate.R;

public class CommunitySearchActivity extends BaseActivity {

    private TextView mtvCity;

    @Override
    protected void viewInject() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_search;
    }

    @Override
    protected void initView() {
        mtvCity = findViewById(R.id.tv_city);
    }

    @Override
    protected void initEvent() {
        getCurrentLocationLatLng();
    }

    private void getCurrentLocationLatLng() {
    }

}
