/*
 * Collects a new payment password, optionally after SMS verification, and submits it as an MD5
 * hash. When intentType is 2, the screen first requests a code for the stored phone number and
 * shows codeView; a completed code goes to the presenter's checkPhoneCode, and the
 * checkPhoneCode(String) view method switches to password entry. Any other intentType opens on
 * password entry directly. The password is typed in mVerView, kept in mInputPw and retyped in
 * mVerViewConfirm, and only a matching pair reaches setMemberPayPass; the setMemberPayPass(String)
 * view method records a flag and closes the screen.
 */
package com.dortanor.zd_user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.dialog.TipsDialog;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.router.Routes;
import com.dortanor.zd_common.utils.CommonUtils;
import com.dortanor.zd_common.widget.MainToolbar;
import com.dortanor.zd_common.widget.TimerCountDown;
import com.dortanor.zd_common.widget.VerificationCodeView;
import com.dortanor.zd_user.R;
import com.dortanor.zd_user.contract.PayPasswordContract;
import com.dortanor.zd_user.di.DaggerUserComponent;
import com.dortanor.zd_user.presenter.PayPasswordPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

@Route(path = Routes.User.PAGER_PAY_PWD)
public class PayPasswordActivity extends BaseActivity<PayPasswordPresenter> implements PayPasswordContract.View {

    public static final int RESULT_CODE = 1111;

    MainToolbar toolbar;
    VerificationCodeView codeView;
    TextView tvTitle;
    TextView tv_account;
    TextView mTvOpHint;
    VerificationCodeView mVerView;
    VerificationCodeView mVerViewConfirm;
    TextView mTvCode;
    TextView tvError;
    // filled from the "intentType" extra by the ARouter injector
    int intentType;
    /**
     * In change mode this first holds the SMS code; the first password entry then overwrites it,
     * and the confirm stage compares against it.
     */
    private String mInputPw = "";//输入的密码
    private String mInputPwConfirm = "";//再次输入的密码
    /**
     * Built in setLayout, then cancelled and nulled in onDestroy; the get-code click handler
     * rebuilds it when it is null.
     */
    private TimerCountDown timer;


    @Override
    protected void viewInject() {
        // Fills intentType from the route extras, which setLayout branches on; the Dagger line
        // supplies mPresenter, which setLayout and every listener call into.
        ARouter.getInstance().inject(this);
        DaggerUserComponent.builder().appComponent(getAppComponent()).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_password;
    }

    @Override
    protected void initView() {
        toolbar = (MainToolbar) findViewById(R.id.toolbar);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tv_account = (TextView) findViewById(R.id.tv_account);
        mTvOpHint = (TextView) findViewById(R.id.tv_op_hint);
        mVerView = (VerificationCodeView) findViewById(R.id.verificationCodeView);
        mVerViewConfirm = (VerificationCodeView) findViewById(R.id.verificationCodeView_confirm);
        codeView = (VerificationCodeView) findViewById(R.id.phoneCodeView);
        mTvCode = (TextView) findViewById(R.id.tvGetCode);
        tvError = (TextView) findViewById(R.id.tvError);
        // Must follow the lookups above, since setLayout uses toolbar, the code views and mTvCode.
        setLayout();
    }

    @Override
    protected void initEvent() {
        initListener();
    }

