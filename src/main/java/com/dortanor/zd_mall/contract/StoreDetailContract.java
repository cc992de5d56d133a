/*
 * Declares the store detail View and Presenter. The View takes store info, classify lists, cart
 * add and delete results, search results, a CartEntity and a collect flag. The Presenter requests
 * store info, classifies, cart add, query and delete, goods search and collect changes.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.CartEntity;
import com.dortanor.zd_mall.bean.api.CommodityBean;
import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.bean.store.CommodityClassifyEntity;
import com.dortanor.zd_mall.bean.store.StoreEntity;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailContract {

    public interface View extends IView {
        void setStoreInformation(StoreEntity storeEntity);

        void showCommodityClassify(List<CommodityClassifyEntity> classifyList);

        void storeThreeClassify(List<CommodityClassifyEntity> classifyList);

        void addCartSuccess(boolean isFirst);

        /**
         * Takes a concrete ArrayList, while showSearchGoods takes a paged ListRes of the same
         * CommodityBean type.
         */
        void showSearchCommodity(ArrayList<CommodityBean> list);

        void setCartList(CartEntity cartEntity);

        void showSearchGoods(ListRes<CommodityBean> list);

        /**
         * Receives a single String of ids, although deleteGoodFromCart takes a String array.
         */
        void deleteResult(String venueGoodsIds);

        void changeCollect(boolean isCollect);
    }

    public interface Presenter {
        void storeInformation(String venueId);

        void storeCommodityClassify(String venueId);

        void storeThreeClassify(String venueId, String categoryId);

        /**
         * venueId is an int here, while every other venue or store id in this Presenter is a
         * String.
         */
        void addCart(int venueId, List<CommodityBean> venueGoods, boolean isCollect);

        void queryCartList(String venueId);

        void deleteGoodFromCart(String venueId, String[] venueGoodsId);

        void searchCommodity(String storeId, int page, int pageSize, String searchKey);

        void addGoodToCart(String storeId, String skuId, int count);

        /**
         * addColleation and cancelColleation take the same storeId and int type pair, and
         * View.changeCollect reports a boolean.
         */
        void addColleation(String storeId, int type);

        void cancelColleation(String storeId, int type);
    }
}
