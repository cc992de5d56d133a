/*
 * Backs the gold screen with four separate server calls: the recharge option list, a text
 * configuration string, the recharge request itself and the member account. Each call runs through
 * the same pipeline: the shared RxHelper transformers, a filter that drops the result when mView
 * is null, and a BaseObserver whose onNext passes the value to one matching view method. The
 * presenter keeps no state between calls. rechargePoints takes the option id as a plain argument,
 * so nothing here checks it against the list that getPointsConfigList returned.
 */
package com.dortanor.zd_user.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_common.rx.RxHelper;
import com.dortanor.zd_user.bean.GoldBean;
import com.dortanor.zd_user.bean.MemberAccount;
import com.dortanor.zd_user.contract.GoldContract;
import com.dortanor.zd_user.model.DataManager;

import java.util.List;

import javax.inject.Inject;

public class GoldPresenter extends BasePresenter<GoldContract.View, DataManager> implements GoldContract.Presenter {

    @Inject
    public GoldPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void getPointsConfigList() {
        addSubscribe(mDataManager.getPointsConfigList()
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(goldBeans -> mView != null)
                .subscribeWith(new BaseObserver<List<GoldBean>>(mView) {
                    @Override
                    public void onNext(List<GoldBean> goldBeans) {
                        super.onNext(goldBeans);
                        mView.showPointsConfigList(goldBeans);
                    }

                })
        );

    }

    @Override
    public void getPointsTextConfig() {
        addSubscribe(mDataManager.getPointsTextConfig()
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(s -> mView != null)
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.showPointsTextConfig(s);
                    }
                })
        );
    }

    @Override
    public void rechargePoints(String payAmount, String realityAmount, String pointsConfigId, int payType) {
        // The arguments are forwarded untouched and in the same order. The amounts stay strings,
        // and nothing in this presenter parses them or checks them.
        addSubscribe(mDataManager.rechargePoints(payAmount, realityAmount, pointsConfigId, payType)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(data -> mView != null)
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String  data) {
                        super.onNext(data);
                        // The string reply goes to the view as it is; this presenter does not read
                        // it.
                        mView.rechargePointsResult(data);
                    }
                })
        );
    }

    @Override
    public void memberAccount() {
        // MyBalancePresenter makes this same request, and both pass the result to
        // showMemberAccount.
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
                })
        );
    }
}
