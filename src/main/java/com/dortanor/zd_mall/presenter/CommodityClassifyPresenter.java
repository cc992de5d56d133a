/*
 * Presenter for a store's commodity list. It loads pages of goods in one of two ways: by classify
 * id and search text, or by a third-level sort id. It can also add a chosen good to the cart.
 * Requests come from DataManager, pass through RxUtils' scheduler and event transformers, and are
 * registered with addSubscribe; each result goes to a view method.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.bean.api.CommodityBean;
import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.contract.CommodityClassifyContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;

import javax.inject.Inject;

public class CommodityClassifyPresenter extends BasePresenter<CommodityClassifyContract.View, DataManager>
        implements CommodityClassifyContract.Presenter {

    @Inject
    public CommodityClassifyPresenter(DataManager model) {
        super(model);
    }

    @Override
    public void storeCommodity(int storeId, String classifyId, String queryName, int page, boolean isLoading) {
        // isLoading is forwarded to BaseObserver; every other argument goes to the request as
        // given.
        addSubscribe(mDataManager.storeCommodity(storeId, classifyId, queryName, page)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<ListRes<CommodityBean>>(mView, isLoading) {

                    @Override
                    public void onNext(ListRes<CommodityBean> datas) {
                        super.onNext(datas);
                        mView.setCommodityData(datas);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the base error handling, the view still gets a call, with null in
                        // place of a page, so setCommodityData must accept null.
                        mView.setCommodityData(null);
                    }

                }));
    }

    @Override
    public void storeThreeClassifyGoods(String storeId,String sortId,int size,int page) {
        // Unlike storeCommodity, no isLoading flag is passed here, so the one-argument
        // BaseObserver is used. Errors again reach the view as null data.
        addSubscribe(mDataManager.storeThreeClassifyGoods(storeId,sortId,size,page)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<ListRes<CommodityBean>>(mView) {

                    @Override
                    public void onNext(ListRes<CommodityBean> datas) {
                        super.onNext(datas);
                        mView.setCommodityData(datas);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.setCommodityData(null);
                    }
                }));
    }

    @Override
    public void addGoodToCart(CommodityBean commodityBean, String phone, int count) {
        // Only the goods id is sent. The bean itself is captured so the callback can hand it back
        // with the server message, and a null bean fails here before any request is made.
        addSubscribe(mDataManager.addToCart(commodityBean.getGoodsId(), phone, count)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String message) {
                        super.onNext(message);
                        mView.addCartResult(commodityBean, message);
                    }
                }));
    }
}
