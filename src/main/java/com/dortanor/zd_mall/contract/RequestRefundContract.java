/*
 * Declares a View that receives a RefundEntity, a RefundDataEntity and a result message. Its
 * Presenter has two ten-argument refund requests plus a goods-details lookup by order id.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.RefundDataEntity;
import com.dortanor.zd_mall.bean.RefundEntity;

public class RequestRefundContract {
    public interface View extends IView {
        void refundCheck(RefundEntity refundEntity);

        void showGoodsDetails(RefundDataEntity refundDataEntity);

        void submitRefundResult(String msg);
    }

    public interface Presenter {
        /**
         * refundCheck and submitRefund take the same ten parameters in the same order, so one set
         * of values serves both calls. refundAmount is a String, not a number.
         */
        void refundCheck(int goodsOrderInfoId, int orderDetailId, int saleMerchantId, String orderNo, String refundAmount, String applyReason, int goodsId, int specialPriceGoodsId, int goodsAmount, String createBy);

        void refundgoodsDetails(int orderId);

        void submitRefund(int goodsOrderInfoId, int orderDetailId, int saleMerchantId, String orderNo, String refundAmount, String applyReason, int goodsId, int specialPriceGoodsId, int goodsAmount, String createBy);
    }
}
