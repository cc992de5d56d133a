/*
 * Pairs the view and presenter for login. The presenter logs in by phone and password or through
 * WxLogin with an info string, requests a verification code, binds a phone with a code, and asks
 * for the balance. View callbacks receive a ZDUserEntity or a result string.
 */
package com.dortanor.zd_user.contract;

import com.dortanor.zd_common.bean.ZDUserEntity;
import com.dortanor.zd_common.mvp.presenter.IPresenter;
import com.dortanor.zd_common.mvp.view.IView;

public class LoginContract {
    public interface View extends IView {

        void loginSucceed(ZDUserEntity message);

        void WxLoginSucceed(ZDUserEntity message);

        void getVerificationCodeRes(String message);

        void bindPhoneRes(String string);
    }

    public interface Presenter extends IPresenter<View> {
        void doLogin(String phone, String password);

        void getVerificationCode(String phone);

        void bindPhone(String phone, String code);

        void WxLogin(String wxInfo);

        void getBalance();
    }
}
