/*
 * Presenter for the shopping home page. It loads the home menu, banners, location, the current
 * store, classifications, a details HTML string and two small goods modules. Each loader runs its
 * DataManager call through RxUtils.rxScheduler() and handleEvent() and hands the Disposable to
 * addSubscribe. Every loader passes true to BaseObserver except detailsWeb, which uses the
 * one-argument constructor. getHomeMenu also writes its result to SPUtils, so the menu is stored
 * beyond this presenter's lifetime.
 */
package com.dortanor.zd_mall.presenter;

import com.google.gson.Gson;
import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.bean.LocationEntity;
import com.dortanor.zd_mall.bean.RebateClassifyBean;
import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.bean.store.CommodityClassifyEntity;
import com.dortanor.zd_mall.bean.store.StoreEntity;
import com.dortanor.zd_mall.bean.taodian.BannerEntity;
import com.dortanor.zd_mall.bean.taodian.ShoppingEntity;
import com.dortanor.zd_mall.contract.ShoppingContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;
import com.dortanor.zd_mall.utils.SPUtils;

import java.util.List;

import javax.inject.Inject;

public class ShoppingPresenter extends BasePresenter<ShoppingContract.View, DataManager> implements ShoppingContract.Presenter {

    @Inject
    public ShoppingPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void getMenu() {

    }

    @Override
    public void getHomeMenu(String loginToken) {
        // loginToken goes straight to DataManager.getHomeMenu, and nothing here checks it.
        addSubscribe(mDataManager.getHomeMenu(loginToken)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<List<RebateClassifyBean>>(mView, true) {

                    @Override
                    public void onNext(List<RebateClassifyBean> result) {
                        super.onNext(result);
                        // The list is saved as Gson JSON under HOME_CLASSIFY_MENU before the view
                        // is told, so the stored copy is written even if the view callback then
                        // throws.
                        SPUtils.getInstance().put("HOME_CLASSIFY_MENU", new Gson().toJson(result));
                        mView.getHomeMenu(result);
                    }
                }));
    }

    @Override
    public void storeClassify(String sellerId) {

    }

    @Override
    public void getBanner() {
        // homeBanner takes no arguments, and the banner list goes to bannerList unchanged.
        addSubscribe(mDataManager.homeBanner()
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<List<BannerEntity>>(mView, true) {

                    @Override
                    public void onNext(List<BannerEntity> result) {
                        super.onNext(result);
                        mView.bannerList(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void getLocationInfo(String lat) {
        // Only the single string lat is sent to locationInformation. The filter drops any result
        // that arrives while mView is null.
        addSubscribe(mDataManager.locationInformation(lat)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .filter(locationEntity -> mView != null)
                .subscribeWith(new BaseObserver<LocationEntity>(mView, true) {

                    @Override
                    public void onNext(LocationEntity result) {
                        super.onNext(result);
                        mView.setLocationCity(result);
                    }
                }));
    }

    @Override
    public void getCurrentStore(String lon, String lat) {

        // Longitude goes first and latitude second, matching this method's own parameter order.
        addSubscribe(mDataManager.storeInfo(lon, lat)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .filter(storeEntity -> mView != null)
                .subscribeWith(new BaseObserver<StoreEntity>(mView, true) {

                    @Override
                    public void onNext(StoreEntity result) {
                        super.onNext(result);
                        mView.storeEntity(result);
                    }
                }));
    }

    @Override
    public void storeCommodity(int userId, String merchantName, String sort, int page, boolean loading) {

    }

    @Override
    public void storeThreeClassify(String id, String type) {

        // Makes the same DataManager call as ShoppingGoodsPresenter.getThreeClassify, but passes
        // true to BaseObserver and sends the result to storeThreeClassify on the view.
        addSubscribe(mDataManager.storeThreeClassify(id, type)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .filter(entities -> mView != null)
                .subscribeWith(new BaseObserver<List<CommodityClassifyEntity>>(mView, true) {

                    @Override
                    public void onNext(List<CommodityClassifyEntity> result) {
                        super.onNext(result);
                        mView.storeThreeClassify(result);
                    }
                }));
        mView.hideLoadingDialog();
    }

    @Override
    public void detailsWeb(String merchantId) {

        // The HTML string for merchantId goes to detailsHtml as returned.
        addSubscribe(mDataManager.goodsHtml5(merchantId)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent()).subscribeWith(new BaseObserver<String>(mView) {

                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        mView.detailsHtml(result);
                    }
                }));
    }

    @Override
    public void getModule(int classifyId) {
        // Always asks for page 1 with 3 as the third argument, where ShoppingGoodsPresenter sends
        // the caller's page with 16. For example, getModule(5) requests moduleGoodsList(5, 1, 3)
        // and reports moduleGoods(result, 5).
        addSubscribe(mDataManager.moduleGoodsList(classifyId, 1, 3)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<ListRes<ShoppingEntity>>(mView, true) {

                    @Override
                    public void onNext(ListRes<ShoppingEntity> result) {
                        super.onNext(result);
                        mView.moduleGoods(result, classifyId);
                    }
                }));
    }

    @Override
    public void getFruitModule() {

        // Calls the three-argument menuGoodsList with menu id 1, the fixed name string and 3.
        addSubscribe(mDataManager.menuGoodsList(1, "水果", 3)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<ListRes<ShoppingEntity>>(mView, true) {

                    @Override
                    public void onNext(ListRes<ShoppingEntity> result) {
                        super.onNext(result);
                        // The result is reported under the fixed id 9 rather than any id taken
                        // from the request.
                        mView.moduleGoods(result, 9);
                    }
                }));
    }
}
