/*
 * Second login step: shows the phone number the code was sent to, runs a resend countdown, and on
 * submit either logs in or binds the phone through LoginPresenter, depending on the "IsBind"
 * extra. The presenter's success callbacks pass the username to the mall service and post a
 * LoginEvent on EventBus. Both iMallService and mPresenter are set in viewInject, and every later
 * step relies on them.
 */
package com.dortanor.zd_user.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aries.ui.view.radius.RadiusTextView;
import com.jakewharton.rxbinding2.view.RxView;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.bean.ZDUserEntity;
import com.dortanor.zd_common.event.LoginEvent;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.router.IMallService;
import com.dortanor.zd_common.widget.TimerCountDown;
import com.dortanor.zd_user.R;
import com.dortanor.zd_user.contract.LoginContract;
import com.dortanor.zd_user.di.DaggerUserComponent;
import com.dortanor.zd_user.presenter.LoginPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 验证码登录
 */
public class VerificationCodeActivity extends BaseActivity<LoginPresenter> implements LoginContract.View, View.OnClickListener {
    // filled by the hand-kept ARouter injector
    IMallService iMallService;

    /**
     * isBind decides in onClick whether the code goes to bindPhone or to doLogin.
     */
    private boolean isMall, isBind;
    private String loginName;
    private EditText mEtVerificationCode;
    private TimerCountDown timer;
    private TextView mTvCode;
    private TextView mTvSubtitle;
    private ImageView mIvClose;
    private RadiusTextView mTvLogin;
    private TextView mTvUpdate;

    @Override
    protected void viewInject() {
        // ARouter fills iMallService first, then Dagger sets mPresenter from a user component
        // built on the app component.
        ARouter.getInstance().inject(this);
        DaggerUserComponent
                .builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification_code;
    }

    @Override
    protected void initView() {
        // The caller must put extras on the starting intent, at least "loginName"; without them
        // getExtras() is null and the reads below throw.
        Bundle extras = getIntent().getExtras();
        loginName = extras.getString("loginName");
        // The default is the field's current value, false on first setup; the bind flag is read
        // under the key "IsBind" with a capital I.
        isMall = extras.getBoolean("isMall", isMall);
        isBind = extras.getBoolean("IsBind", isBind);

        mEtVerificationCode = findViewById(R.id.et_verification_code);
        mTvCode = findViewById(R.id.tv_code);
        mTvSubtitle = findViewById(R.id.tv_subtitle);
        mIvClose = findViewById(R.id.iv_close);
        mTvLogin = findViewById(R.id.tv_login);
        mTvUpdate = findViewById(R.id.tv_update);
        mTvLogin.setOnClickListener(this);
        mTvUpdate.setOnClickListener(this);
        mIvClose.setOnClickListener(this);

        mTvSubtitle.setText("验证码已发送至+86 " + loginName);

        // The countdown starts at once because the subtitle already says a code was sent; resends
        // reuse this same timer.
        timer = new TimerCountDown(mActivity, mTvCode);
        timer.start();
        mEtVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only recolours the button: six characters give the main colour and any
                // other length the lighter one; a tap on tv_login still submits whatever was
                // typed.
                if (s.length() == 6) {
                    mTvLogin.getDelegate().setBackgroundColor(getResources().getColor(R.color.main_color));
                } else {
                    mTvLogin.getDelegate().setBackgroundColor(getResources().getColor(R.color.c_F3AEAE));
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        initListener();
    }

    @Override
    public void loginSucceed(ZDUserEntity loginRes) {
        // Passes the username from the login result to the mall service, then announces the login
        // to EventBus subscribers.
        iMallService.doLogin(loginRes.getMemberInfo().getUsername());
        EventBus.getDefault().post(new LoginEvent());
    }

    @Override
    public void WxLoginSucceed(ZDUserEntity loginRes) {

    }

    @Override
    public void bindPhoneRes(String string) {
        // After a successful bind, the cached user entity takes the bound phone number as its
        // username, so later reads from CommonConfig see it; the steps after that are the same as
        // in loginSucceed.
        ZDUserEntity zdUserEntity = CommonConfig.getInstance().getZdUserEntity();
        zdUserEntity.getMemberInfo().setUsername(loginName);
        CommonConfig.getInstance().setZdUserEntity(zdUserEntity);

        iMallService.doLogin(loginName);
        EventBus.getDefault().post(new LoginEvent());
    }

    @Override
    public void getVerificationCodeRes(String res) {

    }

    private void initListener() {
        // throttleFirst keeps the first tap and drops any tap in the next 2000 ms, so a double tap
        // sends one code request; the subscription is handed to the presenter.
        mPresenter.addRxBindingSubscribe(RxView.clicks(mTvCode)
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(unit -> {
                    // Restarts the countdown before asking the presenter for a new code for the
                    // same loginName.
                    if (timer == null)
                        timer = new TimerCountDown(mActivity, mTvCode);
                    timer.start();
                    mPresenter.getVerificationCode(loginName);

                }));
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so it stops updating mTvCode once the screen is gone.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close || v.getId() == R.id.tv_update) {
            finish();
        } else if (v.getId() == R.id.tv_login) {
            // Sends the trimmed input, so " 123456 " becomes "123456"; the length is not checked
            // here.
            String trim = mEtVerificationCode.getText().toString().trim();
            if (isBind) {
                mPresenter.bindPhone(loginName, trim);
            } else {
                mPresenter.doLogin(loginName, trim);

            }
        }
    }
}
