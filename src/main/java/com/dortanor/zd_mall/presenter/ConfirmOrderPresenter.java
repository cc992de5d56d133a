/*
 * Presenter for the order confirmation screen, built on PayPresenter. It checks cart goods and
 * validates self-pickup contact details before submitting an order. It also loads the address
 * list, store information and a usable coupon. Each request comes from DataManager, runs through
 * RxUtils' scheduler and event transformers, is registered with addSubscribe and ends in a view
 * callback. The coupon lookup is skipped when any good is a special-price item.
 */
package com.dortanor.zd_mall.presenter;

import android.text.TextUtils;

import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.bean.AddressEntity;
import com.dortanor.zd_mall.bean.CartEntity;
import com.dortanor.zd_mall.bean.CommitOrderEntity;
import com.dortanor.zd_mall.bean.CouponEntity;
import com.dortanor.zd_mall.bean.api.CommodityBean;
import com.dortanor.zd_mall.bean.store.StoreEntity;
import com.dortanor.zd_mall.contract.ConfirmOrderContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RegularUtils;
import com.dortanor.zd_mall.utils.RxUtils;
import com.dortanor.zd_mall.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ConfirmOrderPresenter extends PayPresenter<ConfirmOrderContract.View> implements ConfirmOrderContract.Presenter {

    @Inject
    public ConfirmOrderPresenter(DataManager model) {
        super(model);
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

                        // The validated list is echoed back with the server message.
                        mView.validMerchantGoods(message, shopping);
                    }
                }));
    }

    @Override
    public void addOrder(String address, String selfName, String selfPhone, String orderRemark, CartEntity cartEntity, BigDecimal orderTotalAmount, BigDecimal orderDiscountsAmount, int orderType) {
        // Checks run in this order: name present, phone present, phone format. The first failure
        // shows its string resource as a toast and returns, so no request is sent. address and
        // orderRemark are not checked.
        if (StringUtils.isEmpty(selfName)) {
            mView.showToast(mView.getContext().getString(R.string.order_selfaccess_name));
            return;
        }
        if (StringUtils.isEmpty(selfPhone)) {
            mView.showToast(mView.getContext().getString(R.string.order_selfaccess_phone));
            return;
        }
        // RegularUtils decides the format. An empty phone never gets here, because the check above
        // returns first.
        if (RegularUtils.isNotPhone(selfPhone)) {
            mView.showToast(mView.getContext().getString(R.string.register_phone_error));
            return;
        }
        addSubscribe(mDataManager.addOrder(address, selfName, selfPhone, orderRemark, cartEntity, orderTotalAmount, orderDiscountsAmount, orderType)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<CommitOrderEntity>(mView) {
                    @Override
                    public void onNext(CommitOrderEntity entity) {
                        super.onNext(entity);
                        mView.commitOrderResult(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the base error handling, the view gets null, so commitOrderResult
                        // must accept null.
                        mView.commitOrderResult(null);
                    }
                }));
    }

    @Override
    public void getAddressList() {
        addSubscribe(mDataManager.shoppingAddressList()
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<List<AddressEntity>>(mView) {

                    @Override
                    public void onNext(List<AddressEntity> list) {
                        super.onNext(list);
                        AddressEntity entity = null;
                        ArrayList<AddressEntity> data = new ArrayList<>();
                        // A null list would throw here. Entries whose delete flag code is not 0
                        // are skipped, the entry flagged Y is held aside, and the rest keep server
                        // order. Example: [A(Y), B, C(deleted)] gives [A, B]. If several entries
                        // are flagged Y, each replaces the previous one in entity, so only the
                        // last is listed.
                        for (AddressEntity address : list) {
                            if (address.getDelFlag().getCode() != 0) continue;

                            if (TextUtils.equals(address.getDefaultAddressFlag().getName(), "Y")) {
                                entity = address;
                            } else {
                                data.add(address);
                            }
                        }

                        // 默认地址排在首位
                        if (entity != null) {
                            data.add(0, entity);
                        }

                        mView.listAddress(data);
                    }
                }));
    }

    @Override
    public void storeInformation(String storeId) {
        // The filter drops the store result when mView is null at that point, so no callback runs
        // without a view.
        addSubscribe(mDataManager.storeInformation(storeId)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .filter(storeEntity -> mView != null)
                .subscribeWith(new BaseObserver<StoreEntity>(mView, true) {

                    @Override
                    public void onNext(StoreEntity storeEntity) {
                        super.onNext(storeEntity);
                        mView.setStoreInformation(storeEntity);
                    }
                }));
    }


    @Override
    public void couponInfo(int orderType,String couponId, ArrayList<CommodityBean> goods) {
        boolean hasSpecialPriceGoods = false;//含特价商品时不查询优惠券
        // Any good with a nonzero special-price id stops the scan. For example, ids [0, 7] set the
        // flag at the second good, and the method returns with no request and no view callback. An
        // empty list leaves the flag false, so the coupon is still queried.
        for (CommodityBean entity:goods){
            if (entity.getSpecialPriceGoodsId() != 0){
                hasSpecialPriceGoods = true;
                break;
            }
        }
        if (hasSpecialPriceGoods){
            return;
        }
        // orderType is sent as its decimal string; for example, 2 becomes "2".
        addSubscribe(mDataManager.orderCoupon(String.valueOf(orderType), String.valueOf(couponId))
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<CouponEntity>(mView, true) {

                    @Override
                    public void onNext(CouponEntity couponEntity) {
                        super.onNext(couponEntity);
                        mView.couponInfo(couponEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in the details presenter, errors only send null to the view, and
                        // super.onError is skipped.
                        mView.couponInfo(null);
                    }
                }));
    }

    @Override
    public void commitOrder(String merchantId, String orderId, String payType, String price, String userPhone, String orderType, int mt, float freightPrice, float packingPrice, float allGoodsPrice, String receiver, String ordersource, String customerIdentity, int deliveryType, List<CommodityBean> goods, Integer useWallet, String orderDelAddress, String distributionMode) {

    }

}
