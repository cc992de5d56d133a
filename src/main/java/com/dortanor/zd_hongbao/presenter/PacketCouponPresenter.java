/*
 * Loads paged lists of received red packets, sent red packets and coupons for one view. Each
 * method asks DataManager for a page of 15 items and runs the stream through RxHelper's scheduler
 * and response transformers. A filter drops any result that arrives while mView is null, and the
 * page goes to the matching show method. On failure each method passes null to that same show
 * method, so the view handles both outcomes in one callback and must read null as a failed load.
 * Subscriptions are registered through addSubscribe from BasePresenter.
 */
package com.dortanor.zd_hongbao.presenter;

import com.dortanor.zd_common.mvp.model.retrofit.ListRes;
import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_common.rx.RxHelper;
import com.dortanor.zd_hongbao.bean.CouponsBean;
import com.dortanor.zd_hongbao.bean.ReceivePacketRes;
import com.dortanor.zd_hongbao.bean.RedPacket;
import com.dortanor.zd_hongbao.contract.PacketCouponContract;
import com.dortanor.zd_hongbao.model.DataManager;

import javax.inject.Inject;

public class PacketCouponPresenter extends BasePresenter<PacketCouponContract.View, DataManager> implements PacketCouponContract.Presenter {
    @Inject
    public PacketCouponPresenter(DataManager mDataManager) {
        super(mDataManager);
    }

    /**
     * pageIndex is forwarded unchanged. The page size 15 is written into this call and both other
     * list calls, so changing it means editing all three.
     */
    @Override
    public void getReceivePacketList(int pageIndex) {
        addSubscribe(mDataManager.getReceivePacketList(pageIndex, 15)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(bonusRes -> mView != null)
                .subscribeWith(new BaseObserver<ReceivePacketRes<RedPacket>>(mView, true) {
                    // The filter comes after rxResponse, so it tests mView each time an unwrapped
                    // result arrives, not when the request starts.
                    @Override
                    public void onNext(ReceivePacketRes<RedPacket> bonusRes) {
                        super.onNext(bonusRes);
                        mView.showReceivePacketList(bonusRes);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first; only then does the view get null in place of a
                        // page.
                        super.onError(e);
                        mView.showReceivePacketList(null);
                    }
                }));
    }

    @Override
    public void getSendPacketList(int pageIndex) {
        addSubscribe(mDataManager.getSendPacketList(pageIndex, 15)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(bonusList -> mView != null)
                .subscribeWith(new BaseObserver<ListRes<RedPacket>>(mView, true) {
                    @Override
                    public void onNext(ListRes<RedPacket> bonusList) {
                        super.onNext(bonusList);
                        mView.showSendPacketList(bonusList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showSendPacketList(null);
                    }
                }));
    }

    /**
     * couponType is forwarded with the page. The result is a ListRes of CouponsBean, unlike the
     * ReceivePacketRes returned for received packets.
     */
    @Override
    public void getCouponsList(int pageIndex, int couponType) {
        addSubscribe(mDataManager.getCouponsList(pageIndex, 15, couponType)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(couponsList -> mView != null)
                .subscribeWith(new BaseObserver<ListRes<CouponsBean>>(mView, true) {
                    @Override
                    public void onNext(ListRes<CouponsBean> couponsList) {
                        super.onNext(couponsList);
                        mView.showCouponsList(couponsList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showCouponsList(null);
                    }
                }));
    }
}
