/*
 * Declares the main-screen contract. The Presenter fetches the app version and the cart list, and
 * the View receives an AppVersionEntity and a paged ListRes of CartEntity.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.AppVersionEntity;
import com.dortanor.zd_mall.bean.CartEntity;
import com.dortanor.zd_mall.bean.api.ListRes;

/**
 * Mall main screen: app version and cart count.
 */
public class MainContract {

    public interface View extends IView {
        void showAppVer(AppVersionEntity appVersionEntity);

        void setCartListData(ListRes<CartEntity> data);
    }

    public interface Presenter {
        void getAppVersion(String version);

        /**
         * showLoading lets the caller choose whether a loading indicator accompanies the request.
         */
        void getCartList(String token, String userId, boolean showLoading);
    }
}
