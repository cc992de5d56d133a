/*
 * Fetches news for a channel feed and for the recommended feed, each request asking for 15 items.
 * Both methods share one chain: the DataManager request, RxHelper's scheduler and response
 * transformers, then a filter that drops results once mView is null. Both deliver to
 * showTestNewsList, so the view cannot tell from the callback which feed answered. On error each
 * calls showTestNewsList with null after BaseObserver's own handling, so null means a failed load.
 */
package com.dortanor.zd_news.presenter;

import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_common.rx.RxHelper;
import com.dortanor.zd_news.contract.NewsListContract;
import com.dortanor.zd_news.model.DataManager;

import java.util.List;

import javax.inject.Inject;

public class NewsListPresenter extends BasePresenter<NewsListContract.View, DataManager> implements NewsListContract.Presenter {
    @Inject
    public NewsListPresenter(DataManager dataManager) {
        super(dataManager);
    }

    /**
     * No page number is passed, only channelId and the fixed count of 15.
     */
    @Override
    public void getNewsList(String channelId) {
        // Here the count comes first and channelId second, while the recommended call takes the
        // count second.
        addSubscribe(mDataManager.getNewsList(15, channelId)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(newsList -> mView != null)
                .subscribeWith(new BaseObserver<List<NewsEntity>>(mView,true) {
                    @Override
                    public void onNext(List<NewsEntity> newsList) {
                        super.onNext(newsList);
                        mView.showTestNewsList(newsList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showTestNewsList(null);
                    }
                }));
    }

    /**
     * Uses the same fixed count of 15, in the second position, and the same view callback as
     * getNewsList.
     */
    @Override
    public void getRecommendedNewsList(boolean needTop) {
        // needTop is forwarded to the data layer unchanged.
        addSubscribe(mDataManager.getRecommendedNewsList(needTop, 15)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(newsList -> mView != null)
                .subscribeWith(new BaseObserver<List<NewsEntity>>(mView,true) {
                    @Override
                    public void onNext(List<NewsEntity> newsList) {
                        super.onNext(newsList);
                        mView.showTestNewsList(newsList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showTestNewsList(null);
                    }
                }));
    }
}
