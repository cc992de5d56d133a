/*
 * Declares the password-reset contract. Both interfaces extend VerificationCodeConstract, so the
 * screen inherits its verification-code members and adds success plus two reset calls.
 */
package com.dortanor.zd_mall.contract;

/**
 * Reset the login or pay password by SMS code.
 */
public class ForgetPasswordContract {

    public interface View extends VerificationCodeConstract.View {
        void success(String result);
    }

    public interface Presenter extends VerificationCodeConstract.Presenter {
        void forgetPassword(String verificationCode,String phone, String password, String confirmPassword);

        /**
         * Unlike forgetPassword, this takes no phone number.
         */
        void setPayPwd(String payPassword, String confirmPayPassword, String verificationCode);
    }
}
