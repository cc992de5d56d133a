/*
 * Declares the wallet and service-phone contract. The Presenter loads the wallet by token, fetches
 * a contact phone and places a call, and the View receives the phone String and a WalletEntity.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.WalletEntity;

/**
 * Wallet and service phone (HotActDialogFragment).
 */
public class MineContract {

    public interface View extends IView {
        void contactPhone(String mPhone);

        void showWallet(WalletEntity walletEntity);
    }

    public interface Presenter {
        void walletInfo(String token);

        void contactService();

        void callPhone(String phone);
    }
}
