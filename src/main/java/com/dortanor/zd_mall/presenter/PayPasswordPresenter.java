/*
 * Handles the payment password. It asks whether one is set, verifies an entered one and changes
 * it. The type parameter V lets views that extend PayPasswordContract.View reuse this presenter.
 * Each method is a single request with no local input checks. The Boolean or String the server
 * returns goes straight to the matching view callback.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.contract.PayPasswordContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;

import javax.inject.Inject;

/********************
 * function: 支付密码
 ********************/
public class PayPasswordPresenter<V extends PayPasswordContract.View> extends BasePresenter<V, DataManager> implements PayPasswordContract.Presenter {

    @Inject
    public PayPasswordPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void getPayPwFlag() {
        // The flag is forwarded as a Boolean; its meaning is left to showPayPwFlag.
        addSubscribe(mDataManager.getPayPwFlag()
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        mView.showPayPwFlag(aBoolean);
                    }
                }));
    }

    @Override
    public void checkPassword(String password) {
        // Nothing is checked locally, so an empty password is still sent to the server.
        addSubscribe(mDataManager.checkPassword(password)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        mView.checkPasswordResult(aBoolean);
                    }
                }));
    }

    @Override
    public void setPayPwd(String old, String pwd) {
        // old and pwd are passed to editPayPw in that order; the raw result goes to
        // setPayPwdResult with no toast.
        addSubscribe(mDataManager.editPayPw(old, pwd)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        mView.setPayPwdResult(result);
                    }
                }));
    }
}
