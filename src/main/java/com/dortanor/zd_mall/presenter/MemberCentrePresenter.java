/*
 * Drives the member centre screen by fetching member info and user info, creating a membership
 * recharge order and checking whether a payment flow number has been paid. Each result goes to a
 * matching view callback. Every request follows the same chain: a DataManager call, the two
 * RxUtils transformers, a BaseObserver tied to the view, and registration through addSubscribe.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.bean.MemberEntity;
import com.dortanor.zd_mall.bean.UserEntity;
import com.dortanor.zd_mall.contract.MemberCentreContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;

import java.math.BigDecimal;

import javax.inject.Inject;

public class MemberCentrePresenter extends BasePresenter<MemberCentreContract.View, DataManager> implements MemberCentreContract.Presenter {

    @Inject
    public MemberCentrePresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void memberInfo(String token) {
        // The token goes to DataManager unchanged; no emptiness check is made here.
        addSubscribe(mDataManager.memberInfo(token)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<MemberEntity>(mView) {
                    @Override
                    public void onNext(MemberEntity entity) {
                        super.onNext(entity);

                        mView.setMemberInfo(entity);
                    }
                }));
    }

    @Override
    public void rechargeMember(int payType, int period, BigDecimal amount) {
        // payType, period and amount are forwarded unchecked. The returned String goes to
        // rechargeOrderInfo as order information without being parsed here.
        addSubscribe(mDataManager.rechargeMember(payType, period, amount)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String baseData) {
                        super.onNext(baseData);

                        mView.rechargeOrderInfo(baseData);
                    }
                }));
    }

    @Override
    public void openOrRenewalMember(boolean openOrRenewal, String token, int period, String trPayFlowNo, String accountName, String accountNumber, String payPwd) {

    }

    @Override
    public void queryMemberPayState(String trPayFlowNo) {
        // Each call makes a single query and reports the boxed Boolean to payStatus. Repeating the
        // check is left to the caller.
        addSubscribe(mDataManager.queryMemberPayState(trPayFlowNo)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean status) {
                        super.onNext(status);

                        mView.payStatus(status);
                    }
                }));
    }

    @Override
    public void getUserInfo() {
        // Unlike memberInfo, this request takes no token argument.
        addSubscribe(mDataManager.getUserInfo()
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<UserEntity>(mView) {
                    @Override
                    public void onNext(UserEntity entity) {
                        super.onNext(entity);

                        mView.setUserInfo(entity);
                    }
                }));
    }
}
