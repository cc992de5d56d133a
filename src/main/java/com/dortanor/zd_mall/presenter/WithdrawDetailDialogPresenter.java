/*
 * Runs two withdrawal-dialog requests through the DataManager: a pay-password check and a supplier
 * withdrawal. Each call builds an Rx chain that sets schedulers, unwraps the BaseResponse with
 * RxUtils.handleEvent, and then hands the payload to the view. Every subscription goes through
 * addSubscribe of the base presenter, which holds the shared DataManager and view.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.contract.WithdrawDetailDialogContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;

import javax.inject.Inject;

/**
 * Withdrawal dialog: checks the pay password, then withdraws.
 */
public class WithdrawDetailDialogPresenter extends BasePresenter<WithdrawDetailDialogContract.View, DataManager>
        implements WithdrawDetailDialogContract.Presenter {

    @Inject
    public WithdrawDetailDialogPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void supplierWithDraw(String payPwd, String price, String type) {
        // handleEvent turns any non-success code into an error, so onNext only runs for a
        // successful reply.
        addSubscribe(mDataManager.supplierWithDraw(payPwd, price, type)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String msg) {
                        // The base observer's onNext runs first, before the view gets the message.
                        super.onNext(msg);
                        mView.showSupplierWithDraw(msg);
                    }
                }));
    }

    @Override
    public void checkPayPwd(String payPwd) {
        // The Boolean verdict comes from the server reply. A true or false answer still reaches
        // onNext, while only a failing code turns into an error.
        addSubscribe(mDataManager.checkPassword(payPwd)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean passed) {
                        super.onNext(passed);
                        mView.showCheckPayPwdResult(passed);
                    }
                }));
    }
}
