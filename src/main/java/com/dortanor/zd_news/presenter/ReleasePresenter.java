/*
 * Presenter for the release screen that only passes DataManager to BasePresenter and adds no
 * requests of its own.
 */
package com.dortanor.zd_news.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_news.contract.ReleaseContract;
import com.dortanor.zd_news.model.DataManager;

import javax.inject.Inject;

public class ReleasePresenter extends BasePresenter<ReleaseContract.View, DataManager> implements ReleaseContract.Presenter {
    @Inject
    public ReleasePresenter(DataManager dataManager) {
        super(dataManager);
    }
}
