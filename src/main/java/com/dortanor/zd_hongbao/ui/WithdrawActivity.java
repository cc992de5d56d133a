/*
 * Shows the withdraw screen and, when the pay row is tapped, shows a bottom sheet through the
 * BottomSheetLayout looked up in initView. initView must run before any click, because it both
 * finds the sheet host and wires the listener.
 */
package com.dortanor.zd_hongbao.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_hongbao.R;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

    private BottomSheetLayout bottomSheetLayout;
    private LinearLayout llPay;
    private View bottomSheet;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_hb_withdraw;
    }

    @Override
    protected void initView() {
        bottomSheetLayout = findViewById(R.id.bottomSheet);
        llPay = findViewById(R.id.ll_pay);
        llPay.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void viewInject() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_pay:
                // A new sheet view is inflated on every tap. The decor view is passed only so
                // layout params resolve, with attachToRoot false, leaving the attaching to
                // showWithSheetView.
                bottomSheet = LayoutInflater.from(this).inflate(R.layout.layout_withdraw_bottomsheet,
                        (ViewGroup) getWindow().getDecorView(), false);
                bottomSheetLayout.showWithSheetView(bottomSheet);

                break;
        }
    }
}
