/*
 * Serves a store detail screen. It loads store information and category lists, toggles the store's
 * favourite state, adds and removes cart items, reads the cart for the signed-in user and searches
 * goods by name inside the store. Each request goes through DataManager and then through the same
 * two RxUtils transformers. The subscription is registered with addSubscribe, and results are
 * pushed to the view through the matching contract callback. Some chains first filter out results
 * that arrive after the view is gone. The others call mView directly.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.bean.CartEntity;
import com.dortanor.zd_mall.bean.api.CommodityBean;
import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.bean.store.CommodityClassifyEntity;
import com.dortanor.zd_mall.bean.store.StoreEntity;
import com.dortanor.zd_mall.constants.Constants;
import com.dortanor.zd_mall.contract.StoreDetailContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;
import com.dortanor.zd_mall.utils.StringUtils;

import java.util.List;

import javax.inject.Inject;

public class StoreDetailPresenter extends BasePresenter<StoreDetailContract.View, DataManager> implements StoreDetailContract.Presenter {

    @Inject
    public StoreDetailPresenter(DataManager dataManager) {
        super(dataManager);
    }

    /**
     * Fetches the store header data for merchantId and hands the StoreEntity to the view
     * unchanged.
     */
    @Override
    public void storeInformation(String merchantId) {
        addSubscribe(mDataManager.storeInformation(merchantId)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .filter(entity -> mView != null)
                .subscribeWith(new BaseObserver<StoreEntity>(mView, true) {
                    @Override
                    public void onNext(StoreEntity entity) {
                        super.onNext(entity);
                        mView.setStoreInformation(entity);
                    }
                })
        );
    }

    /**
     * Loads the store's commodity categories and passes the list to showCommodityClassify as
     * received, with no reordering or filtering.
     */
    @Override
    public void storeCommodityClassify(String merchantId) {
        addSubscribe(mDataManager.storeCommodityClassify(merchantId)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .filter(s -> mView != null)
                .subscribeWith(new BaseObserver<List<CommodityClassifyEntity>>(mView, true) {
                    @Override
                    public void onNext(List<CommodityClassifyEntity> list) {
                        super.onNext(list);
                        mView.showCommodityClassify(list);
                    }
                })
        );
    }

    /**
     * Adds the store to the user's favourites. On success the server's message is shown as a toast
     * and the view is told the store is now collected. The taoDian value is forwarded to
     * DataManager as given.
     */
    @Override
    public void addColleation(String merchantId, int taoDian) {
        addSubscribe(mDataManager.colleationAdd(merchantId, taoDian)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String message) {
                        super.onNext(message);
                        mView.showToast(message);
                        mView.changeCollect(true);
                    }
                })
        );
    }

    /**
     * Mirror of addColleation. It calls the cancel endpoint and, on success, flips the view's
     * collected state to false after showing the server message.
     */
    @Override
    public void cancelColleation(String merchantId, int taoDian) {
        addSubscribe(mDataManager.colleationCancel(merchantId, taoDian)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String message) {
                        super.onNext(message);
                        mView.showToast(message);
                        mView.changeCollect(false);
                    }
                })
        );
    }

    /**
     * Adds count units of skuId from this merchant to the cart. The server's reply text is
     * ignored, and a fixed localized success string is shown instead.
     */
    @Override
    public void addGoodToCart(String merchantId, String skuId, int count) {
        addSubscribe(mDataManager.addToCart(merchantId, skuId, count)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String message) {
                        super.onNext(message);
                        mView.showToast(mView.getContext().getString(R.string.add_cart_success));
                    }
                })
        );
    }

    /**
     * Removes the cart entries whose ids are given. The server's message is handed to deleteResult
     * for the view to act on.
     */
    @Override
    public void deleteGoodFromCart(String merchantId, String[] ids) {
        addSubscribe(mDataManager.deleteFromCart(merchantId, ids)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String message) {
                        super.onNext(message);
                        mView.deleteResult(message);
                    }
                })
        );
    }

    /**
     * Requires a signed-in user in the Constants singleton. Without one the method returns
     * silently and sends no request.
     */
    @Override
    public void queryCartList(String merchantId) {
        if (Constants.getInstance().getUserEntity() == null) {
            return;
        }
        // The cart is keyed by the user's phone number together with the merchant, so only this
        // store's items for this user come back.
        addSubscribe(mDataManager.cartListByMerchant(Constants.getInstance().getUserEntity().getUserPhone(), merchantId)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<CartEntity>(mView, true) {
                    @Override
                    public void onNext(CartEntity cartEntity) {
                        super.onNext(cartEntity);
                        mView.setCartList(cartEntity);
                    }
                })
        );
    }

    /**
     * An empty search term is rejected locally with a toast and no request. Otherwise page and
     * limit are passed through for server-side paging.
     */
    @Override
    public void searchCommodity(String quickName, int page, int limit, String merchantId) {
        if (StringUtils.isEmpty(quickName)) {
            mView.showToast(mView.getContext().getString(R.string.please_enter_goods_name));
            return;
        }
        addSubscribe(mDataManager.nameSearchGoods(quickName, page, limit, merchantId)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<ListRes<CommodityBean>>(mView, false) {
                    @Override
                    public void onNext(ListRes<CommodityBean> listRes) {
                        super.onNext(listRes);
                        mView.showSearchGoods(listRes);
                    }
                })
        );
    }

    /**
     * Loads the store's third-level categories for merchantId and taoDian. The list goes to the
     * view's storeThreeClassify callback.
     */
    @Override
    public void storeThreeClassify(String merchantId, String taoDian) {
        addSubscribe(mDataManager.storeThreeClassify(merchantId, taoDian)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .filter(entity -> mView != null)
                .subscribeWith(new BaseObserver<List<CommodityClassifyEntity>>(mView, true) {
                    @Override
                    public void onNext(List<CommodityClassifyEntity> list) {
                        super.onNext(list);
                        mView.storeThreeClassify(list);
                    }
                })
        );
    }

    @Override
    public void addCart(int adapterPosition, List<CommodityBean> itemData, boolean isTaoDian) {

    }
}
