/*
 * Declares a View that receives a paged StoreEntity list and a City list from the citypicker
 * library. Its Presenter holds the store and city list requests.
 */
package com.dortanor.zd_mall.contract;

import com.zaaach.citypicker.model.City;
import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.bean.store.StoreEntity;

import java.util.List;

public class RegisterMerchantContract {

    public interface View extends IView {
        void getRegisterMerchant(ListRes<StoreEntity> registerMerchant);

        void setCityList(List<City> cityList);
    }

    /**
     * This Presenter does not extend IPresenter, unlike the ones in SplashContract,
     * WithdrawContract and WithdrawRecordContract.
     */
    public interface Presenter {
        /**
         * Coordinates are doubles here. ShoppingContract passes them as Strings.
         */
        void getRegisterMerchant(double disLng, double disLat, String select_city, int page, int pageSize);

        void queryListCity();

    }
}
