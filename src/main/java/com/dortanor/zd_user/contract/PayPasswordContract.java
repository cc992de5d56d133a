/*
 * Pairs the view and presenter for the pay password. The presenter sends a code to a phone, checks
 * a phone and code pair, and sets the pay password with an isSetWithdrawPass flag. Each request
 * gets a string result on the view.
 */
package com.dortanor.zd_user.contract;

import com.dortanor.zd_common.mvp.presenter.IPresenter;
import com.dortanor.zd_common.mvp.view.IView;

public class PayPasswordContract {
    public interface View extends IView {

        void setMemberPayPass(String message);

        void checkPhoneCode(String string);

        void getCode(String message);
    }

    public interface Presenter extends IPresenter<View> {
        void setMemberPayPass(String payPassword,boolean isSetWithdrawPass);

        void checkPhoneCode(String phone, String code);

        void getCode(String phone);
    }
}
