/*
 * Declares the screen contract for a goods grid. The View receives a paged ListRes of
 * CommodityBean and the reply to an add-to-cart request, and the Presenter loads goods by store
 * and classify and adds one good to the cart.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.api.CommodityBean;
import com.dortanor.zd_mall.bean.api.ListRes;

/**
 * Goods grid of one third-level classify, with add to cart.
 */
public class CommodityClassifyContract {

    public interface View extends IView {
        void setCommodityData(ListRes<CommodityBean> data);

        void addCartResult(CommodityBean bean, String data);
    }

    public interface Presenter {
        void addGoodToCart(CommodityBean commodityBean, String phone, int count);

        /**
         * The store id is an int here but a String in storeThreeClassifyGoods, so callers holding
         * one form must convert to the other.
         */
        void storeCommodity(int storeId, String classifyId, String queryName, int page, boolean isLoading);

        void storeThreeClassifyGoods(String storeId, String sortId, int size, int page);
    }
}
