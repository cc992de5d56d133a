/*
 * Hosts ZLAddPersonFragment in the fl_market_container slot of its layout. It injects no presenter
 * and handles no events itself.
 */
package com.dortanor.zd_estate.ui.activity;

import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_estate.R;
import com.dortanor.zd_estate.ui.fragment.ZLAddPersonFragment;

public class ZlAddPersonActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zl_add_person;
    }

    @Override
    protected void viewInject() {

    }

    @Override
    protected void initView() {
        // Adds the fragment only when the container is empty, so a fragment restored after
        // recreation is not added a second time.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_market_container) == null) {
            ZLAddPersonFragment fragment = new ZLAddPersonFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_market_container, fragment).commit();
        }
    }

    @Override
    protected void initEvent() {

    }

}
