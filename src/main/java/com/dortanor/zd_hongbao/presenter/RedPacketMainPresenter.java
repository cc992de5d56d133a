/*
 * Drives the main red-packet screen by fetching the packets for a location and member, checking a
 * packet by id, and sending a snatch request for a packet. Each call goes from DataManager through
 * RxHelper's scheduler and response transformers. A filter then drops the result when mView is
 * null, and a BaseObserver forwards the value to the view method of the same purpose.
 */
package com.dortanor.zd_hongbao.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_common.rx.RxHelper;
import com.dortanor.zd_hongbao.bean.RedPacket;
import com.dortanor.zd_hongbao.contract.RedPacketMainContract;
import com.dortanor.zd_hongbao.model.DataManager;

import java.util.List;

import javax.inject.Inject;

public class RedPacketMainPresenter extends BasePresenter<RedPacketMainContract.View, DataManager> implements RedPacketMainContract.Presenter {
    @Inject
    public RedPacketMainPresenter(DataManager mDataManager) {
        super(mDataManager);
    }

    /**
     * lat, lng and memberId go straight to DataManager. In this class only this call passes true
     * as BaseObserver's second argument, as the list calls in PacketCouponPresenter do.
     */
    @Override
    public void redPacketList(double lat, double lng, String memberId) {
        addSubscribe(mDataManager.redPacketList(lat, lng, memberId)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(redPacketList -> mView != null)
                .subscribeWith(new BaseObserver<List<RedPacket>>(mView, true) {
                    @Override
                    public void onNext(List<RedPacket> redPacketList) {
                        super.onNext(redPacketList);
                        mView.showRedPacketList(redPacketList);
                    }
                }));
    }

    @Override
    public void validRedPacket(String redId) {
        addSubscribe(mDataManager.validRedPacket(redId)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(s -> mView != null)
                .subscribeWith(new BaseObserver<String>(mView) {
                    // Neither this observer nor the other two override onError, so a failed
                    // request leaves the view method uncalled and only BaseObserver's own handling
                    // runs.
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.validRedPacket(s);
                    }
                }));
    }

    /**
     * The view receives the RedPacket returned for redId. Nothing in this class requires
     * validRedPacket to succeed before this call.
     */
    @Override
    public void snatchingRedPacket(String redId) {
        addSubscribe(mDataManager.snatchingRedPacket(redId)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(packet -> mView != null)
                .subscribeWith(new BaseObserver<RedPacket>(mView) {
                    @Override
                    public void onNext(RedPacket packet) {
                        super.onNext(packet);
                        mView.snatchingRedPacket(packet);
                    }
                }));
    }
}
