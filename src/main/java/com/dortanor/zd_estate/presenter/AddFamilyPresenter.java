/*
 * Sends an add-family screen's requests to DataManager and returns each decoded result to the
 * view. The three requests are posting user info, inserting a person and binding a house. Each
 * method builds one Rx chain: it applies RxHelper's scheduler and response transformers, drops the
 * result if mView is null when it arrives, and delivers it through a BaseObserver. That observer
 * is then passed to addSubscribe. mView and mDataManager are inherited from BasePresenter.
 */
package com.dortanor.zd_estate.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_common.rx.RxHelper;
import com.dortanor.zd_estate.bean.User;
import com.dortanor.zd_estate.contract.AddFamilyContract;
import com.dortanor.zd_estate.model.DataManager;

import javax.inject.Inject;

public class AddFamilyPresenter extends BasePresenter<AddFamilyContract.View, DataManager>
        implements AddFamilyContract.Presenter {

    @Inject
    public AddFamilyPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void postUserInfo(String phone, String data) {
        // The null filter comes after the transformers, so it tests mView when the item arrives,
        // not when the call is made. It screens only items, so BaseObserver still receives errors
        // when mView is null.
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

    @Override
    public void insertPeople(String appId, String communityno, String timestamp, String sign, String data) {
        // Same chain as postUserInfo, but the response decodes to a User. The User goes to
        // insertPeopleRes after BaseObserver's own onNext runs.
        addSubscribe(mDataManager.insertPeople(appId, communityno, timestamp, sign, data)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(result -> mView != null)
                .subscribeWith(new BaseObserver<User>(mView) {
                    @Override
                    public void onNext(User s) {
                        super.onNext(s);
                        mView.insertPeopleRes(s);
                    }
                }));
    }

    @Override
    public void bindHouse(String appId, String communityno, String timestamp, String sign, String data) {
        // The String reply reaches bindHouseRes unchanged; all five arguments are passed to
        // DataManager as given.
        addSubscribe(mDataManager.bindHouse(appId, communityno, timestamp, sign, data)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(result -> mView != null)
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.bindHouseRes(s);
                    }
                }));
    }

}
