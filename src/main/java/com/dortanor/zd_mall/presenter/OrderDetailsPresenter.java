/*
 * Drives the order detail screen. It loads one order, requests a refund for chosen goods, cancels
 * or deletes the order, and opens the phone dialer. Because it extends PayPresenter, the same view
 * can also use the wallet and payment calls. Each network action composes the RxUtils transformers
 * and is registered through addSubscribe. After a refund or cancel the view is asked to refresh
 * rather than being updated locally, so the screen reloads from the server.
 */
package com.dortanor.zd_mall.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.bean.OrderDetailsEntity;
import com.dortanor.zd_mall.bean.RefundEntity;
import com.dortanor.zd_mall.contract.OrderDetailsContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;

import java.util.List;

import javax.inject.Inject;

/********************
 * function: 订单详情
 ********************/
public class OrderDetailsPresenter extends PayPresenter<OrderDetailsContract.View> implements OrderDetailsContract.Presenter {

    @Inject
    public OrderDetailsPresenter(DataManager DataManager) {
        super(DataManager);
    }

    @Override
    public void orderDetails(String id) {
        // The loaded entity goes to the view unchanged; no fields are derived here.
        addSubscribe(mDataManager.orderDetails(id)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<OrderDetailsEntity>(mView) {
                    @Override
                    public void onNext(OrderDetailsEntity orderDetailsEntity) {
                        super.onNext(orderDetailsEntity);
                        mView.setDetails(orderDetailsEntity);
                    }
                }));
    }


    @Override
    public void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number is appended to the "tel:" scheme as given, with no formatting or validation.
        intent.setData(Uri.parse("tel:" + phone));
        mView.getContext().startActivity(intent);
    }

    @Override
    public void orderRefund(String orderId, String userMessage, List<RefundEntity> refundGoods) {
        addSubscribe(mDataManager.orderRefund(orderId, userMessage, refundGoods)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        // An empty server message is not toasted, but the refresh below still
                        // runs.
                        if (!TextUtils.isEmpty(result)) {
                            mView.showToast(result);
                        }
                        mView.refreshOrderDetails();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Refreshing on error as well means the screen reloads the server's state
                        // whether or not the refund request succeeded.
                        mView.refreshOrderDetails();
                    }
                }));
    }

    /**
     * 取消订单
     */
    @Override
    public void cancelOrder(String orderId) {
        addSubscribe(mDataManager.cancelOrder(orderId)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        // The toast text comes from a local string resource; the server result is
                        // not shown.
                        mView.showToast(mView.getContext().getString(R.string.order_cancel_success));
                        mView.refreshOrderDetails();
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
                        mView.showToast(mView.getContext().getString(R.string.order_delete_success));
                        // Unlike cancel, deletion does not refresh: the view gets the result
                        // string through deleteOrderResult.
                        mView.deleteOrderResult(result);
                    }
                }));
    }

}
