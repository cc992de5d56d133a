package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;

/**
 * Pay password: whether one is set, check it, set it.
 */
public class PayPasswordContract {

    public interface View extends IView {
        void showPayPwFlag(Boolean flag);

        void checkPasswordResult(Boolean passed);

        void setPayPwdResult(String result);
    }

    public interface Presenter {
        void getPayPwFlag();

        void checkPassword(String password);

        void setPayPwd(String old, String pwd);
    }
}
