/*
 * Backs the send-red-packet screen: submitting a packet, uploading pictures, reading the member's
 * account, and checking or setting the payment password. All five methods call DataManager, apply
 * RxHelper's scheduler and response transformers, skip the result if mView is null, and pass the
 * value to the view method named for that step. None override onError or pass a second argument to
 * BaseObserver, so failures reach the view only through BaseObserver. Nothing here orders the
 * calls; the caller decides, for example, whether to upload pictures or check the password before
 * sending.
 */
package com.dortanor.zd_hongbao.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_common.rx.RxHelper;
import com.dortanor.zd_hongbao.bean.CouponsBean;
import com.dortanor.zd_hongbao.bean.MemberAccount;
import com.dortanor.zd_hongbao.contract.SendRedPacketContract;
import com.dortanor.zd_hongbao.model.DataManager;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class SendRedPacketPresenter extends BasePresenter<SendRedPacketContract.View, DataManager> implements SendRedPacketContract.Presenter {
    @Inject
    public SendRedPacketPresenter(DataManager mDataManager) {
        super(mDataManager);
    }

    /**
     * All eleven arguments are forwarded in the same order to DataManager.sendRedPacket. The count
     * and total amount stay strings, so this class does no parsing or range checking, and the view
     * gets back a single string.
     */
    @Override
    public void sendPacket(int packetType, String packetContent, String packetNum, String totalAmount, double distance, double latitude, double longitude, int urlType, int payType, String packetUrl, List<CouponsBean> redPacketTicketList) {
        addSubscribe(mDataManager.sendRedPacket(packetType, packetContent, packetNum, totalAmount, distance, latitude, longitude, urlType, payType, packetUrl, redPacketTicketList)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(s -> mView != null)
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.showSendPacketResult(s);
                    }
                }));
    }

    /**
     * The whole file list goes in one request, and the list of strings from the response is passed
     * to showPicUrls unchanged.
     */
    @Override
    public void pushPics(List<File> files) {
        addSubscribe(mDataManager.pushPics(files)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(pics -> mView != null)
                .subscribeWith(new BaseObserver<List<String>>(mView) {
                    @Override
                    public void onNext(List<String> pics) {
                        super.onNext(pics);
                        mView.showPicUrls(pics);
                    }
                }));
    }

    @Override
    public void memberAccount() {
        addSubscribe(mDataManager.memberAccount()
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(memberAccount -> mView != null)
                .subscribeWith(new BaseObserver<MemberAccount>(mView) {
                    @Override
                    public void onNext(MemberAccount memberAccount) {
                        super.onNext(memberAccount);
                        mView.showMemberAccount(memberAccount);
                    }
                }));
    }

    /**
     * Takes no arguments and hands the Boolean from the response to the view; what true means is
     * decided outside this class.
     */
    @Override
    public void validMemberPayPass() {
        addSubscribe(mDataManager.validMemberPayPass()
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(aBoolean -> mView != null)
                .subscribeWith(new BaseObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        mView.validMemberPayPass(aBoolean);
                    }
                }));
    }

    /**
     * password and isVerify are passed through unchanged; this class neither checks nor keeps the
     * password.
     */
    @Override
    public void setMemberPayPass(String password, boolean isVerify) {
        addSubscribe(mDataManager.setMemberPayPass(password, isVerify)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(s -> mView != null)
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.setMemberPayPass(s);
                    }
                }));
    }
}
