/*
 * Drives a payment result screen: it asks DataManager for an order's payment state, the
 * commodities a store sells and a payment advert, and pushes each result into
 * PayStateContract.View. Every request follows the same chain: a DataManager observable, the two
 * RxUtils transformers, then a BaseObserver whose onNext forwards the data to the view. Each
 * chain's disposable is handed to BasePresenter.addSubscribe. The three calls are independent and
 * share only mDataManager and mView.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.bean.AdEntity;
import com.dortanor.zd_mall.bean.PayStateEntity;
import com.dortanor.zd_mall.bean.api.CommodityBean;
import com.dortanor.zd_mall.contract.PayStateContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * description: 支付状态的业务控制层
 */
public class PayStatePresenter extends BasePresenter<PayStateContract.View, DataManager> implements
        PayStateContract.Presenter {
    @Inject
    public PayStatePresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void orderState(String orderId) {
        // The delay holds the state result for 1.5 s after the response arrives; for example, a
        // reply at 200 ms reaches showState at about 1700 ms. It sits before the RxUtils
        // transformers, so the wait happens ahead of them.
        addSubscribe(mDataManager.queryOrderStatus(orderId)
                .delay(1500, TimeUnit.MILLISECONDS)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<PayStateEntity>(mView) {
                    @Override
                    public void onNext(PayStateEntity data) {
                        super.onNext(data);
                        mView.showState(data);
                    }
                }));
    }

    @Override
    public void storeSaleCommodity(int storeId) {
        addSubscribe(mDataManager.storeSaleCommodity(storeId)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<List<CommodityBean>>(mView, true) {
                    @Override
                    public void onNext(List<CommodityBean> data) {
                        super.onNext(data);
                        mView.setCommoditys(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the view still gets a call, with null instead of a list, so
                        // setCommoditys must treat null as the failed case.
                        mView.setCommoditys(null);
                    }
                }));

    }

    @Override
    public void getPayAd() {
        addSubscribe(mDataManager.getPayAd()
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<AdEntity>(mView, true) {
                    @Override
                    public void onNext(AdEntity data) {
                        super.onNext(data);
                        mView.showAd(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // As with the commodity list, a failed request reaches showAd as null, so
                        // the view must accept null.
                        mView.showAd(null);
                    }
                }));
    }
}
