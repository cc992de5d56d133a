/*
 * Presenter for the refund request screen. Each method starts one DataManager request and runs it
 * through RxUtils.rxScheduler() and then RxUtils.handleEvent(). It hands the Disposable from
 * subscribeWith to addSubscribe from BasePresenter. Results reach the view through a BaseObserver
 * subclass whose onNext calls super.onNext first and then one view method. submitRefund and
 * refundCheck take the same ten arguments and share the same zero-quantity guard, so neither sends
 * a request when goodsAmount is 0.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.bean.RefundDataEntity;
import com.dortanor.zd_mall.bean.RefundEntity;
import com.dortanor.zd_mall.contract.RequestRefundContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;

import javax.inject.Inject;

/**
 * 售后维权Presenter
 */
public class RequestRefundPresenter extends BasePresenter<RequestRefundContract.View, DataManager> implements RequestRefundContract.Presenter {

    /**
     * Dagger builds this through RequestRefundPresenter_Factory, which supplies the DataManager
     * passed up to BasePresenter.
     */
    @Inject
    public RequestRefundPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void refundgoodsDetails(int merchantGoodsId) {
        // Loads the details for one merchantGoodsId, and the whole RefundDataEntity goes to
        // showGoodsDetails without change.
        addSubscribe(mDataManager.refundgoodsDetails(merchantGoodsId)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<RefundDataEntity>(mView) {

                    @Override
                    public void onNext(RefundDataEntity result) {
                        super.onNext(result);
                        mView.showGoodsDetails(result);
                    }
                }));
    }

    /**
     * Submits a refund. Only a goodsAmount of exactly 0 is stopped here, with a toast and no request
     * sent. All other values go to DataManager unchanged.
     */
    @Override
    public void submitRefund(int goodsOrderInfoId, int orderDetailId, int saleMerchantId, String orderNo, String refundAmount, String applyReason, int goodsId, int specialPriceGoodsId, int goodsAmount, String createBy) {
        if (goodsAmount == 0) {
            mView.showToast(mView.getContext().getString(R.string.refund_goods_num));
            return;
        }
        addSubscribe(mDataManager.submitRefund(goodsOrderInfoId, orderDetailId, saleMerchantId, orderNo, refundAmount, applyReason, goodsId, specialPriceGoodsId, goodsAmount, createBy)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView) {

                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        mView.submitRefundResult(result);
                    }
                }));
    }

    @Override
    public void refundCheck(int goodsOrderInfoId, int orderDetailId, int saleMerchantId, String orderNo, String refundAmount,
                            String applyReason, int goodsId, int specialPriceGoodsId, int goodsAmount, String createBy) {
        // This is the same check as in submitRefund. A value of 0 shows the refund_goods_num toast
        // and returns before anything is subscribed. Every other value goes on, negative ones
        // included; for example, goodsAmount 2 is sent as 2.
        if (goodsAmount == 0) {
            mView.showToast(mView.getContext().getString(R.string.refund_goods_num));
            return;
        }
        addSubscribe(mDataManager.refundCheck(goodsOrderInfoId, orderDetailId, saleMerchantId, orderNo, refundAmount,
                applyReason, goodsId, specialPriceGoodsId, goodsAmount, createBy)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<RefundEntity>(mView) {

                    @Override
                    public void onNext(RefundEntity result) {
                        super.onNext(result);
                        // The check result goes back through the view's refundCheck, which shares
                        // this method's name.
                        mView.refundCheck(result);
                    }
                }));
    }
}
