/*
 * Entry screen of the merchant application. Its only behaviour is that the start button, looked up
 * in initView and wired in initEvent, opens MerchantInStepActivity; viewInject is empty, so no
 * presenter is injected here.
 */
package com.dortanor.zd_user.activity;

import android.view.View;
import android.widget.Button;

import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_user.R;

@SuppressWarnings({"unused", "ResultOfMethodCallIgnored"})
public class MerchantInActivity extends BaseActivity {
    private Button buttonStart;

    @Override
    protected void viewInject() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_in;
    }

    @Override
    protected void initView() {
        buttonStart = findViewById(R.id.buttonStart);

    }

    @Override
    protected void initEvent() {
        buttonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(MerchantInStepActivity.class);
            }
        });
    }


}
