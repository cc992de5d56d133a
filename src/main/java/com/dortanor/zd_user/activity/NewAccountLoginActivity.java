/*
 * Asks for a phone number and requests a verification code for it, then opens
 * VerificationCodeActivity with the number and two flags. Both flags, isMall and isBind, come from
 * the launching intent, and isBind also switches the title to phone binding. Input is checked when
 * the get-code view is tapped. The presenter's success answer arrives in getVerificationCodeRes,
 * while the other LoginContract callbacks do nothing on this screen.
 */
package com.dortanor.zd_user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aries.ui.view.radius.RadiusTextView;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dortanor.zd_common.bean.ZDUserEntity;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.router.Routes;
import com.dortanor.zd_user.R;
import com.dortanor.zd_user.contract.LoginContract;
import com.dortanor.zd_user.di.DaggerUserComponent;
import com.dortanor.zd_user.presenter.LoginPresenter;

/**
 * 新账号登录
 */
@Route(path = Routes.User.PAGER_BIND)
public class NewAccountLoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View, View.OnClickListener {

    //是不是商城支付的登录
    private boolean isMall;
    //是不是绑定手机号
    // filled by the hand-kept ARouter injector
    public boolean isBind;
    private EditText mEtPhone;
    private ImageView mIvClose, mIvClear;
    private TextView mTvTitle;
    private RadiusTextView mTvGetCode;
    private TextView mTvSubtitle;

    @Override
    protected void viewInject() {
        // Runs the ARouter injector, which sets isBind from the "IsBind" extra, before Dagger
        // supplies the presenter.
        ARouter.getInstance().inject(this);
        DaggerUserComponent.builder().appComponent(getAppComponent()).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_account_login;
    }

    @Override
    protected void initView() {
        isMall = getIntent().getBooleanExtra("isMall", false);
        // Reads the same extra as the ARouter injector but defaults to false, so a missing extra
        // leaves isBind false whatever it held before.
        isBind = getIntent().getBooleanExtra("IsBind", false);
        mIvClose = findViewById(R.id.iv_close);
        mTvTitle = findViewById(R.id.tv_title);
        mTvSubtitle = findViewById(R.id.tv_subtitle);
        mEtPhone = findViewById(R.id.et_phone);
        mTvGetCode = findViewById(R.id.tv_get_code);
        mIvClear = findViewById(R.id.iv_clear);
        mIvClose.setOnClickListener(this);
        mTvGetCode.setOnClickListener(this);
        mIvClear.setOnClickListener(this);
        if (isBind) {
            mTvTitle.setText("手机绑定");
        }
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon only shows while there is text to clear.
                if (TextUtils.isEmpty(s)) {
                    mIvClear.setVisibility(View.GONE);
                } else {
                    mIvClear.setVisibility(View.VISIBLE);
                }

                // Exactly 11 characters, counted before trimming, switch the button to the main
                // colour. This only changes the look; taps still go to onClick, which validates on
                // its own.
                if (s.length() == 11) {
                    mTvGetCode.getDelegate().setBackgroundColor(getResources().getColor(R.color.main_color));
                } else {
                    mTvGetCode.getDelegate().setBackgroundColor(getResources().getColor(R.color.c_F3AEAE));
                }
            }
        });
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            finish();
        } else if (view.getId() == R.id.iv_clear) {
            mEtPhone.setText("");
        } else if (view.getId() == R.id.tv_get_code) {
            // Trimmed, so leading or trailing spaces do not fail the emptiness or format checks.
            String loginName = mEtPhone.getText().toString().trim();
            if (StringUtils.isEmpty(loginName)) {
                showToast(mActivity.getString(R.string.login_please_input_account));
                return;
            }
            // Only a string that RegexUtils accepts as a complete mobile number reaches the
            // presenter; anything else stops here with a toast.
            if (!RegexUtils.isMobileExact(loginName)) {
                showToast(mActivity.getString(R.string.login_account_error));
                return;
            }
            mPresenter.getVerificationCode(loginName);
        }
    }

    @Override
    public void loginSucceed(ZDUserEntity entity) {

    }

    @Override
    public void bindPhoneRes(String result) {

    }

    @Override
    public void getVerificationCodeRes(String result) {
        // Hands the trimmed number and both flags to the next screen so it can continue the mall
        // or binding flow; the result string itself is not used.
        Bundle bundle = new Bundle();
        bundle.putString("loginName", mEtPhone.getText().toString().trim());
        bundle.putBoolean("isMall", isMall);
        bundle.putBoolean("IsBind", isBind);
        openActivity(VerificationCodeActivity.class, bundle);
    }

    @Override
    public void WxLoginSucceed(ZDUserEntity entity) {

    }
}
