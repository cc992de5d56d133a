/*
 * Declares the profile contract. Both interfaces extend VerificationCodeConstract. The Presenter
 * covers app version, logout, pay password, head image, member name and phone changes, and the
 * View receives the version, a result String and a logout callback.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_mall.bean.AppVersionEntity;

/**
 * Profile, phone and password changes, logout.
 */
public class ModifyContract {

    public interface View extends VerificationCodeConstract.View {
        void showAppVer(AppVersionEntity appVersionEntity);

        void success(String result);

        void logout();
    }

    public interface Presenter extends VerificationCodeConstract.Presenter {
        void getAppVersion(String version);

        void logout();

        /**
         * type is an int passed alongside the old and new passwords.
         */
        void setPayPassword(String oldPassword, String password, String confirmPassword, int type);

        void updateHeadImg(String headImage);

        void updateMemberName(String memberId, String name);

        void updatePhone(String code, String phone);
    }
}
