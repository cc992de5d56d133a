/*
 * Loads the platform introduction for the entry-application screen. platformIntrodution() fetches
 * a PlatformEntity through the DataManager and passes it to the view's showPlafrom().
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.bean.PlatformEntity;
import com.dortanor.zd_mall.contract.ApplyEntryContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;

import javax.inject.Inject;

public class ApplyEntryPresenter extends BasePresenter<ApplyEntryContract.View, DataManager> implements ApplyEntryContract.Presenter {

    @Inject
    public ApplyEntryPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void platformIntrodution() {
        // The request passes through the same RxUtils scheduler and event steps as the other
        // presenters. Only a successful result calls the view.
        addSubscribe(mDataManager.platformIntrodution()
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<PlatformEntity>(mView) {
                    @Override
                    public void onNext(PlatformEntity entity) {
                        super.onNext(entity);
                        mView.showPlafrom(entity);
                    }
                }));
    }
}
