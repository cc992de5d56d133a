/*
 * Presenter for the classify screen. It adds no methods of its own, and only passes the injected
 * DataManager up to BasePresenter.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_mall.contract.ClassifyContract;
import com.dortanor.zd_mall.module.DataManager;

import javax.inject.Inject;

public class ClassifyPresenter extends BasePresenter<ClassifyContract.View, DataManager> implements ClassifyContract.Presenter {
    @Inject
    public ClassifyPresenter(DataManager dataManager) {
        super(dataManager);
    }

}
