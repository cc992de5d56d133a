/*
 * Declares the shopping screen's View and Presenter. The View takes classify lists, a StoreEntity,
 * banners, module goods, HTML and a LocationEntity. The Presenter requests menus, the current
 * store by coordinates, store classifies, banners, modules, web details, store goods and location
 * info.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.LocationEntity;
import com.dortanor.zd_mall.bean.RebateClassifyBean;
import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.bean.store.CommodityClassifyEntity;
import com.dortanor.zd_mall.bean.store.StoreEntity;
import com.dortanor.zd_mall.bean.taodian.BannerEntity;
import com.dortanor.zd_mall.bean.taodian.ShoppingEntity;

import java.util.List;

public class ShoppingContract {
    public interface View extends IView {
        void getClassify(List<RebateClassifyBean> classifies);

        void storeEntity(StoreEntity storeEntity);

        void storeClassify(List<CommodityClassifyEntity> classifyList);

        void storeThreeClassify(List<CommodityClassifyEntity> classifyList);

        void bannerList(List<BannerEntity> bannerList);

        void getHomeMenu(List<RebateClassifyBean> classifies);

        /**
         * Receives an int id along with the paged ShoppingEntity list, the same type getModule
         * takes.
         */
        void moduleGoods(ListRes<ShoppingEntity> shoppingEntityList, int id);

        void detailsHtml(String html);

        void setLocationCity(LocationEntity data);
    }

    public interface Presenter {
        void getMenu();

        void getCurrentStore(String disLng, String disLat);

        void storeClassify(String storeId);

        void storeThreeClassify(String storeId, String categoryId);

        void getBanner();

        /**
         * topCount is passed as a String, not an int.
         */
        void getHomeMenu(String topCount);

        void getModule(int moduleId);

        void detailsWeb(String url);

        /**
         * Mixes an int id with String storeId and categoryId, an int page and an isShow flag.
         */
        void storeCommodity(int id, String storeId, String categoryId, int page, boolean isShow);

        /**
         * Takes a single lng String, while getCurrentStore takes both coordinates.
         * View.setLocationCity receives a LocationEntity.
         */
        void getLocationInfo(String lng);

        void getFruitModule();
    }
}
