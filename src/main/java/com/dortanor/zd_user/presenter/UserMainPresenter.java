/*
 * Loads and updates the user's personal-centre data through DataManager and hands the results to
 * UserMainContract.View. Both methods use the same chain: RxHelper.rxScheduler, then
 * RxHelper.rxResponse, then a filter that drops values once mView is null, then a BaseObserver
 * that forwards to the view. The Disposable from each chain is passed to addSubscribe.
 */
package com.dortanor.zd_user.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_common.rx.RxHelper;
import com.dortanor.zd_user.bean.OwnerCenter;
import com.dortanor.zd_user.contract.UserMainContract;
import com.dortanor.zd_user.model.DataManager;

import java.util.List;

import javax.inject.Inject;

/**
 * description ：个人中心
 */
public class UserMainPresenter extends BasePresenter<UserMainContract.View, DataManager> implements UserMainContract.Presenter {

    /**
     * Dagger constructs this through UserMainPresenter_Factory, supplying the DataManager used as
     * mDataManager.
     */
    @Inject
    public UserMainPresenter(DataManager dataManager) {
        super(dataManager);
    }

    /**
     * openPassCode is never sent with the request. It is only handed back to postUserInfoRes with
     * the result, so the view receives the same flag it passed in.
     */
    @Override
    public void postUserInfo(String phone, String data, boolean openPassCode) {
        addSubscribe(mDataManager.postUserInfo(phone, data)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(s -> mView != null)
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.postUserInfoRes(s,openPassCode);
                    }
                }));
    }

    @Override
    public void getUserInfo() {
        // The whole list of OwnerCenter items arrives in a single onNext and goes to
        // getUserInfoRes without being copied or sorted here.
        addSubscribe(mDataManager.getUserInfo()
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(list -> mView != null)
                .subscribeWith(new BaseObserver<List<OwnerCenter>>(mView) {
                    @Override
                    public void onNext(List<OwnerCenter> list) {
                        super.onNext(list);
                        mView.getUserInfoRes(list);
                    }
                }));
    }
}
