/*
 * Sends pay-password requests through DataManager and returns each result to the attached
 * PayPasswordContract.View. Every method builds the same chain. The DataManager observable passes
 * through RxHelper.rxScheduler and then RxHelper.rxResponse. A filter drops values once mView is
 * null, and a BaseObserver forwards the value to the view method of the same name. The Disposable
 * returned by subscribeWith is handed to addSubscribe from BasePresenter.
 */
package com.dortanor.zd_user.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_common.rx.RxHelper;
import com.dortanor.zd_user.contract.PayPasswordContract;
import com.dortanor.zd_user.model.DataManager;

import javax.inject.Inject;

public class PayPasswordPresenter extends BasePresenter<PayPasswordContract.View, DataManager> implements PayPasswordContract.Presenter{

    /**
     * Dagger builds this through PayPasswordPresenter_Factory, and the DataManager given here is
     * what the methods below use as mDataManager.
     */
    @Inject
    public PayPasswordPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void setMemberPayPass(String payPass, boolean setPass) {
        addSubscribe(mDataManager.setMemberPayPass(payPass, setPass)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(s -> mView != null)
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.setMemberPayPass(s);
                    }
                }));
    }

    @Override
    public void getCode(String phone) {
        addSubscribe(mDataManager.getCode(phone)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(s -> mView != null)
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.getCode(s);
                    }
                }));
    }

    @Override
    public void checkPhoneCode(String phone, String code) {
        // Both phone and code go to DataManager.checkPhoneCode, but the view gets back only the
        // String that comes out of rxResponse.
        addSubscribe(mDataManager.checkPhoneCode(phone, code)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(s -> mView != null)
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.checkPhoneCode(s);
                    }
                }));
    }
}
