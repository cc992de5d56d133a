/*
 * Handles password reset and setting the payment password. Each flow checks its input, shows a
 * toast for the first problem found, and otherwise sends one request through the inherited
 * mDataManager. On success both flows show a toast and pass the server's string to success.
 */
package com.dortanor.zd_mall.presenter;

import android.text.TextUtils;

import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.contract.ForgetPasswordContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RegularUtils;
import com.dortanor.zd_mall.utils.RxUtils;
import com.dortanor.zd_mall.utils.StringUtils;

import javax.inject.Inject;

public class ForgetPasswordPresenter extends VerificationCodePresenter<ForgetPasswordContract.View> implements ForgetPasswordContract.Presenter {

    @Inject
    public ForgetPasswordPresenter(DataManager manager) {
        super(manager);
    }

    @Override
    public void forgetPassword(String verificationCode,String phone, String password,
                               String confirmPassword) {
        // The checks stop at the first failure in this order: phone present, phone format, code
        // present, password length, passwords match. So an invalid phone is reported even when the
        // code is also empty.
        if (StringUtils.isEmpty(phone)) {
            mView.showToast(mView.getContext().getString(R.string.register_please_input_phone_number));
            return;
        }
        if (RegularUtils.isNotPhone(phone)) {
            mView.showToast(mView.getContext().getString(R.string.register_phone_error));
            return;
        }


        if (StringUtils.isEmpty(verificationCode)) {
            mView.showToast(mView.getContext().getString(R.string.register_please_input_verification_code));
            return;
        }

        // Length is counted in chars, with no upper bound and no content rule: "12345" fails and
        // "123456" passes.
        if (StringUtils.isEmpty(password) || password.length() < 6) {
            mView.showToast(mView.getContext().getString(R.string.register_please_input_password));
            return;
        }

        // TextUtils.equals treats two nulls as equal, but a null password has already failed
        // above.
        if (!TextUtils.equals(password,confirmPassword)) {
            mView.showToast(mView.getContext().getString(R.string.register_password_error));
            return;
        }


        addSubscribe(mDataManager.forgetPassword(verificationCode,phone,password,confirmPassword).compose(
                RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // The server's message itself is used as the toast text.
                        mView.showToast(s);
                        mView.success(s);
                    }
                }));
    }

    @Override
    public void setPayPwd(String payPassword, String confirmPayPassword, String verificationCode) {
        // Here the code is checked first, so a missing code is reported before any
        // payment-password problem.
        if (StringUtils.isEmpty(verificationCode)) {
            mView.showToast(mView.getContext().getString(R.string.register_please_input_verification_code));
            return ;
        }

        // Only a value of exactly six digits passes.
        if (StringUtils.isEmpty(payPassword) || payPassword.length() != 6
                || !TextUtils.isDigitsOnly(payPassword)) {
            mView.showToast("请输入6位支付密码");
            return ;
        }
        if (!TextUtils.equals(payPassword,confirmPayPassword)) {
            mView.showToast(mView.getContext().getString(R.string.register_password_error));
            return ;
        }

        // Only the payment password and the code are sent; the confirmation was used only for the
        // local match.
        addSubscribe(mDataManager.editPayPw(payPassword,verificationCode).compose(
                RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.showToast("设置成功");
                        mView.success(s);
                    }
                }));

    }

}
