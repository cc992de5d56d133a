/*
 * Declares the checkout contract. Both interfaces extend the PayContract ones, so a checkout
 * screen also receives wallet and orderPay results and its presenter also offers walletInfo and
 * orderPay. The Presenter loads addresses, store information and a coupon, checks the goods, and
 * then creates and commits the order, while the View receives each of these results.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_mall.bean.AddressEntity;
import com.dortanor.zd_mall.bean.CartEntity;
import com.dortanor.zd_mall.bean.CommitOrderEntity;
import com.dortanor.zd_mall.bean.CouponEntity;
import com.dortanor.zd_mall.bean.api.CommodityBean;
import com.dortanor.zd_mall.bean.store.StoreEntity;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Checkout.
 */
public class ConfirmOrderContract {

    public interface View extends PayContract.View {
        void listAddress(List<AddressEntity> list);

        void couponInfo(CouponEntity coupon);

        void validMerchantGoods(String msg, List<CommodityBean> commodityBeans);

        void commitOrderResult(CommitOrderEntity commitOrderEntity);

        void setStoreInformation(StoreEntity storeEntity);
    }

    public interface Presenter extends PayContract.Presenter {
        void getAddressList();

        void storeInformation(String storeId);

        /**
         * Takes an ArrayList rather than a List, so callers must pass that concrete type.
         */
        void couponInfo(int orderType, String couponId, ArrayList<CommodityBean> goods);

        void validMerchantGoods(List<CommodityBean> shopping);

        /**
         * The order totals arrive as BigDecimal, and the cart is passed as a CartEntity.
         */
        void addOrder(String address, String selfName, String selfPhone, String orderRemark, CartEntity cartEntity, BigDecimal orderTotalAmount, BigDecimal orderDiscountsAmount, int orderType);

        /**
         * Money arrives as a mix of types: price is a String, while the freight, packing and goods
         * prices are floats. useWallet is a boxed Integer, so it may be null.
         */
        void commitOrder(String merchantId, String orderId, String payType, String price, String userPhone, String orderType, int mt, float freightPrice, float packingPrice, float allGoodsPrice, String receiver, String ordersource, String customerIdentity, int deliveryType, List<CommodityBean> goods, Integer useWallet, String orderDelAddress, String distributionMode);
    }
}
