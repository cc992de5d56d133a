/*
 * Backs the store list screen. It caches the region tree, converts the city list into the city
 * picker's City model, resolves a location by city name and pages through nearby stores. Every
 * request goes through DataManager and the RxUtils scheduler and event transformers before
 * reaching the view through the StoreContract callbacks. Only queryRegionTree keeps state between
 * calls, in an ACache entry tied to the view's context.
 */
package com.dortanor.zd_mall.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaaach.citypicker.model.City;
import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.bean.CityEntity;
import com.dortanor.zd_mall.bean.LocationEntity;
import com.dortanor.zd_mall.bean.RegionTreeEntity;
import com.dortanor.zd_mall.bean.api.CityBean;
import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.bean.store.StoreEntity;
import com.dortanor.zd_mall.contract.StoreContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.ACache;
import com.dortanor.zd_mall.utils.RxUtils;
import com.dortanor.zd_mall.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class StorePresenter extends BasePresenter<StoreContract.View, DataManager> implements StoreContract.Presenter {

    @Inject
    public StorePresenter(DataManager dataManager) {
        super(dataManager);
    }

    /**
     * The region tree is fetched only when the "regionTree" cache entry is empty. Once a response
     * has been cached as JSON, later calls make no request. The view is not notified either way.
     */
    @Override
    public void queryRegionTree() {
        ACache aCache = ACache.get(mView.getContext());
        String regionTree = aCache.getAsString("regionTree");
        if (StringUtils.isEmpty(regionTree)) {
            addSubscribe(mDataManager.queryRegionTree()
                    .compose(RxUtils.rxScheduler())
                    .compose(RxUtils.handleEvent())
                    .subscribeWith(new BaseObserver<List<RegionTreeEntity>>(mView, true) {
                        @Override
                        public void onNext(List<RegionTreeEntity> list) {
                            super.onNext(list);
                            // The list is serialized with Gson under the same key read above, so
                            // the next call finds it and skips the request.
                            aCache.put("regionTree", new Gson().toJson(list));
                        }
                    })
            );
        }
    }

    /**
     * Turns the nested response into a flat list of picker cities, each carrying its own areas.
     * Only CityBean entries at level "2" become cities, and only their children at level "3"
     * become areas. For example, a city with children at levels 3, 3 and 4 yields a City holding
     * two areas. Entries at any other level are skipped along with all their children.
     */
    @Override
    public void queryListCity() {
        addSubscribe(mDataManager.listcity()
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<List<CityEntity>>(mView, false) {
                    @Override
                    public void onNext(List<CityEntity> entityList) {
                        super.onNext(entityList);
                        ArrayList<City> cityList = new ArrayList<>();
                        for (CityEntity cityEntity : entityList) {
                            for (CityBean cityBean : cityEntity.getValue()) {
                                if (TextUtils.equals(cityBean.getLevel(), "2")) {
                                    List<City> areaList = new ArrayList<>();
                                    for (CityBean area : cityBean.getChildren()) {
                                        if (TextUtils.equals(area.getLevel(), "3")) {
                                            // Each area records its own name, its parent city's
                                            // name, its code and its parent code.
                                            areaList.add(new City(area.getName(), cityBean.getName(), area.getCode(), area.getPcode(), ""));
                                        }
                                    }
                                    // The city takes the grouping key of the CityEntity it came
                                    // from, its own code and its area list. Its second argument is
                                    // null.
                                    cityList.add(new City(cityBean.getName(), null, cityEntity.getKey(), cityBean.getCode(), areaList));
                                }
                            }
                        }
                        mView.setCityList(cityList);
                    }
                })
        );
    }

    /**
     * Resolves location data for cityName and passes the LocationEntity to setLocationCity, unless
     * the view has been detached.
     */
    @Override
    public void getLocationInformation(String cityName) {
        addSubscribe(mDataManager.locationInformation(cityName)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .filter(entity -> mView != null)
                .subscribeWith(new BaseObserver<LocationEntity>(mView, true) {
                    @Override
                    public void onNext(LocationEntity entity) {
                        super.onNext(entity);
                        mView.setLocationCity(entity);
                    }
                })
        );
    }

    /**
     * Requests one page of nearby stores. The isShowLoading flag is handed to BaseObserver
     * unchanged, so callers choose it per page.
     */
    @Override
    public void getNearbySrore(String cityCode, String countyCode, boolean isCity, int pageNum, boolean isShowLoading) {
        addSubscribe(mDataManager.nearbyStore(cityCode, countyCode, isCity, pageNum)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .filter(entity -> mView != null)
                .subscribeWith(new BaseObserver<ListRes<StoreEntity>>(mView, isShowLoading) {
                    @Override
                    public void onNext(ListRes<StoreEntity> entity) {
                        super.onNext(entity);
                        mView.setNearbyStore(entity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // On failure the view receives null instead of a list, so setNearbyStore
                        // must accept null.
                        mView.setNearbyStore(null);
                    }
                })
        );
    }
}
