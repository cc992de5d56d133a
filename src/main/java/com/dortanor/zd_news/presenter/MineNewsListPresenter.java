/*
 * Loads one page of the user's collected news or viewed-history news for the mine-news list
 * screen. Both methods follow the same path. They ask DataManager for a page, pass it through
 * RxHelper's rxScheduler and rxResponse transformers, discard the result if mView is null, and
 * hand the ListRes to showNewsList. On error each first lets BaseObserver run its own handling and
 * then calls showNewsList with null, so the view has to read null as a failed load.
 */
package com.dortanor.zd_news.presenter;

import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.mvp.model.retrofit.ListRes;
import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_common.rx.RxHelper;
import com.dortanor.zd_news.contract.MineNewsListContract;
import com.dortanor.zd_news.model.DataManager;

import javax.inject.Inject;

/**
 * The mDataManager and mView fields used below come from BasePresenter. Each subscription is
 * handed to addSubscribe.
 */
public class MineNewsListPresenter extends BasePresenter<MineNewsListContract.View, DataManager> implements MineNewsListContract.Presenter {
    @Inject
    public MineNewsListPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void getCollectNewsList(int currPage, int pageSize) {
        // currPage and pageSize are forwarded unchanged. The view-null filter sits after the
        // response step, so it is checked only once a value has arrived.
        addSubscribe(mDataManager.getCollectNewsList(currPage, pageSize)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(newsList -> mView != null)
                .subscribeWith(new BaseObserver<ListRes<NewsEntity>>(mView, true) {
                    @Override
                    public void onNext(ListRes<NewsEntity> newsList) {
                        super.onNext(newsList);
                        mView.showNewsList(newsList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showNewsList(null);
                    }
                }));
    }

    @Override
    public void getHistoryNewsList(int currPage, int pageSize) {
        // Same chain as getCollectNewsList, against the history endpoint. Callers share
        // showNewsList, so the view cannot tell from the callback which list answered.
        addSubscribe(mDataManager.getHistoryNewsList(currPage, pageSize)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(newsList -> mView != null)
                .subscribeWith(new BaseObserver<ListRes<NewsEntity>>(mView, true) {
                    @Override
                    public void onNext(ListRes<NewsEntity> newsList) {
                        super.onNext(newsList);
                        mView.showNewsList(newsList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showNewsList(null);
                    }
                }));
    }
}
