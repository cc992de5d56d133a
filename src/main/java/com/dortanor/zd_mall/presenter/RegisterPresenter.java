/*
 * Validates registration input and, when it passes, registers through DataManager and then saves
 * the login account and password. It extends VerificationCodePresenter with RegisterContract.View
 * as its view type.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.contract.RegisterContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RegularUtils;
import com.dortanor.zd_mall.utils.RxUtils;
import com.dortanor.zd_mall.utils.StringUtils;

import javax.inject.Inject;

/**
 * description: 注册
 */
public class RegisterPresenter extends VerificationCodePresenter<RegisterContract.View> implements
        RegisterContract.Presenter {
    @Inject
    public RegisterPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void doRegister(String mobile, String verifyCode, String password, String storeId) {
        // Checks run in this order, and the first failure shows its toast and returns without a
        // request: empty mobile, a mobile that RegularUtils.isNotPhone rejects, empty code, a
        // password that is empty or shorter than 6 characters, then empty storeId. For example,
        // password "12345" stops at the password check, while "123456" passes it.
        if (StringUtils.isEmpty(mobile)) {
            mView.showToast(mView.getContext().getString(R.string.register_please_input_phone_number));
            return;
        }
        if (RegularUtils.isNotPhone(mobile)) {
            mView.showToast(mView.getContext().getString(R.string.register_phone_error));
            return;
        }
        if (StringUtils.isEmpty(verifyCode)) {
            mView.showToast(mView.getContext().getString(R.string.register_please_input_verification_code));
            return;
        }
        if (StringUtils.isEmpty(password) || password.length() < 6) {
            mView.showToast(mView.getContext().getString(R.string.register_please_input_password));
            return;
        }
        if (StringUtils.isEmpty(storeId)) {
            mView.showToast(mView.getContext().getString(R.string.register_no_merchant_id));
            return;
        }
        addSubscribe(mDataManager.register(mobile, verifyCode, password, storeId)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView, true) {
                    @Override
                    public void onNext(String message) {
                        super.onNext(message);
                        mView.showToast(message);
                        // The view is told of success before the account and password are stored,
                        // so registerSucceed runs before setLoginAccount and setLoginPassword.
                        mView.registerSucceed();
                        mDataManager.setLoginAccount(mobile);
                        mDataManager.setLoginPassword(password);
                    }
                }));
    }
}
