/*
 * Loads the user's bound bank cards and unbinds a card by its id. It is built on
 * PayPasswordPresenter, to which the DataManager is handed. Both requests go through the RxUtils
 * scheduler and event steps, and successful results go to the view.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.bean.BankEntity;
import com.dortanor.zd_mall.contract.BankCardContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * The view type is passed to PayPasswordPresenter as its type argument, so mView here is a
 * BankCardContract.View.
 */
public class BankCardPresenter extends PayPasswordPresenter<BankCardContract.View> implements BankCardContract.Presenter {
    @Inject
    public BankCardPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void getBanKList() {
        addSubscribe(mDataManager.getBankInfoList()
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<List<BankEntity>>(mView) {
                    @Override
                    public void onNext(List<BankEntity> bankEntities) {
                        super.onNext(bankEntities);
                        mView.showBankList(bankEntities);
                    }
                }));
    }

    @Override
    public void delBankById(String bankId) {
        // bankId is sent as given, with no empty check on this side.
        addSubscribe(mDataManager.delBankById(bankId)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // The fixed success toast is shown before the server's reply is passed to
                        // showDelBankRes().
                        mView.showToast("解绑成功");
                        mView.showDelBankRes(s);
                    }
                }));
    }
}
