/*
 * Base presenter for payment screens, extended by OrderDetailsPresenter and OrderListPresenter. It
 * loads wallet information and submits an order payment. Both methods report failure to the view
 * as null, through showWallet(null) or orderPay(null), so view code has to accept null as the
 * failure signal.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.bean.WalletEntity;
import com.dortanor.zd_mall.contract.PayContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;

import java.math.BigDecimal;

import javax.inject.Inject;

/********************
 * function: 支付基类
 ********************/
public class PayPresenter<V extends PayContract.View> extends BasePresenter<V, DataManager> implements PayContract.Presenter {

    @Inject
    public PayPresenter(DataManager DataManager) {
        super(DataManager);
    }

    @Override
    public void walletInfo(String memberId) {
        // This observer passes false as BaseObserver's second argument, while orderPay's observer
        // passes true.
        addSubscribe(mDataManager.walletInfo(memberId)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<WalletEntity>(mView, false) {
                    @Override
                    public void onNext(WalletEntity walletEntity) {
                        super.onNext(walletEntity);
                        mView.showWallet(walletEntity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the view receives showWallet(null) as the result of the
                        // wallet load.
                        mView.showWallet(null);
                    }
                }));
    }

    @Override
    public void orderPay(String orderNumber, int payType, BigDecimal amount, BigDecimal balance) {
        // payType, amount and balance go to DataManager.orderPay unchanged as BigDecimal values; a
        // result emitted after mView has become null is dropped by the filter that follows.
        addSubscribe(mDataManager.orderPay(orderNumber, payType, amount, balance)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .filter(s -> mView != null)
                .subscribeWith(new BaseObserver<String>(mView, true) {
                    @Override
                    public void onNext(String result) {
                        // The view gets the raw result string.
                        mView.orderPay(result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // The superclass handles the error first, then orderPay(null) lets the
                        // view tell failure apart from a successful result.
                        mView.orderPay(null);
                    }
                }));
    }

}
