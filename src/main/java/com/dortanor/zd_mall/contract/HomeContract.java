/*
 * Declares the mall home contract. The Presenter asks for the menu by type, the store for a
 * longitude and latitude, a store's third-level classify list, and posts user info, while the View
 * receives each result.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.RebateClassifyBean;
import com.dortanor.zd_mall.bean.store.CommodityClassifyEntity;
import com.dortanor.zd_mall.bean.store.StoreEntity;
import java.util.List;

/**
 * Mall home: nearest store, menu, third-level classify, IoT profile for the owner centre.
 */
public class HomeContract {

    public interface View extends IView {
        void getHomeMenu(List<RebateClassifyBean> menuDatas);

        void storeEntity(StoreEntity entity);

        void storeThreeClassify(List<CommodityClassifyEntity> datas);

        void postUserInfoRes(String response);
    }

    public interface Presenter {
        void getHomeMenu(String type);

        /**
         * Coordinates are passed as Strings.
         */
        void getCurrentStore(String longitude, String latitude);

        void storeThreeClassify(String storeId, String id);

        void postUserInfo(String phone, String data);
    }
}
