/*
 * Pairs a View, extending IView, with a Presenter of six requests. The View takes paged ListRes
 * results of ShoppingEntity and CommodityBean, an HTML string and a cart result string. The
 * Presenter's requests carry category, paging, store and search inputs.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.api.CommodityBean;
import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.bean.taodian.ShoppingEntity;

public class RebateChildContract {

    public interface View extends IView {
        void getList(ListRes<ShoppingEntity> shoppingEntityList);

        void detailsHtml(String html);

        void addCartResult(String result);

        void getSearchGoods(ListRes<CommodityBean> list);

    }

    public interface Presenter {
        void getGoodsList(int id, String categoryId, int page, boolean isShow);

        void getStarList(int page, boolean isShow);

        void detailsWeb(String url);

        void detailsWebByNumId(String goodsId);

        /**
         * storeId and goodId are Strings and count is an int here. ShoppingCartContract's
         * addGoodToCart takes a CommodityBean and skuId instead.
         */
        void addGoodToCart(String storeId, String goodId, int count);

        void searchGoods(String storeId, int page, int pageSize, String searchKey, boolean isShow);
    }
}
