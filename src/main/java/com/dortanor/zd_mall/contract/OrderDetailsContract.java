/*
 * Declares the order-details contract. Both interfaces extend PayContract, so the screen also gets
 * wallet and orderPay results. The Presenter loads, cancels, deletes and refunds an order and
 * places a call, while the View receives details, a refresh request and a delete result.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_mall.bean.OrderDetailsEntity;
import com.dortanor.zd_mall.bean.RefundEntity;
import java.util.List;

/**
 * Order details: cancel, delete, refund, pay.
 */
public class OrderDetailsContract {

    public interface View extends PayContract.View {
        void setDetails(OrderDetailsEntity orderDetailsEntity);

        void refreshOrderDetails();

        void deleteOrderResult(String json);
    }

    public interface Presenter extends PayContract.Presenter {
        void orderDetails(String id);

        void cancelOrder(String orderId);

        void deleteOrder(String orderId);

        /**
         * A refund names its goods as a list of RefundEntity plus a user message.
         */
        void orderRefund(String orderId, String userMessage, List<RefundEntity> refundGoods);

        void callPhone(String phone);
    }
}
