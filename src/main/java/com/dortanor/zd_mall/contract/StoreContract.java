/*
 * Declares a View for a paged nearby StoreEntity list, a citypicker City list and a
 * LocationEntity. The Presenter requests nearby stores, cities, the region tree and location info.
 */
package com.dortanor.zd_mall.contract;

import com.zaaach.citypicker.model.City;
import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.LocationEntity;
import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.bean.store.StoreEntity;

import java.util.List;

public class StoreContract {

    public interface View extends IView {
        void setNearbyStore(ListRes<StoreEntity> storeList);

        void setCityList(List<City> cityList);

        void setLocationCity(LocationEntity data);
    }

    public interface Presenter {
        /**
         * Takes a city code and a county code together with an isCity flag, plus a page number and
         * a loading flag.
         */
        void getNearbySrore(String cityCode, String countyCode, boolean isCity, int pageNum, boolean showLoading);

        void queryListCity();

        void queryRegionTree();

        /**
         * As in ShoppingContract, the location request takes one lng String, and
         * View.setLocationCity takes a LocationEntity.
         */
        void getLocationInformation(String lng);

    }
}
