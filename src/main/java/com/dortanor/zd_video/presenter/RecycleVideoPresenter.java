/*
 * Loads the user-made video list for the recycler screen and passes it to the view; the request
 * goes DataManager, then HttpHelper, then the ApiService call on newsVaas/ugcNewsList.
 */
package com.dortanor.zd_video.presenter;

import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_common.rx.RxHelper;
import com.dortanor.zd_video.contract.RecycleVideoContract;
import com.dortanor.zd_video.model.DataManager;

import java.util.List;

import javax.inject.Inject;

public class RecycleVideoPresenter extends BasePresenter<RecycleVideoContract.View, DataManager> implements RecycleVideoContract.Presenter {

    @Inject
    public RecycleVideoPresenter(DataManager mDataManager) {
        super(mDataManager);
    }

    @Override
    public void ugcNewsList() {
        // The newsId is always the empty string here. rxResponse turns the BaseResponse stream
        // into a plain List<NewsEntity>, as the filter and observer types show; the filter then
        // drops results that arrive once mView is null, so onNext can call the view directly.
        addSubscribe(mDataManager.ugcNewsList("")
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(list -> mView != null)
                .subscribeWith(new BaseObserver<List<NewsEntity>>(mView, true) {
                    @Override
                    public void onNext(List<NewsEntity> list) {
                        // BaseObserver's own onNext runs before the list reaches the view.
                        super.onNext(list);
                        mView.ugcNewsList(list);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }
}
