/*
 * Loads one page of records at a time through DataManager.recordList and passes each page to
 * RecordContract.View.showList, using the shared RxUtils transformers and a BaseObserver.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.bean.api.RecordApi;
import com.dortanor.zd_mall.contract.RecordContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;

import javax.inject.Inject;

/**
 * description: 转入转出记录
 */
public class RecordPresenter extends BasePresenter<RecordContract.View, DataManager> implements
        RecordContract.Presenter {
    @Inject
    public RecordPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void recordList(int pageNum) {
        // pageNum is passed through unchanged, so the caller tracks which page comes next. Each
        // call adds a separate subscription through addSubscribe.
        addSubscribe(mDataManager.recordList(pageNum)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<ListRes<RecordApi>>(mView) {
                    @Override
                    public void onNext(ListRes<RecordApi> data) {
                        super.onNext(data);
                        mView.showList(data);
                    }
                }));
    }
}
