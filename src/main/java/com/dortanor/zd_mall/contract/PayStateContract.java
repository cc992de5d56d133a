/*
 * Groups View callbacks for a PayStateEntity, an AdEntity and a CommodityBean list with Presenter
 * requests that take an order id, nothing, or a store id.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.AdEntity;
import com.dortanor.zd_mall.bean.PayStateEntity;
import com.dortanor.zd_mall.bean.api.CommodityBean;

import java.util.List;

public class PayStateContract {

    public interface View extends IView {
        void showState(PayStateEntity payStateEntity);

        void showAd(AdEntity adEntity);

        void setCommoditys(List<CommodityBean> commodityBeans);
    }

    public interface Presenter {
        void orderState(String orderId);

        void getPayAd();

        /**
         * The store id is an int here, while most contracts in this package pass store ids as
         * Strings.
         */
        void storeSaleCommodity(int storeId);
    }
}