    /**
     * Wires the resend button, then lays out either the SMS-code stage or the first password stage
     * depending on intentType.
     */
    private void setLayout() {
        timer = new TimerCountDown(mActivity, mTvCode);
        // throttleFirst drops taps within 2000 ms of the last accepted one, so taps at 0 ms and
        // 500 ms send one code request and start one countdown. The subscription is handed to the
        // presenter rather than kept here.
        mPresenter.addRxBindingSubscribe(RxView.clicks(mTvCode)
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Guards against the null that onDestroy leaves behind by rebuilding the
                    // countdown on the same button.
                    if (timer == null) {
                        timer = new TimerCountDown(mActivity, mTvCode);
                    }
                    mPresenter.getCode(CommonConfig.getInstance().getZdUserPhone());
                    timer.start();
                }));
        // Only the value 2 selects change mode; 0, the field default when no extra is passed, and
        // every other value fall into set mode.
        if (intentType == 2) {
            toolbar.setCenterText("修改支付密码");
            tvTitle.setText("输入短信验证码");
            tvTitle.setVisibility(View.VISIBLE);
            tv_account.setVisibility(View.INVISIBLE);
            mTvOpHint.setVisibility(View.INVISIBLE);
            mVerView.setVisibility(View.GONE);
            codeView.setVisibility(View.VISIBLE);
            mTvCode.setVisibility(View.VISIBLE);
            // Change mode sends a code request and starts the countdown as soon as the screen is
            // laid out, without waiting for a tap.
            mPresenter.getCode(CommonConfig.getInstance().getZdUserPhone());
            timer.start();
            codeView.showSoftInputFromWindow();
        } else {
            toolbar.setCenterText("设置支付密码");
            tvTitle.setVisibility(View.INVISIBLE);
            tv_account.setText(String.format("请为账号%s", CommonUtils.hidePhone(CommonConfig.getInstance().getZdUserPhone())));
            mVerView.setVisibility(View.VISIBLE);
            codeView.setVisibility(View.GONE);
            mTvCode.setVisibility(View.GONE);
            mVerView.showSoftInputFromWindow();
        }
    }

    private void initListener() {
        codeView.setOnVerificationCodeCompleteListener(new VerificationCodeView.OnVerificationCodeCompleteListener() {
            @Override
            public void verificationCodeIncomplete(String content) {
            }

            @Override
            public void verificationCodeComplete(String content) {
                // An empty completed code only raises a toast and stays on this stage.
                if (TextUtils.isEmpty(content)) {
                    showToast("验证码不能为空！");
                } else {
                    mInputPw = content;
                    // The code goes out with the stored phone number; the checkPhoneCode(String)
                    // view method below is what moves the screen on to password entry.
                    mPresenter.checkPhoneCode(CommonConfig.getInstance().getZdUserPhone(), mInputPw);
                }
            }
        });
        //输入密码验证
        mVerView.setOnVerificationCodeCompleteListener(new VerificationCodeView.OnVerificationCodeCompleteListener() {
            @Override
            public void verificationCodeIncomplete(String content) {
            }

            @Override
            public void verificationCodeComplete(String content) {
                if (TextUtils.isEmpty(content)) {
                    showToast("密码不能输入为空！");
                } else {
                    mInputPw = content;
                    // When CommonUtils.equalStr returns true, the entry is refused with a toast
                    // and tvError, and the filled field is left as it is.
                    if (CommonUtils.equalStr(mInputPw)) {
                        showToast("密码不能为连续相同数字");
                        tvError.setVisibility(View.VISIBLE);
                    } else {
                        tvError.setVisibility(View.GONE);
                        // Switches to the confirm stage; clearing mVerView means a return after a
                        // mismatch starts from an empty field.
                        mVerViewConfirm.setVisibility(View.VISIBLE);
                        mVerView.setVisibility(View.GONE);
                        tv_account.setVisibility(View.INVISIBLE);
                        mTvOpHint.setText("请再次输入密码");
                        mVerViewConfirm.showSoftInputFromWindow();
                        mVerView.clearPw();
                    }
                }
            }
        });
        //输入密码确认
        mVerViewConfirm.setOnVerificationCodeCompleteListener(new VerificationCodeView.OnVerificationCodeCompleteListener() {
            @Override
            public void verificationCodeIncomplete(String content) {
            }

            @Override
            public void verificationCodeComplete(String content) {
                if (TextUtils.isEmpty(content)) {
                    showToast("密码输入不能为空");
                } else {
                    // Only an exact match is submitted, and it is sent as the MD5 hex string from
                    // EncryptUtils rather than the typed digits.
                    if (TextUtils.equals(content, mInputPw)) {
                        //提交数据
                        mPresenter.setMemberPayPass(EncryptUtils.encryptMD5ToString(mInputPw), false);
                    } else {
                        // On a mismatch, mInputPw is kept; the dialog's button returns to the
                        // first stage, where the next completed entry replaces it.
                        mTvOpHint.setText("与第一次输入的密码不一致");
                        TipsDialog.newInstance("两次密码输入不一致")
                                .setDetermineText("重新输入")
                                .setDialogClickListener(() -> {
                                    // Restores the first password stage: the confirm field is
                                    // hidden and cleared, the account line and six-digit hint come
                                    // back, and the keyboard opens on mVerView.
                                    mVerViewConfirm.setVisibility(View.GONE);
                                    mVerView.setVisibility(View.VISIBLE);
                                    mVerViewConfirm.clearPw();
                                    tv_account.setVisibility(View.VISIBLE);
                                    tv_account.setText(String.format("请为账号%s", CommonUtils.hidePhone(CommonConfig.getInstance().getZdUserPhone())));
                                    mTvOpHint.setText("设置6位数字支付密码");
                                    mVerView.showSoftInputFromWindow();
                                })
                                .show(mActivity.getSupportFragmentManager(), getClass().getSimpleName());
                    }
                }
            }
        });
    }

    /**
     * Stores true under "sp_pay_pwd_set" in the default SPUtils preferences, shows the given
     * message and closes the screen.
     */
    @Override
    public void setMemberPayPass(String txt) {
        SPUtils.getInstance().put("sp_pay_pwd_set", true);
        showToast(txt);
        finish();
    }

    /**
     * Shows the "code sent" hint with the stored phone number passed through
     * CommonUtils.hidePhone.
     */
    @Override
    public void getCode(String strURl) {
        mTvOpHint.setVisibility(View.VISIBLE);
        mTvOpHint.setText(String.format("已发送验证码至%s", CommonUtils.hidePhone(CommonConfig.getInstance().getZdUserPhone())));
    }

    /**
     * Leaves the SMS stage for the first password stage, showing the same views as set mode plus
     * the six-digit hint.
     */
    @Override
    public void checkPhoneCode(String code) {
        tvTitle.setVisibility(View.INVISIBLE);
        tv_account.setVisibility(View.VISIBLE);
        tv_account.setText(String.format("请为账号%s", CommonUtils.hidePhone(CommonConfig.getInstance().getZdUserPhone())));
        mTvOpHint.setText("设置6位数字支付密码");
        mVerView.setVisibility(View.VISIBLE);
        codeView.setVisibility(View.GONE);
        mTvCode.setVisibility(View.GONE);
        mVerView.showSoftInputFromWindow();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown before the activity is torn down; nulling it pairs with the null
        // check in the click handler.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
