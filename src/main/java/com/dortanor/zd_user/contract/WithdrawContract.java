/*
 * Pairs the view and presenter for withdrawing the balance. The presenter binds and queries AliPay
 * and Wx accounts, reads the withdraw rate, checks or sets the pay password, and submits a
 * withdrawal. The view has one callback per request, taking a message string, an AliPayAccount, a
 * rate string or a boolean.
 */
package com.dortanor.zd_user.contract;

import com.dortanor.zd_common.mvp.presenter.IPresenter;
import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_user.bean.AliPayAccount;

public class WithdrawContract {
    public interface View extends IView {

        void aliBindUser(String message);
        void getAliMember(AliPayAccount bean);
        void setMemberPayPass(String message);
        void wxBindUser(String message);
        void isWxBind(boolean isBind);
        void getWithdrawRate(String rate);
        void validMemberPayPass(boolean isSetWithdrawPass);
        void withdrawBalance(String string);
        void isAliBind(boolean isBind);
    }

    public interface Presenter extends IPresenter<WithdrawContract.View> {
        void aliBindUser(String alipayAccount,String alipayAccountUser);

        void getAliMember();

        void setMemberPayPass(String payPass,boolean isSetWithdrawPass);

        void wxBindUser(String code);

        void isWxBind();

        void getWithdrawRate();

        void validMemberPayPass();

        /**
         * withdrawType is a bare int code, so the caller and the presenter must agree on its
         * values. The AliPay account and name are passed in the same call as the amount.
         */
        void withdrawBalance(String amount,int withdrawType,String aliPayAccount,String aliPayName);

        void isAliBind();
    }
}
