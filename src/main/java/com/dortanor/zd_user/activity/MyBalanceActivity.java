/*
 * Shows the member's account balance and links to the withdrawal and balance-detail screens. The
 * balance is requested from the presenter on every onResume, so it refreshes whenever the user
 * comes back, for example after a withdrawal. It arrives in showMemberAccount as text in
 * tvBalance, and the withdraw button reads that text back to decide whether there is anything to
 * withdraw.
 */
package com.dortanor.zd_user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.router.Routes;
import com.dortanor.zd_user.R;
import com.dortanor.zd_user.bean.MemberAccount;
import com.dortanor.zd_user.contract.MyBalanceContract;
import com.dortanor.zd_user.di.DaggerUserComponent;
import com.dortanor.zd_user.presenter.MyBalancePresenter;

/**
 * <p>描述：我的余额</p>
 */
@SuppressWarnings("ALL")
@Route(path = Routes.User.PAGER_MY_BALANCE)
public class MyBalanceActivity extends BaseActivity<MyBalancePresenter> implements MyBalanceContract.View, View.OnClickListener {

    private TextView tvBalance, tvWithdraw, tvBalanceDetail;

    @Override
    protected void viewInject() {
        DaggerUserComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_balance;
    }

    @Override
    protected void initView() {
        tvBalance = findViewById(R.id.tvBalance);
        tvWithdraw = findViewById(R.id.tvWithdraw);
        tvBalanceDetail = findViewById(R.id.tvBalanceDetail);
    }

    @Override
    protected void initEvent() {
        tvWithdraw.setOnClickListener(this);
        tvBalanceDetail.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes to the front, not only when it is created.
        mPresenter.memberAccount();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvWithdraw) {
            // 余额未加载或无法解析时按 0 处理
            double balance;
            try {
                // Example: "12.50" parses to 12.5 and opens WithdrawActivity with the original
                // text as the "balance" extra; "0.00" or a negative value shows the no-balance
                // toast.
                balance = Double.parseDouble(tvBalance.getText().toString());
            } catch (NumberFormatException e) {
                balance = 0;
            }
            if (balance > 0) {
                startActivity(new Intent(mActivity, WithdrawActivity.class).putExtra("balance", tvBalance.getText().toString()));
            } else {
                showToast("没有可提现余额");
            }
        } else if (id == R.id.tvBalanceDetail) {
            openActivity(BalanceGoldDetailActivity.class);
        }
    }

    @Override
    public void showMemberAccount(MemberAccount memberAccount) {
        // The balance is kept only as displayed text, and onClick parses it again instead of
        // reading a stored number.
        tvBalance.setText(memberAccount.getAccountBalance());
    }
}
