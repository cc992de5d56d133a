/*
 * Presenter for the wallet screen that loads the user's bank card information through DataManager
 * and hands the result to the view. The request runs through the RxUtils scheduler and event
 * transformers and is registered with addSubscribe.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.bean.BankEntity;
import com.dortanor.zd_mall.contract.WalletContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;

import javax.inject.Inject;

public class WalletPresenter extends BasePresenter<WalletContract.View, DataManager> implements WalletContract.Presenter{

    @Inject
    public WalletPresenter(DataManager dataManager) {
        super(dataManager);
    }
    @Override
    public void walletInfo() {

    }

    /**
     * Fetches the bank information and passes the BankEntity to the view's bankInfo callback as
     * received.
     */
    @Override
    public void getBankInfo() {
        addSubscribe(mDataManager.bankInfo()
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<BankEntity>(mView, false) {
                    @Override
                    public void onNext(BankEntity bankEntity) {
                        super.onNext(bankEntity);
                        mView.bankInfo(bankEntity);
                    }
                })
        );
    }
}
