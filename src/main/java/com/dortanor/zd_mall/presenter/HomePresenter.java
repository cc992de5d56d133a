/*
 * Loads home-screen data for the view: the category menu, the store for a coordinate pair, a
 * store's third-level categories, and a user-info upload. Each call subscribes one DataManager
 * request through addSubscribe and passes the result to a matching view callback. The store,
 * category and upload requests drop results through a filter when mView is null at emission time.
 * The menu request has no such filter, and it also stores the menu as JSON in SPUtils under
 * "HOME_CLASSIFY_MENU".
 */
package com.dortanor.zd_mall.presenter;

import com.google.gson.Gson;
import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_common.rx.RxHelper;
import com.dortanor.zd_mall.bean.RebateClassifyBean;
import com.dortanor.zd_mall.bean.store.CommodityClassifyEntity;
import com.dortanor.zd_mall.bean.store.StoreEntity;
import com.dortanor.zd_mall.contract.HomeContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;
import com.dortanor.zd_mall.utils.SPUtils;

import java.util.List;

import javax.inject.Inject;

public class HomePresenter extends BasePresenter<HomeContract.View, DataManager> implements HomeContract.Presenter {

    @Inject
    public HomePresenter(DataManager manager) {
        super(manager);
    }

    @Override
    public void getHomeMenu(String type) {
        addSubscribe(mDataManager.getHomeMenu(type).compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<List<RebateClassifyBean>>(mView, true) {
                    @Override
                    public void onNext(List<RebateClassifyBean> rebateClassifyBeans) {
                        super.onNext(rebateClassifyBeans);
                        // The menu is saved before the view is updated, so a later read of that
                        // key sees the newest list.
                        SPUtils.getInstance().put("HOME_CLASSIFY_MENU",new Gson().toJson(rebateClassifyBeans));
                        mView.getHomeMenu(rebateClassifyBeans);
                    }
                }));
    }

    @Override
    public void getCurrentStore(String longitude,String latitude) {
        // The filter reads mView when the result arrives, so results for a view that was detached
        // in the meantime are dropped before onNext.
        addSubscribe(mDataManager.storeInfo(longitude,latitude).compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .filter(entity -> mView != null)
                .subscribeWith(new BaseObserver<StoreEntity>(mView, true) {
                    @Override
                    public void onNext(StoreEntity storeEntity) {
                        super.onNext(storeEntity);
                        mView.storeEntity(storeEntity);
                    }
                }));
    }

    @Override
    public void storeThreeClassify(String storeId, String id) {
        addSubscribe(mDataManager.storeThreeClassify(storeId,id).compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .filter(list -> mView != null)
                .subscribeWith(new BaseObserver<List<CommodityClassifyEntity>>(mView, true) {
                    @Override
                    public void onNext(List<CommodityClassifyEntity> list) {
                        super.onNext(list);
                        mView.storeThreeClassify(list);
                    }
                }));
        mView.hideLoadingDialog();
    }

    @Override
    public void postUserInfo(String phone, String data) {
        // This request uses RxHelper's scheduler and response transformers instead of RxUtils, so
        // its result is unwrapped by that other pair.
        addSubscribe(mDataManager.postUserInfo(phone,data).compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(s -> mView != null)
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.postUserInfoRes(s);
                    }
                }));
    }
}
