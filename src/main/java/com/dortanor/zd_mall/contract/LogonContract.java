/*
 * Declares the login contract. Its View adds nothing to IView, and its Presenter takes only a
 * login name.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;

/**
 * Mall login by phone number.
 */
public class LogonContract {

    public interface View extends IView {
    }

    public interface Presenter {
        void doLogin(String loginName);
    }
}
