/*
 * Declares the goods-details contract. The Presenter loads one commodity, its recommendations and
 * the store cart, adds to and deletes from that cart, and checks a list of goods, while the View
 * receives each of these results.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.CartEntity;
import com.dortanor.zd_mall.bean.api.CommodityBean;
import java.util.List;

/**
 * Goods details with the store cart.
 */
public class CommodityDetailsContract {

    public interface View extends IView {
        void setCommodityDetailsData(CommodityBean commodityBean);

        void showRecommendCommodity(List<CommodityBean> commodityBeans);

        void setCartList(CartEntity data);

        /**
         * The boolean and the int type come back alongside the add request, and the int matches
         * the type argument of addGoodToCart.
         */
        void addCartSuccess(boolean isAdd, int type);

        void deleteResult(String result);

        /**
         * Takes a message String plus a list of CommodityBean, which differs from the single list
         * the presenter's validMerchantGoods receives.
         */
        void validMerchantGoods(String notValidMerchantGoods, List<CommodityBean> merchantGoodsDTOS);
    }

    public interface Presenter {
        void commodityDetails(String storeId, String commodityId);

        void commodityRecommend(String storeId, String commodityId);

        void queryCartList(String storeId);

        void addGoodToCart(CommodityBean commodityBean, String phone, int count, int type);

        /**
         * Takes an array of ids, so several cart lines can be removed in one request.
         */
        void deleteGoodFromCart(String phone, String[] ids);

        void validMerchantGoods(List<CommodityBean> shopping);
    }
}
