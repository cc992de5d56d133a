/*
 * Presenter for the shopping cart. It loads the cart for a position, adds and deletes goods, and
 * checks a list of goods with DataManager.validMerchantGoods. Each request runs through
 * RxUtils.rxScheduler() and handleEvent(), and its Disposable goes to addSubscribe. On success the
 * view gets the server result together with, or in place of, the arguments the caller passed.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.bean.CartEntity;
import com.dortanor.zd_mall.bean.api.CommodityBean;
import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.contract.ShoppingCartContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * 购物车
 */
public class ShoppingCartPresenter extends BasePresenter<ShoppingCartContract.View, DataManager> implements ShoppingCartContract.Presenter {

    @Inject
    public ShoppingCartPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void getCartList(String longitude, String latitude, boolean loading) {
        // Longitude and latitude are passed as strings in that order. The loading flag only
        // reaches the BaseObserver constructor.
        addSubscribe(mDataManager.cartList(longitude, latitude)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<ListRes<CartEntity>>(mView, loading) {

                    @Override
                    public void onNext(ListRes<CartEntity> result) {
                        super.onNext(result);
                        mView.setCartListData(result);
                    }
                }));
    }

    @Override
    public void addGoodToCart(CommodityBean commodity, String specId, int number) {

        // Only the goods id is read from commodity for the request, and the whole object is kept
        // for the success callback.
        addSubscribe(mDataManager.addToCart(commodity.getGoodsId(), specId, number)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView) {

                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        // The view gets back the same CommodityBean it passed in, along with the
                        // server's string result.
                        mView.addCartSuccess(commodity, result);
                    }
                }));
    }

    @Override
    public void deleteGoodFromCart(String userId, String[] goodsId) {
        addSubscribe(mDataManager.deleteFromCart(userId, goodsId)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView) {

                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        // The server's string result is dropped here. Instead the view gets the
                        // goodsId array it asked to delete, so a two-id array comes back as the
                        // same two ids.
                        mView.deleteResult(goodsId);
                    }
                }));
    }

    @Override
    public void deleteCartList(String[] mallIds, String[] goodsName, boolean loading) {

    }

    @Override
    public void updateCartList(List<CommodityBean> list, boolean loading) {

    }

    @Override
    public void validMerchantGoods(List<CommodityBean> list) {
        addSubscribe(mDataManager.validMerchantGoods(list)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView) {

                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        // The list the caller validated is returned with the result, so the view
                        // can act on the goods it sent.
                        mView.validMerchantGoods(result, list);
                    }
                }));
    }
}
