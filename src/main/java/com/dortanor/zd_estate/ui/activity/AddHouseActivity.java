/*
 * Activity that only shows the activity_add_house layout; it injects nothing and sets up no views
 * or events. MyHouseActivity opens it from its add button.
 */
package com.dortanor.zd_estate.ui.activity;

import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_estate.R;

public class AddHouseActivity extends BaseActivity {

    @Override
    protected void viewInject() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_house;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {

    }
}
