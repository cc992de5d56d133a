/*
 * Supplies the merchant-picking step of registration: a city list converted into the city picker's
 * City model, and pages of stores near a position that match a keyword. queryListCity turns the
 * DataManager city groups into level-2 cities that carry their level-3 children.
 * getRegisterMerchant forwards the paged store results. Both chains use the RxUtils transformers
 * and BaseObserver, with their disposables held through addSubscribe.
 */
package com.dortanor.zd_mall.presenter;

import android.text.TextUtils;

import com.zaaach.citypicker.model.City;
import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.bean.CityEntity;
import com.dortanor.zd_mall.bean.api.CityBean;
import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.bean.store.StoreEntity;
import com.dortanor.zd_mall.contract.RegisterMerchantContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * description: 注册选择商家
 */
public class RegisterMerchantPresenter extends BasePresenter<RegisterMerchantContract.View, DataManager> implements
        RegisterMerchantContract.Presenter {
    @Inject
    public RegisterMerchantPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void queryListCity() {
        addSubscribe(mDataManager.listcity()
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<List<CityEntity>>(mView, false) {
                    @Override
                    public void onNext(List<CityEntity> data) {
                        super.onNext(data);
                        // Only entries whose level is "2" become top-level City objects, each
                        // holding a list of its children whose level is "3". Other levels are
                        // skipped, and TextUtils.equals treats a null level as no match. For
                        // example, a group with key K holding city X, whose children are Y (level
                        // 3) and Z (level 4), yields one City X with the list [Y].
                        ArrayList<City> currentList = new ArrayList<>();
                        for (CityEntity cityBean : data) {
                            // getValue() and getChildren() are iterated directly, so both must be
                            // non-null lists.
                            for (CityBean cityEntity : cityBean.getValue()) {
                                if (TextUtils.equals(cityEntity.getLevel(),"2")){
                                    List<City> currentList3 = new ArrayList<>();
                                    for (CityBean bean : cityEntity.getChildren()) {
                                        if (TextUtils.equals(bean.getLevel(),"3")){
                                            currentList3.add(new City(bean.getName(), cityEntity.getName(), bean.getCode(), bean.getPcode(), ""));
                                        }
                                    }
                                    currentList.add(new City(cityEntity.getName(), null, cityBean.getKey(), cityEntity.getCode(), currentList3));
                                }
                            }
                        }
                        // The view receives one flat list in group order; groups with no level-2
                        // entries add nothing to it.
                        mView.setCityList(currentList);
                    }
                }));
    }

    @Override
    public void getRegisterMerchant(double latitude, double longitude, String keyword, int pageNum,
                                    int pageSize) {
        // The filter drops the page when mView is null at that point, so getRegisterMerchant is
        // not called on it.
        addSubscribe(mDataManager.getRegisterMerchant(latitude, longitude, keyword,
                pageNum, pageSize)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .filter(data -> mView != null)
                .subscribeWith(new BaseObserver<ListRes<StoreEntity>>(mView) {
                    @Override
                    public void onNext(ListRes<StoreEntity> data) {
                        super.onNext(data);
                        mView.getRegisterMerchant(data);
                    }
                }));
    }
}
