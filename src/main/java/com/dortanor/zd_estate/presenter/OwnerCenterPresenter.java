/*
 * Handles an owner-center screen whose working action is a remote open for a member. It calls
 * DataManager.remoteOpen and reports to the view: true when an item arrives, false on an error.
 */
package com.dortanor.zd_estate.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_common.rx.RxHelper;
import com.dortanor.zd_estate.contract.OwnerCenterContract;
import com.dortanor.zd_estate.model.DataManager;

import javax.inject.Inject;

public class OwnerCenterPresenter extends BasePresenter<OwnerCenterContract.View, DataManager>
        implements OwnerCenterContract.Presenter {

    @Inject
    public OwnerCenterPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void getUserInfo() {
    }

    /**
     * Success is signalled by any item the chain lets through; the String itself is not used.
     * BaseObserver gets an extra true argument here.
     */
    @Override
    public void open(String memberId) {
        addSubscribe(mDataManager.remoteOpen(memberId)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(result -> mView != null)
                .subscribeWith(new BaseObserver<String>(mView, true) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.open(true);
                    }

                    // Errors bypass the filter, which screens only items, so mView may be null
                    // here; it is checked before open(false). super.onError runs first either way.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.open(false);
                        }
                    }
                }));
    }
}
