/*
 * Runs paged news searches, one DataManager request per call with a fixed page size of 15. The
 * result list passes RxHelper's scheduler and response transformers and a view-null filter before
 * reaching mView.searchNews.
 */
package com.dortanor.zd_news.presenter;

import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_common.rx.RxHelper;
import com.dortanor.zd_news.contract.SearchContract;
import com.dortanor.zd_news.model.DataManager;

import java.util.List;

import javax.inject.Inject;

public class SearchPresenter extends BasePresenter<SearchContract.View, DataManager> implements SearchContract.Presenter {
    @Inject
    public SearchPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void searchNews(String key, int currPage, boolean isLoading) {
        // key and currPage go to DataManager with the fixed 15. isLoading is handed straight to
        // BaseObserver as its second argument, so each caller chooses that value per call.
        addSubscribe(mDataManager.searchNews(key, currPage, 15)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(list -> mView != null)
                .subscribeWith(new BaseObserver<List<NewsEntity>>(mView,isLoading) {
                    @Override
                    public void onNext(List<NewsEntity> list) {
                        super.onNext(list);
                        mView.searchNews(list);
                    }
                }));
    }
}
