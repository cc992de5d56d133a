/*
 * Loads pages of orders filtered by status and deletes orders for an OrderListContract.View.
 * Extending PayPresenter lets the list's orders be paid from the same presenter.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.bean.OrderEntity;
import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.contract.OrderListContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;

import javax.inject.Inject;

/********************
 * function: 订单列表
 ********************/
public class OrderListPresenter extends PayPresenter<OrderListContract.View> implements OrderListContract.Presenter {

    @Inject
    public OrderListPresenter(DataManager DataManager) {
        super(DataManager);
    }

    @Override
    public void orderList(int status, int page, boolean showLoading) {
        // status and page are passed through unchanged; the caller's showLoading flag goes
        // straight to BaseObserver's second argument, so each request can choose its own value.
        addSubscribe(mDataManager.orderList(status, page)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<ListRes<OrderEntity>>(mView, showLoading) {
                    @Override
                    public void onNext(ListRes<OrderEntity> listRes) {
                        super.onNext(listRes);
                        // No page merging happens here; the whole ListRes goes to the view.
                        mView.showOrderList(listRes);
                    }
                }));
    }

    /**
     * 删除订单
     */
    @Override
    public void deleteOrder(String orderId) {
        addSubscribe(mDataManager.deleteOrder(orderId)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        // deleteSuccess receives neither the order id nor the server result.
                        mView.deleteSuccess();
                    }
                }));
    }

}
