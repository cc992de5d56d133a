/*
 * Fetches the rebate category list and a store's third-level commodity classification from
 * DataManager, and hands each list to RebateContract.View. Both requests run through the RxUtils
 * transformers into a BaseObserver created with its flag set to true. Their disposables are
 * registered with addSubscribe.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.bean.RebateClassifyBean;
import com.dortanor.zd_mall.bean.store.CommodityClassifyEntity;
import com.dortanor.zd_mall.contract.RebateContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * description: 点品
 */
public class RebatePresenter extends BasePresenter<RebateContract.View, DataManager> implements
        RebateContract.Presenter {
    @Inject
    public RebatePresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void getConditionList() {
        addSubscribe(mDataManager.rebateClassify()
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<List<RebateClassifyBean>>(mView, true) {
                    @Override
                    public void onNext(List<RebateClassifyBean> data) {
                        super.onNext(data);
                        mView.getClassify(data);
                    }
                }));
    }

    @Override
    public void getThreeClassify(String companyId, String storeId) {
        // The filter after the transformers drops the result when mView has become null at that
        // point, so setThreeClassify is not called on it. getConditionList has no such filter.
        addSubscribe(mDataManager.storeThreeClassify(companyId, storeId)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .filter(o -> mView != null)
                .subscribeWith(new BaseObserver<List<CommodityClassifyEntity>>(mView, true) {
                    @Override
                    public void onNext(List<CommodityClassifyEntity> data) {
                        super.onNext(data);
                        mView.setThreeClassify(data);

                    }
                }));
    }
}
