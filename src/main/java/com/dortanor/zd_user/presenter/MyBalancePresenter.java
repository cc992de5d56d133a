/*
 * Loads the member account for the balance view. memberAccount sends the same request
 * GoldPresenter uses, passes it through the shared RxHelper transformers, drops the result when
 * mView is null, and hands the MemberAccount to showMemberAccount.
 */
package com.dortanor.zd_user.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_common.rx.RxHelper;
import com.dortanor.zd_user.bean.MemberAccount;
import com.dortanor.zd_user.contract.MyBalanceContract;
import com.dortanor.zd_user.model.DataManager;

import javax.inject.Inject;

public class MyBalancePresenter extends BasePresenter<MyBalanceContract.View, DataManager> implements MyBalanceContract.Presenter {

    @Inject
    public MyBalancePresenter(DataManager dataManager) {
        super(dataManager);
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
                })
        );
    }

}
