/*
 * Presenter for a store collection screen. It asks DataManager for a page of collected stores, or
 * to cancel one collection. Each request runs through RxUtils' scheduler and event transformers,
 * is handed to addSubscribe from BasePresenter, and ends in a view callback.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.bean.store.StoreEntity;
import com.dortanor.zd_mall.contract.CollectionContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;

import javax.inject.Inject;

public class CollectionPresenter extends BasePresenter<CollectionContract.View, DataManager>
        implements CollectionContract.Presenter {

    @Inject
    public CollectionPresenter(DataManager model) {
        super(model);
    }

    @Override
    public void getCollectionList(String storeName, int page, boolean isLoading) {
        // storeName and page go to the request unchanged, and isLoading goes to BaseObserver. The
        // whole ListRes page reaches the view as received.
        addSubscribe(mDataManager.colleationList(storeName, page)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<ListRes<StoreEntity>>(mView, isLoading) {

                    @Override
                    public void onNext(ListRes<StoreEntity> datas) {
                        super.onNext(datas);
                        mView.colleationList(datas);
                    }
                }));
    }

    @Override
    public void cancelColleation(String storeId, int type, int position) {
        addSubscribe(mDataManager.colleationCancel(storeId, type)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView) {

                    @Override
                    public void onNext(String message) {
                        super.onNext(message);
                        mView.showToast(message);
                        // position is never sent to the server; it is only echoed back, after the
                        // message toast, so the view knows which row the cancel was for.
                        mView.deleteSuccess(position);
                    }
                }));
    }
}
