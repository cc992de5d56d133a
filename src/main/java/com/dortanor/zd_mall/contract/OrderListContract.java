/*
 * Declares the order-list contract. Both interfaces extend PayContract, so a list screen can pay
 * as well. The Presenter pages orders by an int status and deletes by id, and the View gets the
 * list, a refresh request and a delete callback.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_mall.bean.OrderEntity;
import com.dortanor.zd_mall.bean.api.ListRes;

/**
 * Orders of one state, with pay and delete.
 */
public class OrderListContract {

    public interface View extends PayContract.View {
        void showOrderList(ListRes<OrderEntity> beanListRes);

        void refreshOrderList();

        void deleteSuccess();
    }

    public interface Presenter extends PayContract.Presenter {
        void orderList(int status, int page, boolean showLoading);

        void deleteOrder(String orderId);
    }
}
