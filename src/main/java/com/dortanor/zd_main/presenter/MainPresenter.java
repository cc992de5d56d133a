/*
 * Presenter for the main screen that fetches the app version and the owner's house list from
 * DataManager and hands each result to the view. Both requests follow one chain: RxHelper sets the
 * schedulers, the BaseResponse is unwrapped to its payload, results are dropped once the view is
 * gone, and a BaseObserver registered through addSubscribe delivers them.
 */
package com.dortanor.zd_main.presenter;

import com.dortanor.zd_common.bean.AppVersionEntity;
import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_common.rx.RxHelper;
import com.dortanor.zd_main.bean.OwnerCenter;
import com.dortanor.zd_main.contract.MainContract;
import com.dortanor.zd_main.model.DataManager;

import java.util.List;

import javax.inject.Inject;

public class MainPresenter extends BasePresenter<MainContract.View, DataManager> implements MainContract.Presenter {

    @Inject
    public MainPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void getAppVersion() {
        // The string 3 selects the version type; BaseObserver gets an extra true flag here but not
        // in getUserInfo.
        addSubscribe(mDataManager.getAppVersion("3")
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(entity -> mView != null)
                .subscribeWith(new BaseObserver<AppVersionEntity>(mView, true) {
                    @Override
                    public void onNext(AppVersionEntity entity) {
                        super.onNext(entity);
                        mView.showAppVer(entity);
                    }
                }));
    }

    @Override
    public void getUserInfo() {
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
