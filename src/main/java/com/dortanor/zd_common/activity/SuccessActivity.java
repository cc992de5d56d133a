/*
 * Shows the activity_success layout and closes itself when btnBack is tapped, which returns the
 * user to whatever activity sits below it in the back stack.
 */
package com.dortanor.zd_common.activity;

import android.view.View;
import android.widget.TextView;

import com.dortanor.zd_common.R;
import com.dortanor.zd_common.mvp.view.BaseActivity;

public class SuccessActivity extends BaseActivity {

    private TextView btnBack;
    private int fromType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_success;
    }

    @Override
    protected void initView() {
        // initEvent attaches its listener to this view, so this lookup must already have run by
        // then or btnBack would be null there.
        btnBack=findViewById(R.id.btnBack);
    }

    @Override
    protected void viewInject() {

    }

    @Override
    protected void initEvent() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
