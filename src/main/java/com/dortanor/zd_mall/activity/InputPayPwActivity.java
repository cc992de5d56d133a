/*
 * Lets the user verify an existing payment password, or set one for the first time, depending on
 * SETTING_FLAG. The flag comes first from the "SETTING_FLAG" extra and is replaced when the
 * presenter answers getPayPwFlag through showPayPwFlag. Each change rebuilds the input listeners
 * in setLayout. Verifying sends the code to checkPassword; setting asks for it twice before
 * calling setPayPwd. Both results finish the screen, and success with intent_type 1 also sets
 * RESULT_CODE.
 */
package com.dortanor.zd_mall.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.contract.PayPasswordContract;
import com.dortanor.zd_mall.di.DaggerMallComponent;
import com.dortanor.zd_mall.dialog.TipsDialog;
import com.dortanor.zd_mall.presenter.InputPayPwdPresenter;
import com.dortanor.zd_mall.widget.VerificationCodeView;

/**
 * 输入支付密码界面，intent_type 为 1 时验证通过后返回 RESULT_CODE
 */
public class InputPayPwActivity extends BaseActivity<InputPayPwdPresenter> implements PayPasswordContract.View {
    /**
     * Result code returned to the caller only when intent_type is 1 and the password was verified
     * or set.
     */
    public static final int RESULT_CODE = 1111;

    VerificationCodeView mVerView;
    /**
     * First entry in set mode, kept so the confirmation entry can be compared against it.
     */
    String mInputPw = "";
    String mInputPwConfirm = "";
    VerificationCodeView mVerViewConfirm;
    TextView mTvOpHint;
    TextView tvTitle;
    private int intentType;
    /**
     * "1" means a password already exists; any other value, including null when the extra is
     * missing, selects set mode.
     */
    String SETTING_FLAG = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_pay_pw;
    }

    @Override
    protected void viewInject() {
        DaggerMallComponent.builder().appComponent(getAppComponent()).build().inject(InputPayPwActivity.this);
    }

    @Override
    protected void initView() {
        mVerView = (VerificationCodeView) findViewById(R.id.verificationCodeView);
        mVerViewConfirm = (VerificationCodeView) findViewById(R.id.verificationCodeView_confirm);
        mTvOpHint = (TextView) findViewById(R.id.tv_op_hint);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        //获取状态值
        intentType = getIntent().getIntExtra("intent_type", 0);
        SETTING_FLAG = getIntent().getStringExtra("SETTING_FLAG");
        // The layout is built from the extra at once, so input works before the presenter answers.
        setLayout();
    }

    @Override
    protected void initEvent() {
        //首先请求是否需要输入密码
        mPresenter.getPayPwFlag();
        mVerView.showSoftInputFromWindow();

    }

    @Override
    public void showPayPwFlag(Boolean flag) {
        if (flag) {
            SETTING_FLAG = "1";
        } else {
            SETTING_FLAG = "0";
        }
        // setLayout replaces the listener on mVerView, so the presenter's answer overrides the
        // mode taken from the intent.
        setLayout();
    }

    private void setLayout() {
        if ("1".equals(SETTING_FLAG)) {
            tvTitle.setText("输入支付密码");
            mTvOpHint.setText("请输入支付密码，以验证身份");
            // Verify mode: a complete code goes to checkPassword, and the answer arrives in
            // checkPasswordResult.
            mVerView.setOnVerificationCodeCompleteListener(new VerificationCodeView.OnVerificationCodeCompleteListener() {
                @Override
                public void verificationCodeComplete(String code) {
                    if (TextUtils.isEmpty(code)) {
                        InputPayPwActivity.this.showToast("密码不能为空！");
                    } else {
                        mInputPw = code;
                        mPresenter.checkPassword(mInputPw);
                    }
                }

                @Override
                public void verificationCodeIncomplete(String code) {
                }
            });
        } else {
            tvTitle.setText("设置支付密码");
            mTvOpHint.setText("首次使用，请设置支付密码");
            // Set mode, first step: store the code, swap to the confirmation view and clear the
            // first view. mInputPw keeps the value after the clear.
            mVerView.setOnVerificationCodeCompleteListener(new VerificationCodeView.OnVerificationCodeCompleteListener() {
                @Override
                public void verificationCodeComplete(String code) {
                    if (TextUtils.isEmpty(code)) {
                        InputPayPwActivity.this.showToast("密码不能输入为空！");
                    } else {
                        mInputPw = code;
                        mVerViewConfirm.setVisibility(View.VISIBLE);
                        mVerView.setVisibility(View.GONE);
                        mTvOpHint.setText("请再次确认密码");
                        mVerViewConfirm.showSoftInputFromWindow();
                        mVerView.clearPw();
                    }
                }

                @Override
                public void verificationCodeIncomplete(String code) {
                }
            });
            mVerViewConfirm.setOnVerificationCodeCompleteListener(new VerificationCodeView.OnVerificationCodeCompleteListener() {
                @Override
                public void verificationCodeComplete(String code) {
                    if (TextUtils.isEmpty(code)) {
                        showToast("密码输入不能为空");
                    } else {
                        // A matching confirmation is saved with an empty second argument to
                        // setPayPwd.
                        if (TextUtils.equals(code, mInputPw)) {
                            mPresenter.setPayPwd(mInputPw, "");
                        } else {
                            // On a mismatch, the dialog's button returns to the first step.
                            // mInputPw is only replaced when the next first entry completes.
                            TipsDialog.newInstance("两次密码输入不一致")
                                    .setDetermineText("重新输入").setDialogClickListener(() -> {
                                mVerViewConfirm.setVisibility(View.GONE);
                                mVerView.setVisibility(View.VISIBLE);
                                mVerViewConfirm.clearPw();
                                mTvOpHint.setText("首次使用，请设置支付密码");
                                mVerView.showSoftInputFromWindow();

                            }).show(mActivity.getSupportFragmentManager(), getClass().getSimpleName());
                        }

                    }
                }

                @Override
                public void verificationCodeIncomplete(String code) {
                }
            });
        }

    }

    @Override
    public void checkPasswordResult(Boolean passed) {
        // The screen closes whether or not the password passed; RESULT_CODE is set only when it
        // passed and intent_type is 1.
        if (passed) {
            if (intentType == 1) {
                setResult(RESULT_CODE);
            }
        } else {
            showToast("密码错误");
        }
        finish();
    }

    @Override
    public void setPayPwdResult(String result) {
        // The result string is not read; reaching this callback counts as success.
        showToast("设置成功");
        if (intentType == 1) setResult(RESULT_CODE);
        finish();

    }
}
