/*
 * Posts user info for a person-adding screen through DataManager and passes the server's String
 * reply to the view's postUserInfoRes. It uses RxHelper transformers, a filter that drops the
 * result when mView is null, and a BaseObserver passed to addSubscribe.
 */
package com.dortanor.zd_estate.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_common.rx.RxHelper;
import com.dortanor.zd_estate.contract.ZlAddPersonContract;
import com.dortanor.zd_estate.model.DataManager;

import javax.inject.Inject;

public class ZlAddPersonPresenter extends BasePresenter<ZlAddPersonContract.View, DataManager>
        implements ZlAddPersonContract.Presenter {

    @Inject
    public ZlAddPersonPresenter(DataManager dataManager) {
        super(dataManager);
    }

    /**
     * Identical to AddFamilyPresenter.postUserInfo apart from the view contract it reports to.
     */
    @Override
    public void postUserInfo(String phone, String data) {
        addSubscribe(mDataManager.postUserInfo(phone, data)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(result -> mView != null)
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.postUserInfoRes(s);
                    }
                }));
    }

}
