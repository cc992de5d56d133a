/*
 * Declares a View for a WalletEntity and a BankEntity, and a Presenter with two argument-free
 * requests, walletInfo and getBankInfo.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.BankEntity;
import com.dortanor.zd_mall.bean.WalletEntity;

public class WalletContract {

    public interface View extends IView {
        void showWallet(WalletEntity walletEntity);

        void bankInfo(BankEntity entity);
    }

    public interface Presenter {
        void walletInfo();

        void getBankInfo();
    }
}
