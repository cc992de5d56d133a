/*
 * Declares cart View callbacks for a paged CartEntity list, add, validate, delete and update
 * results. The Presenter's requests mirror them: fetch, add, validate, delete and update cart
 * goods.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.CartEntity;
import com.dortanor.zd_mall.bean.api.CommodityBean;
import com.dortanor.zd_mall.bean.api.ListRes;

import java.util.List;

public class ShoppingCartContract {
    public interface View extends IView {
        void setCartListData(ListRes<CartEntity> cartEntityListRes);

        void addCartSuccess(CommodityBean commodityBean, String storeId);

        void validMerchantGoods(String storeId, List<CommodityBean> commodityBeans);

        /**
         * Receives a String array of goods ids, the same type that deleteGoodFromCart and
         * deleteCartList take.
         */
        void deleteResult(String[] goodsIds);

        void updateCartSuccess(boolean isUpdate);

        void deleteGoodsComplete();
    }

    public interface Presenter {
        /**
         * page and pageSize are Strings here, not the ints used by the paged requests in most
         * other contracts.
         */
        void getCartList(String page, String pageSize, boolean isLoadMore);

        void addGoodToCart(CommodityBean commodityBean, String skuId, int buyNum);

        void validMerchantGoods(List<CommodityBean> commodityBeans);

        /**
         * Takes both venueIds and ids arrays together with an isIds flag, so callers pass both
         * arrays each time.
         */
        void deleteCartList(String[] venueIds, String[] ids, boolean isIds);

        void deleteGoodFromCart(String storeId, String[] goodIds);

        void updateCartList(List<CommodityBean> commodityBeans, boolean isShowLoading);
    }
}
