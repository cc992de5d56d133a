/*
 * Presenter for the points list. scoreList sends the date range and type to DataManager.scoreList
 * and passes the ScoreEntity result to the view's showScoreInfomation. The request runs through
 * RxUtils.rxScheduler() and handleEvent(), and its Disposable goes to addSubscribe.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.bean.ScoreEntity;
import com.dortanor.zd_mall.contract.ScoreContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;

import javax.inject.Inject;

/**
 * 积分列表
 */
public class ScorePresenter extends BasePresenter<ScoreContract.View, DataManager> implements ScoreContract.Presenter {

    @Inject
    public ScorePresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void scoreList(String startDate, String endDate, int type, boolean loading) {
        // The loading flag plays no part in the request itself and is only handed to the
        // BaseObserver constructor.
        addSubscribe(mDataManager.scoreList(startDate, endDate, type)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<ScoreEntity>(mView, loading) {

                    @Override
                    public void onNext(ScoreEntity result) {
                        super.onNext(result);
                        mView.showScoreInfomation(result);
                    }

                }));
    }
}
