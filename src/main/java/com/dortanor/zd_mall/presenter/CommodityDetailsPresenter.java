/*
 * Presenter for a commodity details page. It loads one good and its recommendations, loads the
 * user's cart for the store, and adds, deletes and validates cart goods. Every method builds a
 * DataManager request, applies RxUtils' scheduler and event transformers, registers it with
 * addSubscribe and forwards the emitted value to a matching view method. The presenter keeps no
 * fields of its own, so the calls can run in any order.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.bean.CartEntity;
import com.dortanor.zd_mall.bean.api.CommodityBean;
import com.dortanor.zd_mall.constants.Constants;
import com.dortanor.zd_mall.contract.CommodityDetailsContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;

import java.util.List;

import javax.inject.Inject;

public class CommodityDetailsPresenter extends BasePresenter<CommodityDetailsContract.View, DataManager>
        implements CommodityDetailsContract.Presenter {

    @Inject
    public CommodityDetailsPresenter(DataManager model) {
        super(model);
    }

    @Override
    public void commodityDetails(String storeId, String commodityId) {
        // The details, recommendation and cart loads all pass true as BaseObserver's second
        // argument.
        addSubscribe(mDataManager.commodityDetails(storeId, commodityId)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<CommodityBean>(mView, true) {

                    @Override
                    public void onNext(CommodityBean commodityBean) {
                        super.onNext(commodityBean);
                        mView.setCommodityDetailsData(commodityBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are handled here only by sending null to the view. super.onError
                        // is not called, so BaseObserver's own error handling does not run for
                        // this request.
                        mView.setCommodityDetailsData(null);
                    }
                }));
    }

    @Override
    public void commodityRecommend(String storeId, String commodityId) {
        addSubscribe(mDataManager.commodityRecommend(storeId, commodityId)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<List<CommodityBean>>(mView, true) {

                    @Override
                    public void onNext(List<CommodityBean> commodityBeans) {
                        super.onNext(commodityBeans);
                        mView.showRecommendCommodity(commodityBeans);
                    }

                }));
    }

    @Override
    public void queryCartList(String storeId) {
        // Without a user entity in the Constants singleton, no request is made and the view gets
        // no callback. The entity is read again below for the phone number.
        if (Constants.getInstance().getUserEntity() == null) return;
        addSubscribe(mDataManager.cartListByMerchant(Constants.getInstance().getUserEntity().getUserPhone(), storeId)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<CartEntity>(mView, true) {
                    @Override
                    public void onNext(CartEntity cartEntity) {
                        super.onNext(cartEntity);
                        mView.setCartList(cartEntity);
                    }
                }));
    }

    @Override
    public void addGoodToCart(CommodityBean commodityBean, String phone, int count, int type) {
        // The caller supplies the phone; only the goods id is taken from the bean.
        addSubscribe(mDataManager.addToCart(commodityBean.getGoodsId(), phone, count)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView) {

                    @Override
                    public void onNext(String message) {
                        super.onNext(message);

                        // The server message is dropped. The view gets a fixed true, with the
                        // caller's type echoed back unchanged.
                        mView.addCartSuccess(true, type);
                    }
                }));
    }

    @Override
    public void deleteGoodFromCart(String phone, String[] ids) {
        // ids goes to DataManager as given, and the server's reply string is passed to
        // deleteResult.
        addSubscribe(mDataManager.deleteFromCart(phone, ids)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView) {

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.deleteResult(s);
                    }
                }));
    }

    @Override
    public void validMerchantGoods(List<CommodityBean> shopping) {
        addSubscribe(mDataManager.validMerchantGoods(shopping)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String message) {
                        super.onNext(message);

                        // The list that was validated is passed back with the message, so the view
                        // can act on exactly those goods.
                        mView.validMerchantGoods(message, shopping);
                    }

                }));
    }
}
