/*
 * Declares the payment contract that the checkout, order-details and order-list contracts extend.
 * The Presenter asks for wallet info and pays an order, and the View receives a WalletEntity and a
 * pay info String.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.WalletEntity;
import java.math.BigDecimal;

/**
 * Order payment: wallet balance, then order/pay.
 */
public class PayContract {

    public interface View extends IView {
        void showWallet(WalletEntity walletEntity);

        void orderPay(String info);
    }

    public interface Presenter {
        void walletInfo(String memberId);

        /**
         * Both amount and balance are BigDecimal, and payType is an int code.
         */
        void orderPay(String orderNumber, int payType, BigDecimal amount, BigDecimal balance);
    }
}
