/*
 * Loads a refund's details and cancels a refund by id, both through DataManager, reporting to
 * RefundDetailsContract.View. Each request goes through the RxUtils transformers into a
 * BaseObserver and is registered with addSubscribe.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.bean.RefundDetailsEntity;
import com.dortanor.zd_mall.contract.RefundDetailsContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;

import javax.inject.Inject;

/**
 * description: 退货退款详情页
 */
public class RefundDetailsPresenter extends BasePresenter<RefundDetailsContract.View, DataManager> implements RefundDetailsContract.Presenter {
    @Inject
    public RefundDetailsPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void refundDetail(int id) {
        addSubscribe(mDataManager.refundDetail(id)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<RefundDetailsEntity>(mView) {
                    @Override
                    public void onNext(RefundDetailsEntity data) {
                        super.onNext(data);
                        mView.showDetails(data);
                    }
                }));
    }

    @Override
    public void cancelRefund(int id) {
        addSubscribe(mDataManager.cancelRefund(id)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String message) {
                        super.onNext(message);
                        // After a successful cancel, the returned message is shown first and then
                        // onBack is called, so the toast is raised before the view goes back. A
                        // failed cancel reaches neither call.
                        mView.showToast(message);
                        mView.onBack();
                    }
                }));
    }
}
