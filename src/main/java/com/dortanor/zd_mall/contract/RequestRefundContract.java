package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.RefundDataEntity;
import com.dortanor.zd_mall.bean.RefundEntity;

/**
 * Refund request flow: check the refund, load the goods details, then submit.
 */
public class RequestRefundContract {
    public interface View extends IView {
        void refundCheck(RefundEntity refundEntity);

        void showGoodsDetails(RefundDataEntity refundDataEntity);

        void submitRefundResult(String msg);
    }

    public interface Presenter {
        /**
         * Takes the same ten parameters, in the same order, as submitRefund. Keep the two lists
         * matching.
         */
        void refundCheck(int orderId, int id, int storeId, String refundReason, String description, String imgPath, int skuId, int goodsCount, int storeTaobao, String skuName);

        void refundgoodsDetails(int orderId);

        void submitRefund(int orderId, int id, int storeId, String refundReason, String description, String imgPath, int skuId, int goodsCount, int storeTaobao, String skuName);
    }
}
