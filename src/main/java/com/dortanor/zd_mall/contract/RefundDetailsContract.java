/*
 * Declares a View that shows a RefundDetailsEntity and handles onBack. Its Presenter fetches or
 * cancels a refund, each by an int order id.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.RefundDetailsEntity;

public class RefundDetailsContract {
    public interface View extends IView {
        void showDetails(RefundDetailsEntity refundDetailsEntity);
        void onBack();
    }

    public interface Presenter {
        void refundDetail(int orderId);

        void cancelRefund(int orderId);
    }
}
