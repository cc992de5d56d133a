/*
 * Declares a View that either receives a UserEntity on login or is told to jump to login. Its
 * Presenter extends IPresenter<View> and adds delayLogin.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.presenter.IPresenter;
import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.UserEntity;

public class SplashContract {

    public interface View extends IView {
        void loginSucceed(UserEntity userEntity);

        void jumpToLogin();
    }

    public interface Presenter extends IPresenter<View> {
        /**
         * 处理需要登录时，先行加载
         */
        void delayLogin();
    }
}
