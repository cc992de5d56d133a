/*
 * Loads goods lists, name searches, goods detail pages and add-to-cart results for the rebate
 * goods screen, each through DataManager. Every method builds the same chain: a DataManager
 * observable, the RxUtils scheduler and event transformers, and a BaseObserver that forwards
 * onNext data to one RebateChildContract.View callback. Each chain's disposable goes to
 * addSubscribe. Paged methods pass isFirst straight into BaseObserver's flag, so the caller
 * chooses that flag per request.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.bean.api.CommodityBean;
import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.bean.taodian.ShoppingEntity;
import com.dortanor.zd_mall.contract.RebateChildContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;
import com.dortanor.zd_mall.utils.StringUtils;

import javax.inject.Inject;

/**
 * description: 点店
 */
public class RebateChildPresenter extends BasePresenter<RebateChildContract.View, DataManager> implements
        RebateChildContract.Presenter {
    @Inject
    public RebateChildPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void getGoodsList(int classId, String order, int pageNum, boolean isFirst) {
        // Paging is driven by the caller: pageNum goes to rebateList as given. The result lands in
        // the same getList callback that getStarList uses, so the view receives both lists through
        // one path.
        addSubscribe(mDataManager.rebateList(classId, order, pageNum)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<ListRes<ShoppingEntity>>(mView, isFirst) {
                    @Override
                    public void onNext(ListRes<ShoppingEntity> data) {
                        super.onNext(data);
                        mView.getList(data);
                    }
                }));
    }

    @Override
    public void getStarList(int pageNum, boolean isFirst) {
        addSubscribe(mDataManager.rebateStarList(pageNum)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<ListRes<ShoppingEntity>>(mView, isFirst) {
                    @Override
                    public void onNext(ListRes<ShoppingEntity> data) {
                        super.onNext(data);
                        mView.getList(data);
                    }
                }));
    }

    @Override
    public void searchGoods(String goodsName, int classId, int pageNum, String order, boolean isFirst) {
        // This guard runs before any request. An empty goodsName shows the prompt toast and
        // returns, so nothing is subscribed and getSearchGoods is not called.
        if (StringUtils.isEmpty(goodsName)) {
            mView.showToast(mView.getContext().getString(R.string.please_enter_goods_name));
            return;
        }
        // Unlike the two list methods, this one delivers pages of CommodityBean, and they go to
        // getSearchGoods, not getList.
        addSubscribe(mDataManager.nameSearchGoods(goodsName, classId, pageNum, order)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<ListRes<CommodityBean>>(mView, isFirst) {
                    @Override
                    public void onNext(ListRes<CommodityBean> data) {
                        super.onNext(data);
                        mView.getSearchGoods(data);
                    }
                }));
    }

    @Override
    public void detailsWeb(String id) {
        addSubscribe(mDataManager.goodsHtml5(id)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        mView.detailsHtml(data);
                    }
                }));
    }

    @Override
    public void detailsWebByNumId(String id) {
        // Takes the same route as detailsWeb: the id goes to goodsHtml5 and the returned string
        // goes to detailsHtml.
        addSubscribe(mDataManager.goodsHtml5(id)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        mView.detailsHtml(data);
                    }
                }));
    }

    @Override
    public void addGoodToCart(String goodsId, String productKey, int num) {
        // The string emitted on success is passed to addCartResult unchanged. On failure only
        // BaseObserver's own error handling runs, so addCartResult is not called.
        addSubscribe(mDataManager.addToCart(goodsId, productKey, num)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String o) {
                        super.onNext(o);
                        mView.addCartResult(o);
                    }
                }));
    }
}
