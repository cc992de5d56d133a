/*
 * Its View extends VerificationCodeConstract.View, so it is also an IView. The Presenter registers
 * with user name, password, code and tjCode.
 */
package com.dortanor.zd_mall.contract;

public class RegisterContract {
    public interface View extends VerificationCodeConstract.View {
        void registerSucceed();
    }

    public interface Presenter {
        void doRegister(String userName, String psw, String code, String tjCode);
    }
}
