/*
 * Presenter for a merchant's goods list page. It loads goods by classify id one page at a time or
 * by menu, fetches a details HTML string, and loads the classification list returned by
 * storeThreeClassify. Every request runs through RxUtils.rxScheduler() and handleEvent(), and its
 * Disposable goes to addSubscribe. Both goods loaders report to the same view method, moduleGoods,
 * and the only thing that tells them apart is the int passed with the result.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.bean.store.CommodityClassifyEntity;
import com.dortanor.zd_mall.bean.taodian.ShoppingEntity;
import com.dortanor.zd_mall.contract.ShoppingGoodsContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * 商家商品列表页面的 Presenter
 */
public class ShoppingGoodsPresenter extends BasePresenter<ShoppingGoodsContract.View, DataManager> implements ShoppingGoodsContract.Presenter {

    @Inject
    public ShoppingGoodsPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void getModule(int classifyId, int page, boolean loading) {

        // The third argument is fixed at 16 for every page; only classifyId and page come from the
        // caller.
        addSubscribe(mDataManager.moduleGoodsList(classifyId, page, 16)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<ListRes<ShoppingEntity>>(mView, loading) {

                    @Override
                    public void onNext(ListRes<ShoppingEntity> result) {
                        super.onNext(result);
                        // classifyId is passed back with the result so the view can match the list
                        // to the id it asked for.
                        mView.moduleGoods(result, classifyId);
                    }
                }));
    }

    @Override
    public void getMenuGoodsList(int menuId, String menuName, boolean loading) {
        addSubscribe(mDataManager.menuGoodsList(menuId, menuName)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<ListRes<ShoppingEntity>>(mView, loading) {

                    @Override
                    public void onNext(ListRes<ShoppingEntity> result) {
                        super.onNext(result);
                        // Menu results are reported with 0 in place of a classify id, so neither
                        // menuId nor menuName reaches the view here.
                        mView.moduleGoods(result, 0);
                    }
                }));
    }

    @Override
    public void detailsWeb(String merchantId) {
        // merchantId goes to goodsHtml5 as is, and the returned string goes to detailsHtml
        // unchanged.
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
    public void getThreeClassify(String id, String type) {

        addSubscribe(mDataManager.storeThreeClassify(id, type)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .filter(entities -> mView != null)
                .subscribeWith(new BaseObserver<List<CommodityClassifyEntity>>(mView, false) {

                    @Override
                    public void onNext(List<CommodityClassifyEntity> entities) {
                        super.onNext(entities);
                        mView.setThreeClassify(entities);
                    }
                }));
    }
}
